/*
 * Sample resolutions that ConvertUtils.toServerPeriod picks for each local period.
 */
package com.bosch.de.pt.euserapp.periods;

public enum ServerPeriods {
    FIFTEEN_MINUTE, DAILY, MONTHLY, YEARLY
}
