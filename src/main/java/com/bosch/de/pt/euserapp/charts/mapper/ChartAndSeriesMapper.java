package com.bosch.de.pt.euserapp.charts.mapper;

import com.bosch.de.pt.euserapp.charts.Chart;
import com.bosch.de.pt.euserapp.charts.linechart.LineChart;
import com.rentavan.charts.CartesianSeries;

/**
 * Class for mapping a chart to a series.
 *
 */
public class ChartAndSeriesMapper {

    /**
     * Defines the chart of the mapping
     */
    public Chart chart;

    /**
     * Defines the series of the mapping
     */
    public CartesianSeries series;

    /**
     * Creates an instance of chart and series mapper with an initial {@link Chart} and {@link CartesianSeries}
     *
     * @param chart
     * @param series
     */
    public ChartAndSeriesMapper(Chart chart, CartesianSeries series) {
        this.chart = chart;
        this.series = series;
    }

    /**
     * Getter of chart associated to mapper
     *
     * @return the chart
     */
    public Chart getChart() {
        return chart;
    }

    /**
     * Getter of series associated to mapper
     *
     * @return the series
     */
    public CartesianSeries getSeries() {
        return series;
    }

    /**
     * Setter of chart associated to mapper
     *
     * @param chart new chart
     */
    public void setChart(LineChart chart) {
        // Only a LineChart is accepted here, while the field and constructor take any Chart;
        // another Chart type can be set only through the constructor or the public field.
        this.chart = chart;
    }

    /**
     * Setter of series associated to mapper
     *
     * @param series new series
     */
    public void setSeries(CartesianSeries series) {
        this.series = series;
    }
}
