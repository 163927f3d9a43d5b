package com.rentavan.charts;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Calculates date tick values for a {@link DateTimeAxis} by stepping a
 * {@link GregorianCalendar}, caching the aligned start values for major and minor ticks.
 */
public class DateTickCalculator {

    public final GregorianCalendar calendar;
    public final DateTimeAxis axis;

    public final TickCache startCache = new TickCache();
    public final TickCache endCache = new TickCache();

    /**
     * Long.MAX_VALUE in cachedValue marks an empty cache. isAligned flips on every tick step, so
     * it records whether an odd or even number of steps separates a value from the cached one.
     */
    public static class TickCache {

        public long cachedValue;
        public boolean isAligned;
        public int cachedUnit;
        public int cachedField;

        public TickCache() {
            reset();
        }

        public void reset() {
            // reset leaves cachedUnit and cachedField as they were, so frequencyChanged still
            // compares against the last filled step.
            cachedValue = Long.MAX_VALUE;
            isAligned = false;
        }

    }

    public boolean dirty = false;

    public DateTickCalculator(DateTimeAxis axis) {
        this.axis = axis;
        calendar = new GregorianCalendar();
        calendar.clear();
    }

    /**
     * @param value in Axis internal coordinates (as returned by
     * {@code DateTimeAxis#transformUserValueToInternal})
     * @param frequency The step to shift the tick value by
     * @return the next tick value
     */
    public long getNextTick(double value, DateFrequency frequency) {
        return shiftValue((long) value, frequency, false);
    }

    /**
     * Converts to a Date, adds the frequency in calendar units, and converts back to internal
     * coordinates.
     */
    private long shiftValue(final long value, final DateFrequency frequency, final boolean backwards) {
        Date userValue = axis.transformInternalValueToUser(value);
        calendar.setTime(userValue);

        int sign = backwards ? -1 : 1;
        int unit = frequency.amount;

        // dates in the BC era are shifted in the opposite direction
        unit = (calendar.get(Calendar.ERA) == GregorianCalendar.BC) ?
               -unit * sign : unit * sign;

        calendar.add(frequency.unit.calendarField, unit);
        Date date = calendar.getTime();

        // The conversion back can round to the starting value. When it does, the shift is repeated
        // from the nearest tick source so the tick still moves.
        long tick = (long) axis.transformUserValueToInternal(date);
        // the shift did not change the internal value, so shift again
        // starting from the nearest sourced value
        if (tick == value) {
            // unit already carries the direction, so it is not compensated again
            tick = addCalendarField(date, frequency.unit.calendarField, unit);
        }
        return tick;
    }

    /**
     * Shifts from the nearest sourced value instead of the given date. That value is read as epoch
     * milliseconds.
     */
    private long addCalendarField(Date date,
                                  final int field, int value) {

        SourcedValue nearestTick = getTickInfo(date);
        calendar.setTimeInMillis((long) nearestTick.value);
        calendar.add(field, value);
        date = calendar.getTime();
        return (long) axis.transformUserValueToInternal(date);
    }

    private SourcedValue getTickInfo(Date date) {
        return axis.tickSources.findNearest(date.getTime());
    }

    /**
     * @return The first major tick in the axis range, stored in the start {@link TickCache}
     */
    public double getMajorTickValue(DateFrequency step) {
        // The cache is reset only when dirty is set and the step differs from the cached one.
        // Otherwise stepping resumes from the cached value.
        if (!isCacheValid(step, startCache)) {
            startCache.reset();
        }
        return fillCache(step, startCache);
    }

    /**
     * Walks from the cached or default start to the first tick at or after the range minimum. It
     * pulls back only if that tick lies beyond max. Each step flips the alignment.
     */
    private long fillCache(DateFrequency step, TickCache cache) {
        long start = getCachedStart(step, cache);
        boolean isAligned = cache.isAligned;
        long min = (long) axis.currentRange.minimum;

        // max is one step after the minimum. For example, with a minimum of 250 and a step of 100,
        // start 0 walks to 300 in three flips and 350 stops nothing.
        long max = getNextTick(min, step);
        //using a pre calculated major tick, find the
        //first tick in the visible range
        while (start < min) {
            // getNextTick must move the value forward, or this loop never ends.
            start = getNextTick(start, step);
            isAligned = !isAligned;
        }

        while (start > max) {
            start = getPreviousTick(start, step);
            isAligned = !isAligned;
        }

        // Storing the step lets frequencyChanged detect a different step on the next call.
        cache.cachedValue = start;
        cache.isAligned = isAligned;
        cache.cachedUnit = step.amount;
        cache.cachedField = step.unit.calendarField;
        return start;
    }

    /**
     * @param value in Axis internal coordinates (as returned by
     * {@code DateTimeAxis#transformUserValueToInternal})
     * @param frequency The step to shift the tick value by
     * @return the previous tick value
     */
    public long getPreviousTick(double value, DateFrequency frequency) {
        return shiftValue((long) value, frequency, true);
    }

    /**
     * @return The first minor tick in the axis range, stored in the end {@link TickCache}
     */
    public double getMinorTickValue(DateFrequency minorFrequency) {
        if (!isCacheValid(minorFrequency, endCache)) {
            endCache.reset();
        }
        return fillCache(minorFrequency, endCache);
    }

    /**
     * Steps from the cached start value to the given value, toggling the aligned state
     * on each step.
     *
     * @param startValue value in axis internal coordinates
     * @param step step used to align the value to
     * @return aligned state of the start value.
     */
    public boolean alignToValue(double startValue, DateFrequency step) {
        // Always walks from the start cache, even for minor steps. It only reads the cache and
        // never writes it.
        long start = getCachedStart(step, startCache);
        boolean isAligned = startCache.isAligned;
        if (start < startValue) {
            while (start < startValue) {
                start = getNextTick(start, step);
                isAligned = !isAligned;
            }
        } else {
            while (start > startValue) {
                start = getPreviousTick(start, step);
                isAligned = !isAligned;
            }
        }

        return isAligned;
    }

    /**
     * Falls back to the axis default tick start while the cache is empty.
     */
    private long getCachedStart(DateFrequency frequency, TickCache cache) {
        return cache.cachedValue != Long.MAX_VALUE ? cache.cachedValue :
                (long) axis.getDefaultTickStart();
    }

    /**
     * Used to invalidate the current cached start points.
     */
    public void invalidateCaches() {
        startCache.reset();
        endCache.reset();
    }

    private boolean isCacheValid(DateFrequency step, TickCache cache) {
        // False only when dirty is set and the step has changed.
        return !dirty || !frequencyChanged(step, cache);
    }

    private boolean frequencyChanged(DateFrequency step, TickCache cache) {
        return step.amount != cache.cachedUnit || step.unit.calendarField != cache.cachedField;
    }

}
