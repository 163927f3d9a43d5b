/*
 * Holds a bar's date and value exactly as LineChartPoint does, adding no fields or behaviour of
 * its own.
 */
package com.bosch.de.pt.euserapp.charts.barchart;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartPoint;

import java.util.Date;

public class BarChartPoint extends LineChartPoint {

    public BarChartPoint(Date X, double Y) {
        super(X, Y);
    }

}
