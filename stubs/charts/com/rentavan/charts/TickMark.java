/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A tick on an axis: its internal value, its user value and its label.
 */
public class TickMark {

    public enum ClippingMode { NEITHER_PERSIST, TICKS_PERSIST, TICKS_AND_LABELS_PERSIST }

    public enum Orientation { HORIZONTAL, VERTICAL }

    public final Axis<?, ?> axis;
    public double value;
    public boolean isMajor = true, showTickMark = true, isAlternate, showLabel = true;
    public Rect labelBounds = new Rect();
    public String labelText = "";

    public TickMark(Axis<?, ?> axis) {
        this.axis = axis;
    }

    /** The value in the axis' user type: a Double or a Date. */
    public Object getValue() {
        return axis.transformInternalValueToUser(value);
    }

    public String getLabelText() {
        return labelText;
    }

    public void draw(Canvas canvas, TickMarkRenderer renderer, int offset, Axis.TickMetrics metrics) {
    }

    public void render() {
    }
}
