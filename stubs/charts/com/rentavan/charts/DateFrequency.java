/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.Calendar;

/**
 * A step between dates: an amount of a calendar unit.
 */
public class DateFrequency {

    public enum Denomination {
        SECONDS(Calendar.SECOND), MINUTES(Calendar.MINUTE), HOURS(Calendar.HOUR_OF_DAY), DAYS(Calendar.DATE),
        WEEKS(Calendar.WEEK_OF_YEAR), MONTHS(Calendar.MONTH), YEARS(Calendar.YEAR);

        public final int calendarField;

        Denomination(int calendarField) {
            this.calendarField = calendarField;
        }
    }

    public final int amount;
    public final Denomination unit;

    public DateFrequency(int amount, Denomination unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
