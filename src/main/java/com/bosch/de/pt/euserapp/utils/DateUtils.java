/*
 * Date arithmetic for the period charts, built on Joda-Time and java.util.Calendar. startOfPeriod
 * snaps a timestamp to the start of its day, week, month or year. The day, week, month and year
 * counters measure spans between two dates, and periodIndex combines them with the current plant's
 * first and last sample dates. endOfPeriod finds the last moment of a period, with weeks and
 * months cut off at the end of the current UTC day. The remaining methods shift dates between time
 * zones and pick localized header labels and date patterns. Joda-Time values use the default time
 * zone throughout.
 */
package com.bosch.de.pt.euserapp.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils
{

    public static int daysInclusive(
            Date start,
            Date endInclusive)
    {
        // Counts whole days elapsed plus one, so the time of day matters: the 3rd at 00:00 to the
        // 5th at 00:00 gives 2 + 1 = 3, but the 3rd at 18:00 to the 5th at 09:00 gives 1 + 1 = 2.
        // Equal dates give 1.
        return Days.daysBetween(new DateTime(start),
                new DateTime(endInclusive)).getDays() + 1;
    }

    public static int monthsBetween(
            Date start,
            Date end)
    {
        // Widens both ends before counting, moving start to the last day of the previous month and
        // end to the first day of the following month, so both end months count. Jan 15 to Mar 10
        // becomes Dec 31 to Apr 1, which Months.monthsBetween counts as 3; Jan 15 to Jan 20 gives
        // 1.
        return Months.monthsBetween(new DateTime(start).dayOfMonth().withMinimumValue().minusDays(1),
                new DateTime(end).dayOfMonth().withMaximumValue().plusDays(1)).getMonths();
    }

    public static int periodIndex(
            Date timeStamp,
            LocalPeriods localPeriod)
    {
        // All three dates are snapped to their period start first. The current plant is read here
        // twice, and a missing current plant throws NullPointerException.
        Date firstSampleTime = DateUtils.startOfPeriod(localPeriod, PlantManager.getCurrentPlant()
                .getFirstSampleDate());
        Date lastSampleTime = DateUtils.startOfPeriod(localPeriod, PlantManager.getCurrentPlant()
                .getLastSampleDate());
        Date sampleTime = DateUtils.startOfPeriod(localPeriod, timeStamp);
        switch (localPeriod)
        {
            case ONE_DAY:
            {
                DateTime sampleDateTime = new DateTime(sampleTime);
                DateTime firstSampleDateTime = new DateTime(firstSampleTime);
                // startOfPeriod clears only the hour, minute and second, so a leftover millisecond
                // makes the time of day non-zero and adds 1 to the correction.
                int correction = sampleDateTime.getMillisOfDay() != 0 ? 1 : 0;
                // One more is subtracted when the sample falls on the first sample's calendar day.
                if (sampleDateTime.getYear() == firstSampleDateTime.getYear() && sampleDateTime.getMonthOfYear()
                        == firstSampleDateTime.getMonthOfYear() &&
                        sampleDateTime.getDayOfMonth() == firstSampleDateTime.getDayOfMonth())
                {
                    correction++;
                }
                // Counts the sample's day in both spans, so 1 is subtracted for the overlap. For
                // first the 1st, sample the 5th and last the 10th, all at midnight, this gives 5 +
                // 6 - 1 - 0 = 10.
                return daysInclusive(firstSampleTime,
                        sampleTime) +
                        daysInclusive(sampleTime, lastSampleTime) - 1 - correction;
            }
            case THREE_DAY:
            {
                boolean correction = new DateTime(sampleTime).getMillisOfDay() != 0;
                // The same day total, grouped by three with integer division: 10 days give 10 / 3
                // + 1 = 4.
                return (daysInclusive(firstSampleTime,
                        sampleTime) +
                        daysInclusive(sampleTime, lastSampleTime) - 1 - (correction ? 1 : 0)) / 3 + 1;
            }
            case ONE_WEEK:
                // Subtracts 1 when sampleTime is already a week start as startOfWeek computes it.
                boolean correction = startOfWeek(sampleTime).equals(sampleTime);
                return weeksBetween(firstSampleTime,
                        sampleTime) +
                        weeksBetween(sampleTime, lastSampleTime) - (correction ? 1 : 0);
            case ONE_MONTH:
                // Subtracts 1 when the snapped sample is the 1st of its month.
                correction = new DateTime(sampleTime).getDayOfMonth() == 1;
                return monthsBetween(firstSampleTime,
                        sampleTime) +
                        monthsBetween(sampleTime, lastSampleTime) - (correction ? 1 : 0);
            case ONE_YEAR:
                // Counts the sample's year in both spans and removes it once: first 2019, sample
                // 2021 and last 2023 give 3 + 3 - 1 = 5.
                return yearsInclusive(firstSampleTime, sampleTime) + yearsInclusive(sampleTime,
                        lastSampleTime) - 1;
            case TOTAL:
                return 1;
            default:
                correction = new DateTime(sampleTime).getMillisOfDay() != 0;
                return daysInclusive(firstSampleTime,
                        sampleTime) +
                        daysInclusive(sampleTime, lastSampleTime) - (correction ? 1 : 0);
        }
    }

    public static int weeksBetween(
            Date start,
            Date end)
    {
        // Uses ISO weeks running Monday to Sunday, unlike startOfWeek, which follows the default
        // locale.
        DateTime startDateTime = new DateTime(start);
        DateTime endDateTime = new DateTime(end);

        DateTime startWeek = startDateTime.dayOfWeek().withMinimumValue();
        DateTime endWeek = endDateTime.dayOfWeek().withMaximumValue();
        // Widens to the day before the first week's Monday and the day after the last week's
        // Sunday, so partial weeks at both ends count. Wednesday Jan 10 to Tuesday Jan 16, 2024
        // becomes Jan 7 to Jan 22, or 15 days, which gives 2.
        return Weeks.weeksBetween(startWeek.minusDays(1),
                endWeek.plusDays(1)).getWeeks();
    }

    public static Date startOfPeriod(
            LocalPeriods period,
            Date timeStamp)
    {
        DateTime sampleDateTime = new DateTime(timeStamp);
        // The day and three-day cases reset hour, minute and second but keep the millisecond. The
        // month case moves only to the 1st and the year case only to January 1st, both keeping the
        // time of day. TOTAL returns the input unchanged, and a null period throws
        // NullPointerException.
        switch (period)
        {
            case ONE_DAY:
            case THREE_DAY:
                DateTime startOfHour = sampleDateTime.hourOfDay().withMinimumValue();
                DateTime startOfMinute = startOfHour.minuteOfHour().withMinimumValue();
                DateTime startOfSecond = startOfMinute.secondOfMinute().withMinimumValue();
                return startOfSecond.toDate();
            case ONE_WEEK:
                return startOfWeek(timeStamp);
            case ONE_MONTH:
                return sampleDateTime.dayOfMonth().withMinimumValue().toDate();
            case ONE_YEAR:
                DateTime monthly = sampleDateTime.monthOfYear().withMinimumValue();
                return monthly.dayOfMonth().withMinimumValue().toDate();
            case TOTAL:
                return timeStamp;
            default:
                startOfHour = sampleDateTime.hourOfDay().withMinimumValue();
                startOfMinute = startOfHour.minuteOfHour().withMinimumValue();
                startOfSecond = startOfMinute.secondOfMinute().withMinimumValue();
                return startOfSecond.toDate();
        }
    }

    public static String formatPeriodDate(
            Date date,
            LocalPeriods period,
            Context context)
    {
        Resources resources = context.getResources();
        // The cast assumes DateFormat.getDateInstance returns a SimpleDateFormat;
        // toLocalizedPattern then yields the locale's short date pattern rather than a formatted
        // date.
        SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance(
                DateFormat.SHORT,
                Locale.getDefault());
        String displayDate = "";
        if (period != null)
        {
            switch (period)
            {
                case TOTAL:
                    displayDate = resources.getString(R.string.fragment_plant_data_table_date_format_sum);
                    break;
                case ONE_MONTH:
                    displayDate = resources.getString(R.string.fragment_plant_data_table_date_format_month);
                    break;
                case ONE_YEAR:
                    displayDate = resources.getString(R.string.fragment_plant_data_table_date_format_year);
                    break;
                case ONE_WEEK:
                {
                    // The date only decides which year follows the week label, as in "label,
                    // year".
                    String weekFormat = resources.getString(R.string.fragment_plant_data_table_date_format_week);
                    Calendar startOfWeek = new GregorianCalendar();
                    startOfWeek.setTime(date);
                    int year = startOfWeek.get(Calendar.YEAR);
                    int month = startOfWeek.get(Calendar.MONTH);
                    int calendarWeek = startOfWeek.get(Calendar.WEEK_OF_YEAR);
                    // A December date whose WEEK_OF_YEAR is below 5 lies in week 1 of the next
                    // year, so year + 1 is appended. For example, Dec 30 in week 1 of 2025 shows
                    // 2025.
                    if (month == Calendar.DECEMBER && calendarWeek < 5)
                    {
                        displayDate = new StringBuilder(weekFormat).append(", ")
                                .append(year + 1)
                                .toString();
                    }
                    else
                    {
                        displayDate = new StringBuilder(weekFormat).append(", ")
                                .append(year)
                                .toString();
                    }
                    break;
                }
                default:
                    displayDate = df.toLocalizedPattern();
            }
        }
        else
        {
            // With no period, the short date pattern is returned, as for periods without their own
            // label.
            displayDate = df.toLocalizedPattern();
        }
        return displayDate;
    }

    public static Date endOfPeriod(
            LocalPeriods period,
            Date date)
    {
        // Assumes date is already the start of the period. The result is that start plus the span,
        // minus one second.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Holds the current UTC wall-clock time as a device-zone Date, using the same shift as
        // inTimeZone.
        Date utcNow = inTimeZone(Calendar.getInstance()
                .getTime(), "UTC");
        switch (period)
        {
            case ONE_DAY:
                // A day starting at 00:00 on the 5th ends at 23:59:59 on the 5th.
                calendar.add(Calendar.DATE, 1);
                calendar.add(Calendar.SECOND, -1);
                break;
            case THREE_DAY:
                calendar.add(Calendar.DATE, 3);
                calendar.add(Calendar.SECOND, -1);
                break;
            case ONE_WEEK:
                calendar.add(Calendar.DATE, 7);
                calendar.add(Calendar.SECOND, -1);
                // A week that reaches past now is cut to the last second of the current UTC day.
                if (calendar.getTime()
                        .after(utcNow))
                {
                    calendar.setTime(utcNow);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 59);
                }
                break;
            case ONE_MONTH:
                // Moves to the last day of date's own month at 23:59:59, keeping the millisecond
                // from date, and then caps at the current UTC day as for weeks.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                if (calendar.getTime()
                        .after(utcNow))
                {
                    calendar.setTime(utcNow);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 59);
                }
                break;
            case ONE_YEAR:
                // December 31 at 23:59:59 of the same year, with no cap at the current day.
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                break;
            case TOTAL:
                // For TOTAL the period ends at the current device time.
                calendar.setTime(Calendar.getInstance()
                        .getTime());
                break;

            default:
                break;
        }
        return calendar.getTime();
    }

    /**
     * Equal years on both ends give 1.
     */
    public static int yearsInclusive(
            Date start,
            Date endInclusive)
    {
        // Compares calendar years only, in the default zone: Dec 31, 2020 to Jan 1, 2021 gives
        // 2021 - 2020 + 1 = 2.
        DateTime startYear = new DateTime(start);
        DateTime endYear = new DateTime(endInclusive);
        return endYear.getYear() -
                startYear.getYear() + 1;
    }

    public static Date convertTimeZone(
            final Date date,
            String timeZone,
            String newTimeZone)
    {
        TimeZone tz1 = TimeZone.getTimeZone(timeZone);
        TimeZone tz2 = TimeZone.getTimeZone(newTimeZone);
        // Moves the instant by the difference between the two zones' offsets at that instant. From
        // a UTC+2 zone to UTC the offsets are 7,200,000 and 0 ms, so the time moves back two
        // hours. TimeZone.getTimeZone falls back to GMT for an unknown ID.
        long fromLocalTZ = tz1.getOffset(date.getTime());
        long toLocalTZ = tz2.getOffset(date.getTime());
        long newTime = date.getTime() - (fromLocalTZ - toLocalTZ);
        return new Date(newTime);
    }

    public static Date inTimeZone(
            Date date,
            String timeZone)
    {
        // Reads the fields of date as seen in timeZone and sets them on a default-zone calendar,
        // so the result shows, in device time, the wall clock of timeZone. For example, 12:00 UTC
        // read in a UTC+2 zone becomes 14:00 device time. Calendar.getInstance() starts at now,
        // but every field from year down to millisecond is overwritten.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(date.getTime());
        Calendar result = Calendar.getInstance();
        result.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        result.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        result.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        return result.getTime();
    }

    public static String getColumnTitle(
            LocalPeriods period,
            Context context)
    {
        Resources resources = context.getResources();
        String title = "";
        if (period != null)
        {
            switch (period)
            {
                case ONE_DAY:
                    title = resources.getString(R.string.fragment_plant_data_table_column_day);
                    break;
                case THREE_DAY:
                    title = resources.getString(R.string.fragment_plant_data_table_column_3day);
                    break;
                case ONE_WEEK:
                    title = resources.getString(R.string.fragment_plant_data_table_column_week);
                    break;
                case ONE_MONTH:
                    title = resources.getString(R.string.fragment_plant_data_table_column_month);
                    break;
                case ONE_YEAR:
                    title = resources.getString(R.string.fragment_plant_data_table_column_year);
                    break;
                case TOTAL:
                    title = resources.getString(R.string.fragment_plant_data_table_column_sum);
                    break;
                default:
                    SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateInstance(
                            DateFormat.SHORT,
                            Locale.getDefault());
                    title = sdf.toLocalizedPattern();
            }
        }
        else
        {
            // A null period falls back to the day header, not to the date pattern that
            // formatPeriodDate uses in that case.
            title = resources.getString(R.string.fragment_plant_data_table_column_day);
        }
        return title;
    }

    public static Date startOfWeek(Date date)
    {
        // Moves to midnight, then to the first day of the week for the default locale, which can
        // be Sunday or Monday. Setting DAY_OF_WEEK keeps the date within its current week, so the
        // result is on or before the input date.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.clear(Calendar.MINUTE);
        day.clear(Calendar.SECOND);
        day.clear(Calendar.MILLISECOND);
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        return day.getTime();
    }

}
