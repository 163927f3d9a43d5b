/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeAxis extends Axis<Date, DateFrequency> {

    public DateFormat labelFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    public TickSources tickSources = new TickSources();

    public DateTimeAxis() {
        orientation = Orientation.HORIZONTAL;
    }

    public void setLabelFormat(DateFormat format) {
        this.labelFormat = format;
    }

    @Override
    public Date transformInternalValueToUser(double value) {
        return new Date((long) value);
    }

    @Override
    public double transformUserValueToInternal(Date value) {
        return value.getTime();
    }

    @Override
    public Range<Date> createRange(Date minimum, Date maximum) {
        return new DateRange(minimum, maximum);
    }

    @Override
    double valueOf(Data<?, ?> point, boolean lowValue) {
        return ((Date) point.getX()).getTime();
    }

    @Override
    public double getTickIntervalValue() {
        DateFrequency f = majorTickFrequency != null ? majorTickFrequency : new DateFrequency(1, DateFrequency.Denomination.DAYS);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(0);
        calendar.add(f.unit.calendarField, f.amount);
        return calendar.getTimeInMillis();
    }

    /** The next tick after the given one, a calendar step on. */
    @Override
    public double getNextTickValue(double value, boolean major) {
        DateFrequency f = majorTickFrequency != null ? majorTickFrequency : new DateFrequency(1, DateFrequency.Denomination.DAYS);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis((long) value);
        calendar.add(f.unit.calendarField, f.amount);
        return calendar.getTimeInMillis();
    }
}
