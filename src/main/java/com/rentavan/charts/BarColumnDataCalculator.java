package com.rentavan.charts;

import java.util.List;

/**
 * Data calculator for BarColumnSeries.
 *
 */
public class BarColumnDataCalculator extends SeriesCalculator {

    public BarColumnDataCalculator(BarColumnSeries<?> series) {
        super(true, series);
    }

    /**
     * Calculates the stacked ordinate values, storing them in the associated renderer.
     *
     * @param seriesList List of series.
     */
    @Override
    public void calculateStacked(List<CartesianSeries<?>> seriesList) {
        // prepareSeries must come first. It sets each renderer's baseline, which stackedValue
        // reads, and resets valueOffset before values are appended.
        prepareSeries(seriesList);
        calculateStackedValues(seriesList);
    }

    /**
     * Resets the renderer of each series and sizes its buffers.
     *
     * @param seriesList List of series.
     */
    public static void prepareSeries(List<CartesianSeries<?>> seriesList) {
        for (CartesianSeries<?> series : seriesList) {
            BarColumnRenderer renderer = (BarColumnRenderer) series.renderer;
            // Baseline of the series
            double baseline = series.baselineSource.baselineFor(series);
            renderer.baseline = (float) baseline;

            // Just needs to be big enough to contain all values
            renderer.ensureHighValues(series.data.getPointCount() * 2);
            renderer.ensureLowValues(series.data.getPointCount());
            // Writes into highValues start again from the front.
            renderer.valueOffset = 0;
        }
    }

    /**
     * Writes the stacked values of every ordinate into the renderers.
     *
     * @param seriesList List of series.
     */
    public static void calculateStackedValues(List<CartesianSeries<?>> seriesList) {
        StackedSeriesIterator iterator = new StackedSeriesIterator(seriesList, false);

        while (iterator.hasNext()) {
            StackedSeriesIterator.StackCursor cursor = iterator.nextOrdinate();

            // Only series reachable from the last series in the list through stackedOnto are
            // processed, from the top of the stack down.
            CartesianSeries<?> series = seriesList.get(seriesList.size() - 1);
            do {

                StackedSeriesIterator.SeriesCursor cursorA = cursor.getSeriesCursor(series);
                if (cursorA.isOnPoint()) {
                    BarColumnRenderer renderer = (BarColumnRenderer) series.renderer;

                    InternalDataPoint point = series.data.points[cursorA.index];

                    // only include the points on the current ordinate
                    boolean onCurrentOrdinate = (series.orientation == Series.Orientation.HORIZONTAL) ? point.x == cursor.currentOrdinate : point.y == cursor.currentOrdinate;

                    if (onCurrentOrdinate) {
                        // This is the top of this series' bar: the baseline plus this series'
                        // value and every value beneath it on this ordinate.
                        double stackedValue = stackedValue(series, cursor);

                        if (series.orientation == Series.Orientation.HORIZONTAL) {
                            // The bar bottom is the top minus the series' own value. With baseline
                            // 0, a lower value of 3 and this value of 2, the top is 5 and the
                            // bottom is 3.
                            renderer.highValues[renderer.valueOffset++] = (float) point.renderX;
                            renderer.highValues[renderer.valueOffset++] = (float) stackedValue;
                            renderer.lowValues[cursorA.index] = (float) (stackedValue - point.y);
                            // renderY is replaced by the stacked top, so later readers of the
                            // point see the stacked position, not the raw value.
                            point.renderY = stackedValue;
                        } else {
                            renderer.highValues[renderer.valueOffset++] = (float) stackedValue;
                            renderer.highValues[renderer.valueOffset++] = (float) point.renderY;
                            renderer.lowValues[cursorA.index] = (float) (stackedValue - point.x);
                            point.renderX = stackedValue;
                        }
                    }
                }

                series = series.stackedOnto();
            } while (series != null);
        }
    }

    /**
     * Expands the range by the stacked values at the cursor, with a 1% margin, and by the baseline.
     */
    @Override
    public void addPaddedStackExtent(List<CartesianSeries<?>> seriesList, StackedSeriesIterator.StackCursor cursor, NumberRange extent) {
        // The 1% margin multiplies the value, so 200 becomes 202 and -200 becomes -202, while 0
        // gets no margin. Excluded series are skipped but the chain is still followed through
        // them.
        CartesianSeries<?> series = seriesList.get(seriesList.size() - 1);
        do {
            if (!series.excludeFromPaddedRange) {
                StackedSeriesIterator.SeriesCursor cursorA = cursor.getSeriesCursor(series);

                if (cursorA.isOnPoint()) {
                    double stackedValue = stackedValue(series, cursor);

                    extent.include(stackedValue * 1.01);
                }
            }

            series = series.stackedOnto();
        } while (series != null);


        // The baseline of the first series in the list is always included, so bars grow from
        // inside the range.
        CartesianSeries<?> series1 = seriesList.get(0);
        extent.include(series1.baselineSource.baselineFor(series1));
    }

    /**
     * Expands the range by the stacked values at the cursor and by the baseline.
     */
    @Override
    public void addStackExtent(List<CartesianSeries<?>> seriesList, StackedSeriesIterator.StackCursor cursor, NumberRange extent) {
        CartesianSeries<?> series = seriesList.get(seriesList.size() - 1);
        do {
            StackedSeriesIterator.SeriesCursor cursorA = cursor.getSeriesCursor(series);

            if (cursorA.isOnPoint()) {
                double stackedValue = stackedValue(series, cursor);
                extent.include(stackedValue);
            }

            series = series.stackedOnto();
        } while (series != null);

        extent.include(seriesList.get(0).baselineSource.baselineFor(seriesList.get(0)));
    }

    /**
     * Calculates the stacked value of a series for the given X value.
     *
     * @param seriesA  Series to stack.
     * @param cursor Current ordinate state for all series and position for this series.
     * @return The stacked value.
     */
    public static double stackedValue(CartesianSeries<?> seriesA, StackedSeriesIterator.StackCursor cursor) {
        // Recurses down the stack, so the depth equals the stack height. A series whose cursor is
        // not on a point at this ordinate adds nothing and passes on the value beneath it. With
        // baseline 1 and values 2 then 3, the bottom series returns 3 and the next returns 6.
        CartesianSeries<?> onto = seriesA.stackedOnto();
        BarColumnRenderer renderer = (BarColumnRenderer) seriesA.renderer;
        double precedingBottom = onto == null ? renderer.baseline : stackedValue(onto, cursor);
        StackedSeriesIterator.SeriesCursor cursorA = cursor.getSeriesCursor(seriesA);

        if (cursorA.isOnPoint()) {
            InternalDataPoint point = seriesA.data.points[cursorA.index];
            double pointA = seriesA.orientation == Series.Orientation.HORIZONTAL ? point.x : point.y;   // NOTE - this is the 'base' point
            double pointB = seriesA.orientation == Series.Orientation.HORIZONTAL ? point.y : point.x;
            if (pointA == cursor.currentOrdinate) {
                precedingBottom += pointB;
            }
        }

        return precedingBottom;
    }

    @Override
    public void calculate() {
        // Unstacked path: renderX and renderY are stored as-is in both orientations.
        BarColumnRenderer renderer = (BarColumnRenderer) series.renderer;

        double baseline = series.baselineSource.baselineFor(series);
        renderer.baseline = (float) baseline;
        renderer.valueOffset = 0;

        // Just needs to be big enough to contain all values
        renderer.ensureHighValues(series.data.getPointCount() * 2);
        // A null lowValues marks the unstacked case, and draw checks for it before clearing.
        renderer.lowValues = null;

        for (int p = 0; p < series.data.points.length; p++) {
            InternalDataPoint point = series.data.points[p];

            renderer.highValues[renderer.valueOffset++] = (float) point.renderX;
            renderer.highValues[renderer.valueOffset++] = (float) point.renderY;
        }


    }
}
