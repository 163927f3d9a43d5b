package com.bosch.de.pt.euserapp.charts.barchart;

import com.bosch.de.pt.euserapp.charts.Chart;

import java.util.List;

/**
 * A bar chart made of date/value points. The stackId field stays null until setStackId is called,
 * because the constructor never sets it.
 */
public class BarChart extends Chart {

    /**
     * The list of the data points being represented by this bar chart.
     */
    public List<BarChartPoint> barChartPointList;

    /**
     * The ID of the bar in the stack.
     */
    public Integer stackId;

    /**
     * Constructor.
     * 
     * @param barChartPointList
     *            The list of the data points being represented by this bar chart.
     */
    public BarChart(List<BarChartPoint> barChartPointList) {
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // this chart. Null is stored unchecked.
        this.barChartPointList = barChartPointList;
    }

    /**
     * Returns the {@link #barChartPointList}.
     * 
     * @return The {@link #barChartPointList}.
     */
    public List<BarChartPoint> getBarChartPointList() {
        return barChartPointList;
    }

    /**
     * Returns the {@link #stackId}.
     * 
     * @return The {@link #stackId}.
     */
    public Integer getStackId() {
        return stackId;
    }

    /**
     * Sets the {@link #barChartPointList}.
     * 
     * @param barChartPointList
     *            The {@link #barChartPointList} to set.
     */
    public void setBarChartPointList(List<BarChartPoint> barChartPointList) {
        this.barChartPointList = barChartPointList;
    }

    /**
     * Sets the {@link #stackId}.
     * 
     * @param stackId
     *            The {@link #stackId} to set.
     */
    public void setStackId(Integer stackId) {
        this.stackId = stackId;
    }

}
