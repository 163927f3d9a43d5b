/*
 * updateTicks rebuilds an axis's pending tick list from its displayed range, either from the
 * axis's custom tick values or by stepping from its first tick value, and drawTickMarks and
 * renderTicks then walk that list. Tick objects are reused: before each rebuild, the previous
 * major ticks are kept in visibleTicks so a tick with the same value can be claimed again, and all
 * others go to tickPool, from which new ticks are taken. Setting dirty makes the next update drop
 * every list instead. A shared Counter tallies clipped ticks, and generation stops once it reaches
 * two.
 */
package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Generates, recycles and draws the tick marks of an axis.
 */
public final class TickMarkRenderer {

    /**
     * Ticks built by the current update in generation order; drawing and leader lookups index into
     * it.
     */
    public final List<TickMark> ticks = new ArrayList<TickMark>();
    /**
     * Major ticks kept from the previous update, each claimable once by value.
     */
    public final List<TickMark> visibleTicks = new ArrayList<TickMark>();
    public final Stack<TickMark> tickPool = new Stack<TickMark>();
    public final Axis<?, ?> axis;
    public final TickMarkClipper clipper;

    public static class Counter {
        public int count;

        private Counter() {
        }
    }

    /**
     * Reset to zero at the start of each generation pass.
     */
    public final Counter counter = new Counter();

    /**
     * Reused as the toArray target; it can hold stale entries past ticks.size(), so loops run to
     * that size, not to its length.
     */
    public TickMark[] tickArray = new TickMark[0];
    public boolean dirty = false;

    public TickMarkRenderer(Axis<?, ?> axis) {
        this.axis = axis;
        clipper = axis.getTickMarkClipper();
    }

    private int calculateTickSkip(boolean skipTicks, double numericInterval, Axis.TickMetrics metrics) {
        // Calculate the required skip to prevent overlapping of ticks
        if (skipTicks) {
            return 1;
        }

        // Example: span 10, interval 3 gives 4. axisLength 500, total size 50 gives 10; 10/4
        // gives 2.5; ceil(1/2.5) gives a skip of 1. The skip is at least 1.
        int maxTicks = (int) Math.ceil(axis.displayedRange.span() / numericInterval);
        int axisSize;
        int totalPixelSize;

        if (axis.isHorizontal()) {
            axisSize = metrics.axisLength;
            totalPixelSize = metrics.totalSize.x;
        } else {
            axisSize = metrics.axisLength;
            totalPixelSize = metrics.totalSize.y;
        }

        // Before rounding up, the skip equals maxTicks times totalPixelSize divided by axisSize.
        double pixelWidthPerTick = (double) axisSize / totalPixelSize;
        double skipDouble = 1.0f/(pixelWidthPerTick/maxTicks);

        return Math.max(1, (int) Math.ceil(skipDouble));
    }

    /**
     * Index of the first value at or above the displayed minimum, or -1 when there is none.
     */
    private int findFirstVisibleIndex(final double[] values) {
        int firstVisible = -1;
        for (int i = 0; i < values.length; i++) {
            final double current = values[i];
            if (current >= axis.displayedRange.internalMinimum) {
                firstVisible = i;
                break;
            }
        }
        return firstVisible;
    }

    /**
     * Prefers a kept tick with exactly the same value, removing it so it is claimed only once;
     * otherwise takes one from the pool. Marking it major keeps it for reuse at the next recycle.
     */
    private TickMark obtainVisibleTick(double value, Axis.TickMetrics alignment) {
        TickMark match = null;
        for (TickMark visibleTick : visibleTicks) {
            if (visibleTick.value == value) {
                match = visibleTick;
                break;
            }
        }
        if (match == null) {
            // lazily acquire a tickmark from the pool:
            match = obtainTickMark(alignment);
        } else {
            // and remove it so that we don't do this again:
            visibleTicks.remove(match);
        }
        match.isMajor = true;
        match.showTickMark = alignment.showMajorTickMarks;
        return match;
    }

    /**
     * Adds a minor, unlabelled tick, which goes back to the pool at the next recycle.
     */
    private void addTick(final double value, final Axis.TickMetrics alignment, boolean major, boolean skipTicks) {
        final TickMark tickMark = createTickMark(alignment);
        ticks.add(tickMark);
        tickMark.value = value;
        tickMark.isAlternate = major;
        tickMark.showLabel = false;
    }

    /**
     * On a horizontal axis only high-end clipping is counted, on a vertical axis a clip at either
     * end is; any clipped tick loses its label.
     */
    private void addTickWithClipping(final double value, final Axis.TickMetrics alignment, boolean major, final boolean force, final Counter counter) {
        final TickMark tickMark = obtainVisibleTick(value, alignment);
        ticks.add(tickMark);
        tickMark.value = value;
        tickMark.isAlternate = major;
        tickMark.showLabel = force;

        double position = axis.valueToPixel(value,alignment.axisLength,alignment.axisOffset);
        boolean clipHigh = clipper.isClippedHigh(tickMark, alignment, axis, position);
        if (axis.isHorizontal() && clipHigh) {
            counter.count++;
        }
        boolean clipLow = clipper.isClippedLow(tickMark, alignment, axis, position);
        if (clipHigh || clipLow) {
            if (!axis.isHorizontal()) {
                counter.count++;
            }
            tickMark.showLabel = false; // clipped to the axis
            tickMark.showTickMark = !clipper.isEdgeClipped(tickMark, alignment, axis, clipHigh, clipLow);
        }
    }

    /**
     * Steps with getNextTickValue, flipping the alternate flag each tick, until two clipped ticks
     * are counted. idx wraps every skip ticks and a label is forced where it equals skipCounter,
     * so with skip 3 and offset 1 the second, fifth and eighth ticks are labelled.
     */
    private void generateTicksForward(final Axis.TickMetrics metrics, final Counter counter, double value, boolean major) {
        final boolean skipTicks = axis.isTickSkippingDisabled();
        final int skip = calculateTickSkip(skipTicks, axis.getTickIntervalValue(), metrics);
        int skipCounter = skipTicks ? 0 : axis.getLabelSkipOffset(metrics.axisLength, skip);

        int idx = 0;
        // keep adding ticks until both ends of the axis have been passed
        while (counter.count < 2) {
            final boolean force = metrics.showLabels && idx == skipCounter;
            addTickWithClipping(value, metrics, major, force, counter);
            if (++idx == skip) {
                idx = 0;
            }
            value = axis.getNextTickValue(value, true);
            major = !major;
        }
    }

    /**
     * Stops at the array's end or at two counted clips; when labels are shown every value is
     * labelled, with no skipping.
     */
    private void addTicksFromArray(final Axis.TickMetrics metrics, final Counter counter, int idx, final double[] values, boolean major) {
        double value;
        while (counter.count < 2 && idx < values.length) {
            value = values[idx++];
            addTickWithClipping(value,metrics,major, metrics.showLabels, counter);
            major = !major;
        }
    }

    /**
     * If no value reaches the displayed minimum, no ticks are added.
     */
    private void generateCustomTicks(final double[] values, final Axis.TickMetrics metrics) {
        counter.count = 0;
        final int idx = findFirstVisibleIndex(values);

        if (idx == -1) { // no visible value found
            return;
        }
        addTicksFromArray(metrics, counter, idx, values, false);
    }

    private TickMark createTickMark(Axis.TickMetrics metrics) {
        TickMark mark = obtainTickMark(metrics);
        mark.isMajor = false;
        mark.showTickMark = metrics.showMinorTickMarks;
        return mark;
    }

    /**
     * Minor ticks run from the axis's first minor value up to and including the displayed maximum.
     */
    private void addEndTicks(final Axis.TickMetrics metrics, final Counter counter, final double value, final boolean major) {
        final boolean skipTicks = axis.isTickSkippingDisabled();
        axis.prepareMinorTicks();
        if (axis.hasMinorTicks()) {
            // add minor ticks up to the end of the displayed range
            if (metrics.showMinorTickMarks) {
                double firstValue = axis.getFirstMinorTickValue(metrics.axisLength);
                if (firstValue != Double.NaN) {
                    double tickValue = firstValue;
                    while (tickValue <= axis.displayedRange.internalMaximum) {
                        addTick(tickValue, metrics, major, skipTicks);
                        tickValue = axis.getNextTickValue(tickValue, false);
                    }
                }
            }
        }
    }

    /**
     * Reuses the most recently pooled tick when there is one.
     */
    private TickMark obtainTickMark(Axis.TickMetrics metrics) {
        return tickPool.isEmpty() ? new TickMark(axis) :
                tickPool.pop();
    }

    /**
     * Kept ticks not reclaimed during this update are pooled first; then this update's major ticks
     * become the new kept set, its minor ticks are pooled, and ticks is emptied for the next
     * generation.
     */
    private void recycleTickMarks() {
        for (int i = 0; i < visibleTicks.size(); i++) {
            TickMark tickMark = visibleTicks.get(i);
            tickPool.push(tickMark);
        }
        visibleTicks.clear();

        final int size = ticks.size();
        tickArray = ticks.toArray(tickArray);
        for (int i = 0; i < size; i++) {
            TickMark tm = tickArray[i];
            if (tm.isMajor) {
                visibleTicks.add(tm);
            } else {
                tickPool.push(tm);
            }
        }
        ticks.clear();
    }

    /**
     * Custom values, when set, replace default stepping and its minor ticks.
     */
    private void generateTicks(final Axis.TickMetrics metrics) {
        final double[] customTicks = axis.customTickValues;
        if (customTicks != null) {
            generateCustomTicks(customTicks, metrics);
            return;
        }

        generateDefaultTicks(metrics);
    }

    /**
     * The axis decides whether the first tick is alternate; the flag then flips each tick.
     */
    private void generateDefaultTicks(final Axis.TickMetrics metrics) {
        counter.count = 0;
        double begin = axis.getFirstTickValue(metrics.axisLength);
        boolean major = axis.isAlternateTick(begin);
        generateTicksForward(metrics, counter, begin, major);
        addEndTicks(metrics, counter, begin, major);
    }

    public void clearPendingTicks() {
        ticks.clear();
    }

    /**
     * Starts the leader at the label centre of the nearest earlier major tick, or at the bounds'
     * bottom-left corner when there is none, such as for index 0. Both ends are then held within
     * the right and top of the bounds.
     */
    public void computeLeaderPoints(int i, PointF from, TickMark tickMark, PointF to,  Axis.TickMetrics metrics) {
        float nearOriginX = 0;
        float nearOriginY = 0;
        int seeker = i-1;
        while (seeker > 0 && !ticks.get(seeker).isMajor) {
            seeker--;
        }
        if (seeker < 0 || !ticks.get(seeker).isMajor) {
            nearOriginX = metrics.bounds.left;
            nearOriginY = metrics.bounds.bottom; // should be bottom--upside down coordinates
        } else {
            nearOriginX = ticks.get(seeker).labelBounds.exactCenterX();
            nearOriginY = ticks.get(seeker).labelBounds.exactCenterY();
        }
        from.x = nearOriginX;
        from.y = nearOriginY;

        to.x = tickMark.labelBounds.exactCenterX();
        to.y = tickMark.labelBounds.exactCenterY();

        if (to.x > metrics.bounds.right) {
            to.x = metrics.bounds.right;
        }
        if (to.y < metrics.bounds.top) {
            to.y = metrics.bounds.top;
        }
        if (from.x > metrics.bounds.right) {
            from.x = metrics.bounds.right;
        }
        if (from.y < metrics.bounds.top) {
            from.y = metrics.bounds.top;
        }
    }

    /**
     * Each tick is handed this renderer and its position in ticks.
     */
    public void drawTickMarks(Canvas canvas, Axis.TickMetrics metrics) {
        final int size = ticks.size();

        tickArray = ticks.toArray(tickArray);
        for (int i = 0; i < size; i++) {
            TickMark tm = tickArray[i];
            tm.draw(canvas, this, i, metrics);
        }
    }

    public void updateTicks(Axis.TickMetrics metrics) {
        // Recycling must come before generation, since it empties ticks and refills the pool new
        // ticks come from.
        if (dirty) {
            clearAll();
            dirty = false;
        } else {
            recycleTickMarks();
        }

        if (Range.isUndefined(axis.displayedRange)) {
            return;
        }
        // Generation is skipped when neither labels, tick marks nor gridlines are shown.
        if (!(metrics.showLabels || metrics.showMajorTickMarks)) {
            if (!(metrics.showMajorGridlines || metrics.showMinorGridlines || metrics.showMinorTickMarks)) {
                // don't bother, no ticks are required anyways!
                return;
            }
        }
        generateTicks(metrics);
    }

    /**
     * Drops kept and pooled ticks too, so the following ticks are all newly created.
     */
    public void clearAll() {
        ticks.clear();
        visibleTicks.clear();
        tickPool.clear();
    }

    public void renderTicks() {
        final int size = ticks.size();

        tickArray = ticks.toArray(tickArray);
        for (int i = 0; i < size; i++) {
            TickMark tm = tickArray[i];
            tm.render();
        }
    }
}
