/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

public abstract class SeriesRenderBase<T extends Series<?>> extends SeriesRenderer<T> {

    public float baseline;

    public SeriesRenderBase(T series) {
        super(series);
    }

    public abstract void draw(SChartGLDrawer drawer, float[] transform, float scale);

    @Override
    public void render(DisplayScaler scaler, SChartGLDrawer drawer) {
        draw(drawer, null, 1f);
        clearDirty();
    }
}
