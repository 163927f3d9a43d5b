package com.bosch.de.pt.euserapp.charts.linechart;

import java.util.Date;

/**
 * A date/value pair. The accessors are named getX/getY and setX/setY but read and write xValue and
 * yValue.
 */
public class LineChartPoint {

    /**
     * The date corresponding to the point being represented by this line chart.
     */
    public Date xValue;

    /**
     * The value corresponding to the point being represented by this line chart.
     */
    public double yValue;

    /**
     * Constructor.
     * 
     * @param xValue
     *            The date corresponding to the point being represented by this line chart point.
     * @param yValue
     *            The value corresponding to the point being represented by this line chart point.
     */
    public LineChartPoint(Date xValue, double yValue) {
        // xValue may be null, because nothing checks it. yValue is a primitive, so it always holds
        // a number.
        this.xValue = xValue;
        this.yValue = yValue;
    }

    /**
     * Returns the {@link #xValue}.
     * 
     * @return The {@link #xValue}.
     */
    public Date getX() {
        return xValue;
    }

    /**
     * Returns the {@link #yValue}.
     * 
     * @return The {@link #yValue}.
     */
    public double getY() {
        return yValue;
    }

    /**
     * Sets the {@link #xValue}.
     * 
     * @param xValue
     *            The {@link #xValue} to set.
     */
    public void setX(Date xValue) {
        this.xValue = xValue;
    }

    /**
     * Sets the {@link #yValue}.
     * 
     * @param yValue
     *            The {@link #yValue} to set.
     */
    public void setY(double yValue) {
        this.yValue = yValue;
    }

}
