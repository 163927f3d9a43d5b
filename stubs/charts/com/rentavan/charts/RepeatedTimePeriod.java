/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.Date;

public class RepeatedTimePeriod {

    public final Date start;
    public final DateFrequency duration;
    public final DateFrequency repeatInterval;

    public RepeatedTimePeriod(Date start, DateFrequency duration, DateFrequency repeatInterval) {
        this.start = start;
        this.duration = duration;
        this.repeatInterval = repeatInterval;
    }

    public Date getStart() {
        return start;
    }

    public DateFrequency getFrequency() {
        return repeatInterval;
    }
}
