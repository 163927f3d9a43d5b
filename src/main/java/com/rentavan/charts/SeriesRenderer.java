package com.rentavan.charts;

/**
 * Base renderer for a series; tracks whether it needs to be redrawn.
 */
public abstract class SeriesRenderer<T extends Series<?>> implements Renderable {
    public SeriesDataBuffer dataBuffer;

    public final T series;
    public final float[] tint = new float[]{1, 1, 0, 0};

    /**
     * Starts dirty, so a new renderer is drawn at least once.
     */
    public boolean dirty = true;

    public SeriesRenderer(T series) {
        this.series = series;
    }

    @Override
    public abstract void render(DisplayScaler scaler, SChartGLDrawer drawer);

    /**
     * Marks the renderer as dirty
     */
    @Override
    public void markDirty() {
        dirty = true;
    }

    @Override
    public void clearDirty() {
        dirty = false;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }
}
