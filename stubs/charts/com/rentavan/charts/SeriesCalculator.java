/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import java.util.List;

public abstract class SeriesCalculator {

    public final boolean stackable;
    public final CartesianSeries<?> series;

    public SeriesCalculator(boolean stackable, CartesianSeries<?> series) {
        this.stackable = stackable;
        this.series = series;
    }

    public void calculate() {
    }

    public void calculateStacked(List<CartesianSeries<?>> seriesList) {
    }

    public void addStackExtent(List<CartesianSeries<?>> seriesList, StackedSeriesIterator.StackCursor cursor, NumberRange extent) {
    }

    public void addPaddedStackExtent(List<CartesianSeries<?>> seriesList, StackedSeriesIterator.StackCursor cursor, NumberRange extent) {
    }

    public void computeBandPoints() {
    }
}
