/*
 * Holds the flat coordinate buffers that a bar or column series is drawn from, and turns the
 * series' current style into the arguments for the drawer's fill and line calls. A data calculator
 * sizes and fills highValues, lowValues and valueOffset before draw runs, so both sides must agree
 * on the buffer layout. After each draw the low values are zeroed for the next calculation.
 */
package com.rentavan.charts;

import java.util.Arrays;

/**
 * Renderer for BarColumnSeries.
 *
 */
public class BarColumnRenderer extends SeriesRenderBase<BarColumnSeries<?>> {

    /**
     * Count of floats written into highValues, two per point drawn; the drawer gets it as the
     * number of values to use, so it can be less than the array length.
     */
    public int valueOffset = 0;

    public float[] highValues;
    /**
     * One stacking offset per point index, or null when the series is not stacked; the drawer is
     * handed it either way.
     */
    public float[] lowValues;
    public final int transform;

    public float barWidth;

    public int lineColor;
    public float lineWidth;
    public int areaColor;
    public int areaColorGradient;
    public int lineColorBelowBaseline;
    public int areaColorBelowBaseline;
    public int areaColorGradientBelowBaseline;
    public boolean lineShown;
    public SeriesStyle.FillStyle fillStyle;

    public BarColumnRenderer(BarColumnSeries<?> series) {
        super(series);
        transform = series.orientation.getTransform();
    }

    public void ensureHighValues(int capacity) {
        // Reallocates only when the size changes, so an array of the same length is reused and
        // keeps its old contents until they are overwritten.
        if (highValues == null || highValues.length != capacity) {
            highValues = new float[capacity];
        }
    }

    public void ensureLowValues(int capacity) {
        if (lowValues == null || lowValues.length != capacity) {
            lowValues = new float[capacity];
        }
    }

    private void applyStyle(BarColumnSeries<?> series, double scale) {
        BarColumnSeriesStyle style = series.selected ? series.selectedStyle : series.style;
        barWidth = series.barWidth();
        dataBuffer = series.data;
        lineColor = style.getLineColor();
        lineWidth = style.getLineWidth();
        areaColor = style.getAreaColor();
        areaColorGradient = style.getAreaColorGradient();
        lineColorBelowBaseline = style.getLineColorBelowBaseline();
        areaColorBelowBaseline = style.getAreaColorBelowBaseline();
        areaColorGradientBelowBaseline = style.getAreaColorGradientBelowBaseline();
        lineShown = style.isLineShown();
        fillStyle = style.getFillStyle();
        lineWidth *= scale;
    }

    @Override
    public void draw(SChartGLDrawer drawer, float[] m, float scale) {
        if (!this.series.isDrawable()) {
            return;
        }

        applyStyle(series, scale);
        boolean shouldDrawLine = (lineColor != 0 || lineColorBelowBaseline != 0) && lineShown;
        boolean shouldDrawFill = fillStyle != SeriesStyle.FillStyle.NONE;

        // Without a gradient, each gradient color is set equal to its base color, so the same fill
        // call gives a flat fill.
        if (fillStyle != SeriesStyle.FillStyle.GRADIENT) {
            areaColorGradient = areaColor;
            areaColorGradientBelowBaseline = areaColorBelowBaseline;
        }

        // A visible outline with fill NONE still goes through the fill call, with every area color
        // set to zero, and the shouldDrawLine flag is passed along to it.
        if (shouldDrawLine && !shouldDrawFill) {
            shouldDrawFill = true;
            areaColor = areaColorBelowBaseline = areaColorGradient = areaColorGradientBelowBaseline = 0;
        }

        if (shouldDrawFill) {
            drawer.drawBarColumnFill(highValues, series, lowValues, valueOffset, areaColor, areaColorBelowBaseline, areaColorGradient, areaColorGradientBelowBaseline, barWidth, baseline, transform, shouldDrawLine, m);
        }

        if (shouldDrawLine) {
            drawer.drawBarColumnLine(highValues, series, lowValues, valueOffset, lineColor, lineColorBelowBaseline, lineColor != 0, lineColorBelowBaseline != 0, barWidth, lineWidth, baseline, transform, m);
        }

        if (lowValues != null) {
            Arrays.fill(lowValues, 0);
        }
    }
}
