/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis of a chart: user values of type T, tick steps of type U. It keeps the ranges set on it
 * and reports the range of the data of the series it is attached to.
 */
public abstract class Axis<T extends Comparable, U> {

    public enum Position { NORMAL, REVERSE }

    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Where an axis and its labels lie. */
    public static class Layout {
        public Rect bounds = new Rect();
        public Rect labelRect = new Rect();
        public Rect labelCenterRect = new Rect();
        public int scaledLineWidth;
        public float offset, tickLength, tickPadding, spacing, lineWidth, labelExtent, labelMargin, labelSize;
        public Point titleSize = new Point();
        public Point titleOrigin = new Point();
        public boolean inverted;
    }

    /** What the tick renderer needs to lay ticks out along an axis. */
    public static class TickMetrics {
        public TickMark.ClippingMode highClippingMode = TickMark.ClippingMode.NEITHER_PERSIST;
        public TickMark.ClippingMode lowClippingMode = TickMark.ClippingMode.NEITHER_PERSIST;
        public float labelExtent;
        public double maxPixel, minPixel;
        public int axisLength, axisOffset;
        public Point totalSize = new Point();
        public boolean showMajorTickMarks = true, showMinorTickMarks, showLabels = true, showMajorGridlines, showMinorGridlines;
        public Rect bounds = new Rect();
    }

    // internal ranges under the names the library files use
    public NumberRange range = new NumberRange();
    public NumberRange displayedRange = new NumberRange();
    public NumberRange currentRange = new NumberRange();
    public float scale = 1;
    public Position position = Position.NORMAL;
    public Orientation orientation = Orientation.VERTICAL;
    public int size;
    public double[] customTickValues;

    ShinobiChart chart;
    final List<CartesianSeries<?>> series = new ArrayList<>();
    Range<T> defaultRange;
    Range<T> requestedRange;
    U majorTickFrequency;
    U minorTickFrequency;
    float width;
    boolean doubleTap = true, gestureZooming, gesturePanning, bouncing = true;
    String expectedLongestLabel;
    final AxisStyle style = new AxisStyle();
    private final TickMarkClipper tickMarkClipper = new TickMarkClipper();

    public abstract T transformInternalValueToUser(double value);

    public abstract double transformUserValueToInternal(T value);

    public abstract Range<T> createRange(T minimum, T maximum);

    /** The value of the point that the axis shows for a series' data point. */
    abstract double valueOf(Data<?, ?> point, boolean lowValue);

    public ShinobiChart getChart() {
        return chart;
    }

    public AxisStyle getStyle() {
        return style;
    }

    public Range<T> getDefaultRange() {
        return defaultRange != null ? defaultRange : getDataRange();
    }

    public void setDefaultRange(Range<T> range) {
        this.defaultRange = range;
        this.range = internal(range);
    }

    /** The range of the values of the attached series, or null without any values. */
    public Range<T> getDataRange() {
        double min = Double.NaN;
        double max = Double.NaN;
        for (CartesianSeries<?> s : series) {
            if (s.getDataAdapter() == null) {
                continue;
            }
            for (Object o : s.getDataAdapter().getDataPointsForDisplay()) {
                Data<?, ?> point = (Data<?, ?>) o;
                for (double v : new double[] {valueOf(point, true), valueOf(point, false)}) {
                    min = Double.isNaN(min) || v < min ? v : min;
                    max = Double.isNaN(max) || v > max ? v : max;
                }
            }
        }
        return Double.isNaN(min) ? null : createRange(transformInternalValueToUser(min), transformInternalValueToUser(max));
    }

    public Range<T> getCurrentDisplayedRange() {
        return requestedRange != null ? requestedRange : getDefaultRange();
    }

    public boolean requestCurrentDisplayedRange(T minimum, T maximum) {
        return requestCurrentDisplayedRange(minimum, maximum, false, false);
    }

    /**
     * In this stub the range is applied at once and true is always returned, whatever it is;
     * animate and bounceAtLimits are ignored, while the library can animate the change.
     */
    public boolean requestCurrentDisplayedRange(T minimum, T maximum, boolean animate, boolean bounceAtLimits) {
        requestedRange = createRange(minimum, maximum);
        displayedRange = internal(requestedRange);
        currentRange = displayedRange;
        return true;
    }

    private static NumberRange internal(Range<?> range) {
        return range == null ? new NumberRange() : new NumberRange(range.internalMinimum, range.internalMaximum);
    }

    /** The pixel of a user value on this axis, within the chart's plot area. */
    public float getPixelValueForUserValue(T value) {
        Range<T> shown = getCurrentDisplayedRange();
        Rect plot = chart.getPlotAreaRect();
        double fraction = (transformUserValueToInternal(value) - shown.internalMinimum) / shown.getSpan();
        return isHorizontal() ? (float) (plot.left + fraction * plot.width()) : (float) (plot.bottom - fraction * plot.height());
    }

    public double valueToPixel(double value, int axisLength, int axisOffset) {
        return axisOffset + (value - displayedRange.internalMinimum) / displayedRange.span() * axisLength;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setMajorTickFrequency(U frequency) {
        this.majorTickFrequency = frequency;
    }

    public U getMajorTickFrequency() {
        return majorTickFrequency;
    }

    public void setMinorTickFrequency(U frequency) {
        this.minorTickFrequency = frequency;
    }

    public void enableDoubleTap(boolean enabled) {
        doubleTap = enabled;
    }

    public void enableGestureZooming(boolean enabled) {
        gestureZooming = enabled;
    }

    public void enableGesturePanning(boolean enabled) {
        gesturePanning = enabled;
    }

    public void enableBouncingAtLimits(boolean enabled) {
        bouncing = enabled;
    }

    public boolean isGestureZoomingEnabled() {
        return gestureZooming;
    }

    public boolean isGesturePanningEnabled() {
        return gesturePanning;
    }

    public void setExpectedLongestLabel(String label) {
        expectedLongestLabel = label;
    }

    public boolean isHorizontal() {
        return orientation == Orientation.HORIZONTAL;
    }

    public TickMarkClipper getTickMarkClipper() {
        return tickMarkClipper;
    }

    /** The step between major ticks in internal units. */
    public abstract double getTickIntervalValue();

    /** The first major tick at or above the displayed minimum. */
    public double getFirstTickValue(int axisLength) {
        double step = getTickIntervalValue();
        return Math.ceil(displayedRange.internalMinimum / step) * step;
    }

    /**
     * This stub ignores major, so minor ticks step by the major interval; the library steps minor
     * ticks by the minor tick frequency.
     */
    public double getNextTickValue(double value, boolean major) {
        return value + getTickIntervalValue();
    }

    public double getFirstMinorTickValue(int axisLength) {
        return getFirstTickValue(axisLength);
    }

    public boolean hasMinorTicks() {
        return minorTickFrequency != null;
    }

    public void prepareMinorTicks() {
    }

    public boolean isAlternateTick(double value) {
        return Math.round(value / getTickIntervalValue()) % 2 == 0;
    }

    public boolean isTickSkippingDisabled() {
        return false;
    }

    public int getLabelSkipOffset(int axisLength, int skip) {
        return 0;
    }

    public double getDefaultTickStart() {
        return displayedRange.internalMinimum;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
