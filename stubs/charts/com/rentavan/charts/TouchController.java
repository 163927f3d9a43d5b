/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.view.MotionEvent;

public class TouchController {

    public final ChartImpl chart;
    public final GestureHelper helper;

    public TouchController(ChartImpl chart, GestureHelper helper) {
        this.chart = chart;
        this.helper = helper;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return chart.onTouchEvent(event);
    }
}
