/*
 * Adds a second value y2 to a line chart point's date x and value y, so one point holds both edges
 * of a band at a single date.
 */
package com.bosch.de.pt.euserapp.charts.bandchart;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartPoint;

import java.util.Date;

public class BandChartPoint extends LineChartPoint {

    public double y2;

    public BandChartPoint(Date x, double y, double y2) {
        super(x, y);
        this.y2 = y2;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }
}
