/*
 * Walks a stacking group of cartesian series in step, one ordinate at a time, where the ordinate
 * is a point's x for horizontal orientation and its y otherwise. StackCursor holds the current
 * ordinate and one SeriesCursor per series. Each call to next advances every included series that
 * has not started or whose point sits at the current ordinate, then sets the current ordinate to
 * the smallest ordinate among the points the cursors now rest on. Hidden series are left alone
 * unless includeHidden is set, and each series must have strictly increasing ordinates or
 * nextOrdinate throws.
 */
package com.rentavan.charts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StackedSeriesIterator implements Iterator<StackedSeriesIterator.StackCursor> {
    /**
     * next returns this same instance each time, so a caller holding it sees it change on the
     * following call.
     */
    public final StackCursor cursor;
    /**
     * Taken from the first series only, yet used to read the points of every series.
     */
    public final Series.Orientation orientation;
    public final List<CartesianSeries<?>> series;
    public final boolean includeHidden;

    public StackedSeriesIterator(List<CartesianSeries<?>> series, boolean includeHidden) {
        // An empty group has no first series to take the orientation from.
        if(series.size() < 1) {
            throw new IllegalStateException("There must be at least one series in a stacking group");
        }

        this.series = series;
        this.orientation = series.get(0).orientation;
        this.cursor = new StackCursor(series);
        this.includeHidden = includeHidden;
    }

    public class StackCursor {
        /**
         * Starts below any point, so every first point passes the ordering check; once no included
         * series is on a point it becomes positive infinity.
         */
        public double currentOrdinate = Double.NEGATIVE_INFINITY;
        /**
         * Built once for every series in the list, hidden or not.
         */
        public final Map<CartesianSeries<?>, SeriesCursor> seriesCursors;

        private StackCursor(List<CartesianSeries<?>> series) {
            seriesCursors = new HashMap<CartesianSeries<?>, SeriesCursor>();

            for (CartesianSeries<?> s : series) {
                seriesCursors.put(s, new SeriesCursor(s));
            }
        }

        public SeriesCursor getSeriesCursor(CartesianSeries<?> series) {
            return seriesCursors.get(series);
        }
    }

    public class SeriesCursor {
        /**
         * advance moves -1 to 0 and the last index to -2; an empty data set goes from -1 straight
         * to -2.
         */
        public int index = -1; // -1 means BO_FIRST, -2 means EO_LAST
        public final CartesianSeries<?> series;

        private SeriesCursor(CartesianSeries<?> series) {
            this.series = series;
        }

        private boolean isBeforeFirst() {
            return index == -1;
        }

        private boolean canAdvance() {
            // At -1 this is true only for a non-empty data set.
            return index != -2 && (index + 1 < series.dataSet.size());
        }

        private void advance() {
            if (++index >= series.dataSet.size()) {
                index = -2; // -2 means EO_LAST
            }
        }

        public boolean isOnPoint() {
            return index != -1 && index != -2;
        }
    }

    private boolean isIncluded(Series<?> s) {
        return includeHidden || !s.hidden;
    }

    @Override
    public boolean hasNext() {
        for (CartesianSeries<?> s : series) {
            if (isIncluded(s)) {
                SeriesCursor cursor = this.cursor.getSeriesCursor(s);

                // More ordinates remain if an included series can still move on, or its current
                // point lies beyond the current ordinate and has not yet been reported.
                if (cursor.canAdvance() ||
                   (cursor.isOnPoint() && (orientation == Series.Orientation.HORIZONTAL ?
                            s.dataSet.points[cursor.index].x :
                            s.dataSet.points[cursor.index].y) > this.cursor.currentOrdinate)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Advances every included series past the current ordinate and moves the cursor on to the next ordinate.
     * @return the cursor, positioned at the next ordinate
     */
    public StackCursor nextOrdinate() {
        // advance the new points
        for (CartesianSeries<?> s : series) {
            if (isIncluded(s)) {
                SeriesCursor cursor = this.cursor.getSeriesCursor(s);

                // Series whose point lies ahead wait, so equal ordinates from several series are
                // reported together. Example: A at 1,3 and B at 2,3 give ordinates 1, then 2, then
                // 3, after which hasNext is false.
                if (cursor.isBeforeFirst() ||
                   (cursor.isOnPoint() && (orientation == Series.Orientation.HORIZONTAL ?
                            s.dataSet.points[cursor.index].x :
                            s.dataSet.points[cursor.index].y) == this.cursor.currentOrdinate)) {

                    cursor.advance();
                }
            }
        }

        // get the ordinate for the new current points
        double nextOrdinate = Double.POSITIVE_INFINITY;

        for (CartesianSeries<?> s : series) {
            if (isIncluded(s)) {
                SeriesCursor cursor = this.cursor.getSeriesCursor(s);

                if (cursor.isOnPoint()) {
                    InternalDataPoint point = s.dataSet.points[cursor.index];
                    double ordinate = orientation == Series.Orientation.HORIZONTAL ? point.x : point.y;

                    // An ordinate at or below the current one means the series did not strictly
                    // increase.
                    if (ordinate <= this.cursor.currentOrdinate) {
                        throw new IllegalStateException(s.chart.getContext().getString(R.string.StackSeriesIteratorOrdinatesOutofOrder));
                    }

                    if (ordinate < nextOrdinate) {
                        nextOrdinate = ordinate;
                    }
                }
            }
        }

        cursor.currentOrdinate = nextOrdinate;

        return cursor;
    }
    
    @Override
    public StackCursor next() {
        return nextOrdinate();
    }

    @Override
    public void remove() {
        // Removal is not supported.
        throw new UnsupportedOperationException();
    }
}
