/*
 * Local time spans that ConvertUtils maps to server sampling periods and DateUtils formats.
 */
package com.bosch.de.pt.euserapp.periods;

public enum LocalPeriods {

    ONE_DAY,
    THREE_DAY,
    ONE_WEEK,
    ONE_MONTH,
    ONE_YEAR,
    TOTAL;
}
