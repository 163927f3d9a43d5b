/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public abstract class BarColumnSeries<T extends BarColumnSeriesStyle> extends CartesianSeries<T> {

    protected BarColumnSeries(T style, T selectedStyle) {
        super(style, selectedStyle);
    }

    /** The share of a category that a bar fills. */
    public float barWidth() {
        return 0.8f;
    }
}
