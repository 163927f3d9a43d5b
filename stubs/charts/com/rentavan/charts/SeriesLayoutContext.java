/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.Rect;

public class SeriesLayoutContext {

    public ChartImpl chart;
    public Rect plotArea = new Rect();

    public void drawBehindData(Canvas canvas) {
    }

    public void drawInFrontOfData(Canvas canvas) {
    }

    public void drawTopLayer(Canvas canvas) {
    }
}
