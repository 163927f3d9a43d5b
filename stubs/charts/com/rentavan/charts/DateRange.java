/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.Date;

public class DateRange extends Range<Date> {

    public DateRange(Date minimum, Date maximum) {
        super(minimum.getTime(), maximum.getTime());
    }

    @Override
    public Date getMinimum() {
        return new Date((long) internalMinimum);
    }

    @Override
    public Date getMaximum() {
        return new Date((long) internalMaximum);
    }
}
