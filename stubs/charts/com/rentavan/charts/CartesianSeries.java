/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public abstract class CartesianSeries<T extends SeriesStyle> extends Series<T> {

    public BaselineSource baselineSource = new BaselineSource();
    public boolean excludeFromPaddedRange;
    public Double baseline;
    public boolean crosshairEnabled = true;

    protected CartesianSeries(T style, T selectedStyle) {
        super(style, selectedStyle);
    }

    public void setBaseline(Double baseline) {
        this.baseline = baseline;
    }

    public void setCrosshairEnabled(boolean enabled) {
        this.crosshairEnabled = enabled;
    }

    /** The series this one is stacked onto; series here are never stacked. */
    public CartesianSeries<?> stackedOnto() {
        return null;
    }
}
