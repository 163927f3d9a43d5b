/*
 * Unit tests for DateUtils period arithmetic: inclusive counts between dates, the start and end of
 * a period, and the page index of a period counted from the plant's first sample. They use plain
 * JUnit without Robolectric. periodIndex reads the first sample date from the plant that
 * PlantManager holds as current, so that plant is set first.
 */
package com.bosch.de.pt.euserapp.utils;

import static org.junit.Assert.assertEquals;

import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtilsTest {

    /**
     * Takes a 1-based month and fixes the minute at 30, so no date falls exactly on an hour.
     */
    private static Date date(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month - 1, day, hour, 30).getTime();
    }

    @Test
    public void periodCountsAreInclusive() {
        // Both ends of the range count, so one instant against itself gives 1.
        assertEquals(1, DateUtils.daysInclusive(date(2021, 5, 12, 0), date(2021, 5, 12, 0)));
        // From mid-month to early in the month two months later, all three calendar months are
        // touched, which gives 3.
        assertEquals(3, DateUtils.monthsBetween(date(2021, 1, 15, 9), date(2021, 3, 3, 9)));
        // Monday 10 May to Sunday 23 May 2021: two calendar weeks
        assertEquals(2, DateUtils.weeksBetween(date(2021, 5, 10, 9), date(2021, 5, 23, 9)));
        // Two adjacent days on either side of a year boundary touch two calendar years, which
        // gives 2.
        assertEquals(2, DateUtils.yearsInclusive(date(2020, 12, 31, 9), date(2021, 1, 1, 9)));
    }

    @Test
    public void periodsStartAtTheirFirstDayAndPagesCountFromTheFirstSample() {
        Calendar start = Calendar.getInstance();
        start.setTime(DateUtils.startOfPeriod(LocalPeriods.ONE_DAY, date(2021, 5, 12, 15)));
        // The three fields sum to 0 only if each is 0, so the start of a day is exactly midnight.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND));
        start.setTime(DateUtils.startOfPeriod(LocalPeriods.ONE_YEAR, date(2021, 5, 12, 15)));
        assertEquals(Calendar.JANUARY, start.get(Calendar.MONTH));
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));

        Plant plant = new Plant("PLANT-ROOF-01");
        plant.firstSampleDate = date(2020, 3, 2, 8);
        plant.lastSampleDate = date(2021, 6, 15, 12);
        PlantManager.setCurrentPlant(plant);
        Date last = plant.lastSampleDate;
        // The index counts periods from the month of the first sample, that month being 1. The ten
        // months left in the first year plus six in the next gives 16; by years, the count is 2.
        assertEquals(16, DateUtils.periodIndex(DateUtils.startOfPeriod(LocalPeriods.ONE_MONTH, last), LocalPeriods.ONE_MONTH));
        assertEquals(2, DateUtils.periodIndex(DateUtils.startOfPeriod(LocalPeriods.ONE_YEAR, last), LocalPeriods.ONE_YEAR));
        // 2 March 2020 (Monday) to 15 June 2021 (Tuesday): 68 weeks
        assertEquals(68, DateUtils.periodIndex(DateUtils.startOfPeriod(LocalPeriods.ONE_WEEK, last), LocalPeriods.ONE_WEEK));
        // TOTAL has a single period, so its index is always 1.
        assertEquals(1, DateUtils.periodIndex(last, LocalPeriods.TOTAL));
    }

    @Test
    public void aWeekAndAMonthEndAtTheLastSecondOfTheirLastDay() {
        // Monday 10 May 2021 to Sunday 16 May; May 2021 to 31 May
        assertEquals(new GregorianCalendar(2021, Calendar.MAY, 16, 23, 59, 59).getTime(),
                DateUtils.endOfPeriod(LocalPeriods.ONE_WEEK, new GregorianCalendar(2021, Calendar.MAY, 10).getTime()));
        assertEquals(new GregorianCalendar(2021, Calendar.MAY, 31, 23, 59, 59).getTime(),
                DateUtils.endOfPeriod(LocalPeriods.ONE_MONTH, new GregorianCalendar(2021, Calendar.MAY, 1).getTime()));
    }
}
