/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.view.View;
import android.widget.TextView;

public class LegendItem {

    public final TextView labelView;
    public final SymbolView symbolView;
    public final Series<?> series;
    public final int index;

    public LegendItem(TextView labelView, SymbolView symbolView, Series<?> series, int index) {
        this.labelView = labelView;
        this.symbolView = symbolView;
        this.series = series;
        this.index = index;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public View getSymbolView() {
        return symbolView;
    }
}
