package com.rentavan.charts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * {@link DateRangeGenerator} provides functionality for aligning to a given Date interval
 * and generating a series of date ranges between a minimum and maximum date boundary.
 */
public class DateRangeGenerator {
    
    // Reused for every calculation.
    public final Calendar calendar = new GregorianCalendar();
    /**
     * Every generateRanges call overwrites this, even for a null or empty request. isNotCovered
     * reads it.
     */
    public Range<Date> visibleRange;

    public DateRangeGenerator() {
        calendar.clear();
    }

    private Date stepForward(final Date date, final DateFrequency frequency) {
        return shiftDate(date, frequency, true);
    }

    /**
     * Returns a shifted Date by the specified frequency.
     *
     * @param date      The Date to shift
     * @param frequency The {@link DateFrequency} to shift the Date by
     * @param forward   Whether to shift forwards or backwards in time
     * @return the shifted Date
     */
    private Date shiftDate(final Date date, final DateFrequency frequency, final boolean forward) {
        // A negative amount moves the date backwards by the same frequency.
        int multiplier = forward ? frequency.amount : -frequency.amount;
        // Every shift reuses the shared calendar, so calls on one generator must not overlap.
        calendar.setTime(date);
        calendar.add(frequency.unit.calendarField, multiplier);
        return calendar.getTime();
    }

    /**
     * Aligns a {@link RepeatedTimePeriod} to a given {@link Range<Date>}, returning the
     * snapped start date.
     *
     * @param period      The {@link RepeatedTimePeriod} to align.
     * @param range       The {@link Range<Date>} to align the time period to.
     * @return the start date of the RepeatedTimePeriod snapped to the Range.
     */
    private Date alignToPeriod(final RepeatedTimePeriod period, final Range<Date> range) {
        // Returns the latest step from the period start that is at or before the range minimum.
        // For example, with a start of 09:00, hourly steps and a minimum of 11:30, it steps
        // forward to 12:00 and then back to 11:00.
        Date currentDate = period.getStart();
        Date alignmentDate = range.getMinimum();
        DateFrequency frequency = period.getFrequency();
        // May align the start date of the period forward, so
        // that it matches the current range.
        calendar.clear();
        calendar.setTime(currentDate);
        while (currentDate.before(alignmentDate)) {
            currentDate = stepForward(currentDate, frequency);
        }
        
        // May align the start date of the period backward, so
        // that it matches the current range.
        while (currentDate.after(alignmentDate)) {
            currentDate = stepBackward(currentDate, frequency);
        }
        // The calendar holds the last shifted date. When no step ran, it holds the period start
        // from the setTime above, so this equals currentDate.
        return calendar.getTime();
    }

    private Date stepBackward(final Date date, final DateFrequency frequency) {
        return shiftDate(date, frequency, false);
    }

    /**
     * Generates a series of {@link Range<Date>} under a specified {@link RepeatedTimePeriod}
     * under a requested {@link Range<Date>}.
     *
     * @param period         The {@link RepeatedTimePeriod} that the date range will follow
     * @param requestedRange The requested {@link Range<Date>} that you wish to generate
     *                       date ranges in
     * @return the generated ranges
     */
    public List<Range<Date>> generateRanges(final RepeatedTimePeriod period,
                                            final Range<Date> requestedRange) {
        this.visibleRange = requestedRange;
        List<Range<Date>> ranges = new ArrayList<Range<Date>>();
        // A null or empty request gives an empty list.
        if (Range.isNullOrEmpty(requestedRange)) {
            return ranges;
        }

        // This is the actual start point for our iteration over a time period.
        Date startDate = alignToPeriod(period, requestedRange);

        Date endTime = requestedRange.getMaximum();
        // Each range lasts one duration, and the next range starts one repeat interval later. For
        // example, a 2-hour duration every 3 hours from 11:00 to a maximum of 17:00 gives 11–13
        // and 14–16.
        DateFrequency freq = period.duration;
        DateFrequency shiftAmount = period.repeatInterval;

        // repeatInterval must move the date forward, or this loop never ends. The last range may
        // extend past the maximum.
        while (startDate.before(endTime)) {
            Date end = stepForward(startDate, freq);
            DateRange r = new DateRange(startDate, end);
            ranges.add(r);
            startDate = stepForward(startDate, shiftAmount);
        }

        return ranges;
    }

    /**
     * True when no range has been requested yet, or when the range is not inside the last
     * requested one.
     */
    public boolean isNotCovered(final Range<Date> range) {
        return visibleRange == null || !visibleRange.contains(range);
    }
}
