/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

/**
 * A range of user values, kept as internal doubles (numbers, or milliseconds for dates).
 */
public abstract class Range<T> {

    public double internalMinimum;
    public double internalMaximum;

    protected Range(double internalMinimum, double internalMaximum) {
        this.internalMinimum = internalMinimum;
        this.internalMaximum = internalMaximum;
    }

    public abstract T getMinimum();

    public abstract T getMaximum();

    public double getSpan() {
        return internalMaximum - internalMinimum;
    }

    public double span() {
        return getSpan();
    }

    public boolean contains(Range<T> other) {
        return other.internalMinimum >= internalMinimum && other.internalMaximum <= internalMaximum;
    }

    public boolean overlaps(Range<T> other, boolean touchingCounts) {
        return touchingCounts
                ? other.internalMinimum <= internalMaximum && other.internalMaximum >= internalMinimum
                : other.internalMinimum < internalMaximum && other.internalMaximum > internalMinimum;
    }

    public static boolean isUndefined(Range<?> range) {
        return range == null || Double.isNaN(range.internalMinimum) || Double.isNaN(range.internalMaximum);
    }

    public static boolean isNullOrEmpty(Range<?> range) {
        return isUndefined(range) || range.getSpan() <= 0;
    }
}
