/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The crosshair's tooltip: shows the view the app hands it, centred on a data point.
 */
public class Tooltip extends FrameLayout {

    CartesianSeries<?> trackedSeries;
    Data<?, ?> center;

    public Tooltip(Context context) {
        super(context);
    }

    public void setView(View view) {
        removeAllViews();
        addView(view);
    }

    public CartesianSeries<?> getTrackedSeries() {
        return trackedSeries;
    }

    public void setCenter(Data<?, ?> center) {
        this.center = center;
    }

    public Data<?, ?> getCenter() {
        return center;
    }
}
