/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

public class GestureHelper {

    public final ChartImpl chart;
    public final List<ShinobiChart.OnGestureListener> gestureListeners = new ArrayList<>();
    public final List<ShinobiChart.OnGestureListener> touchListeners = new ArrayList<>();

    public GestureHelper(ChartImpl chart) {
        this.chart = chart;
    }

    public void addGestureListener(ShinobiChart.OnGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeGestureListener(ShinobiChart.OnGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void addTouchListener(ShinobiChart.OnGestureListener listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(ShinobiChart.OnGestureListener listener) {
        touchListeners.remove(listener);
    }
}
