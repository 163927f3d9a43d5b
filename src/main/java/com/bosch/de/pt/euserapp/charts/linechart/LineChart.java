package com.bosch.de.pt.euserapp.charts.linechart;

import com.bosch.de.pt.euserapp.charts.Chart;

import java.util.List;

/**
 * A series of date/value points drawn against one vertical axis, chosen by index.
 */
public class LineChart extends Chart {

    /**
     * The list of the data points being represented by this line chart.
     */
    public List<LineChartPoint> points;

    /**
     * Constructor. The chart is attached to the axis 0.
     * 
     * @param points
     *            {@link #points}
     */
    public LineChart(List<LineChartPoint> points) {
        this.points = points;
        // Without a yAxis argument the chart always goes on axis 0. Use the two-argument
        // constructor for any other axis.
        this.setAttachedToAxis(0);
    }

    /**
     * Constructor.
     * 
     * @param points
     *            {@link #points}
     * @param yAxis
     *            The axis this chart is attached to.
     */
    public LineChart(List<LineChartPoint> points, int yAxis) {
        // The list is kept by reference, not copied. Null and empty lists are accepted unchecked.
        this.points = points;
        this.setAttachedToAxis(yAxis);
    }

    /**
     * Returns the {@link #points}.
     * 
     * @return The {@link #points}.
     */
    public List<LineChartPoint> getPoints() {
        return points;
    }

    /**
     * Sets the {@link #points}.
     * 
     * @param points
     *            The {@link #points} to set.
     */
    public void setPoints(List<LineChartPoint> points) {
        this.points = points;
    }

}
