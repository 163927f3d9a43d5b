/*
 * Extends the platform DatePicker with a week column and limits it to the current plant's sample
 * dates. The constructor finds the platform's internal "pickers" layout and its day, month and
 * year NumberPickers by system resource id. It inserts a hidden week picker at position 2 of that
 * layout, styles the dividers and sets the date range from the first and last sample dates. When
 * the year picker stops scrolling, computeMinWeek sets the week picker's bounds for that year
 * through getMinWeekNumber and getMaxWeekNumber. Those calls may move the DatePicker's min or max
 * date across a year boundary, and resetDateRange restores the stored range.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.manager.PlantManager;

import org.joda.time.DateTime;
import org.joda.time.Weeks;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * overwriting DATEPICKER for custom appearance and custom WeekPicker implementation added RESIZING of dividers possible
 * NumberPicker.setDividerDrawable
 */
public class BoschDatePicker extends DatePicker {

    public static final String TAG = BoschDatePicker.class.getSimpleName();

    public NumberPicker monthPicker;

    public NumberPicker dayPicker;

    public NumberPicker yearPicker;

    public NumberPicker weekPicker;

    /**
     * First sample date in epoch millis as first set. It is kept so resetDateRange can restore it
     * after computeMinWeek, getMinWeekNumber or getMaxWeekNumber move the DatePicker's own limits.
     */
    public long minDateMillis;

    public long maxDateMillis;

    /**
     * Calendar years of minDateMillis and maxDateMillis; computeMinWeek compares the picked year
     * against them to choose its case.
     */
    public int minYear;

    public int maxYear;

    /**
     * Platform-internal container of the date columns, found by the system id name "pickers"; the
     * week picker is added to it.
     */
    public LinearLayout pickerLayout;

    public BoschDatePicker(Context context, AttributeSet attr_set) {
        super(context, attr_set);
        weekPicker = new NumberPicker(context);
        Resources system = Resources.getSystem();

        try {
            // These framework ids are looked up by name because they are not public constants; the
            // cast assumes the container is a LinearLayout.
            pickerLayout = (LinearLayout) findViewById(
                    system.getIdentifier("pickers", "id", "android"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams linear_params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // One pixel of horizontal margin on each side of the week column.
        linear_params.setMargins(1, 0, 1, 0);

        weekPicker.setLayoutParams(linear_params);
        weekPicker.setMinValue(1); // no week zero
        weekPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // no user input
        // Index 2 makes the week column the third child of the pickers layout.
        pickerLayout.addView(weekPicker, 2);

        monthPicker = null;
        try {
            monthPicker = (NumberPicker) findViewById(system.getIdentifier("month", "id", "android"));
        } catch (IllegalArgumentException except) {
            except.printStackTrace();
        }

        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // no user input

        dayPicker = null;
        try {
            dayPicker = (NumberPicker) findViewById(system.getIdentifier("day", "id", "android"));
        } catch (IllegalArgumentException except) {
            except.printStackTrace();

        }

        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // no user input

        yearPicker = null;
        try {
            yearPicker = (NumberPicker) findViewById(system.getIdentifier("year", "id", "android"));
        } catch (IllegalArgumentException except) {
            except.printStackTrace();

        }

        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // no user input

        // The week column starts out GONE, so it takes no space in the row.
        this.weekPicker.setVisibility(android.view.View.GONE);

        this.yearPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {

            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Week bounds are updated only once scrolling settles, so they follow the final
                // year and not each value passed while flinging.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // update the week range for the selected year
                    weekPicker.setMaxValue(computeMinWeek(yearPicker.getValue()));
                }
            }

        });

        // apply blue to divider
        this.setSelectionDivider(getResources().getDrawable(R.drawable.numberpicker_selection_divider_bosch_blue));

        // set min and max date
        Calendar min = new GregorianCalendar();
        // The plant's first sample date becomes the earliest selectable date; the DatePicker
        // clamps its shown date into the range.
        min.setTime(PlantManager.getCurrentPlant().getFirstSampleDate());

        this.minDateMillis = min.getTimeInMillis();
        setMinDate(this.minDateMillis);
        this.minYear = min.get(Calendar.YEAR);

        Calendar max = new GregorianCalendar();
        max.setTime(PlantManager.getCurrentPlant().getLastSampleDate());

        this.maxDateMillis = max.getTimeInMillis();
        setMaxDate(this.maxDateMillis);
        this.maxYear = max.get(Calendar.YEAR);
    }

    /**
     * Adjusts the minimum of the week picker for the given year and, where needed, the date range.
     * 
     * @param year
     *            The year that the week number with be caclulated for
     * @return The highest week number to show for the year
     */
    public int computeMinWeek(int year) {

        // Special case: the whole sample range lies in one calendar year and spans under seven
        // days, since joda counts only whole weeks (6 days gives 0). In that case the picker is
        // pinned to a single week.
        if (minYear == maxYear) {
            Date minDate = new Date(minDateMillis);
            Date maxDate = new Date(maxDateMillis);

            if (Weeks.weeksBetween(new DateTime(minDate), new DateTime(maxDate)).getWeeks() == 0) {

                Date dateInQuestion = new Date(minDateMillis);

                Calendar dayInQuesCal = new GregorianCalendar();
                dayInQuesCal.setTime(dateInQuestion);

                // A January date with a week number above 5 belongs to the previous year's last
                // week, for example 1 January counted as week 52. Both min and max date move to
                // the first day of that week in the previous year.
                if ((dayInQuesCal.get(Calendar.MONTH) == Calendar.JANUARY) && (weekOfYear(dateInQuestion) > 5)) {
                    year = minYear - 1;
                    dayInQuesCal.set(Calendar.YEAR, year);
                    int weekInYear = lastWeekOfYear(year);
                    setMinDate(weekToDate(weekInYear, year).getTime());
                    setMaxDate(weekToDate(weekInYear, year).getTime());
                }
                // A December date counted as week 1 of the next year pins the range to 1 January
                // of that next year; setting January also keeps the next check from matching.
                if ((dayInQuesCal.get(Calendar.MONTH) == Calendar.DECEMBER) && (weekOfYear(dateInQuestion) < 5)) {
                    year = minYear + 1;
                    dayInQuesCal.set(year, Calendar.JANUARY, 1);
                    setMaxDate(dayInQuesCal.getTimeInMillis());
                    setMinDate(dayInQuesCal.getTimeInMillis());
                }
                // An ordinary late-December week pins the range to 31 December of the same year.
                if ((dayInQuesCal.get(Calendar.MONTH) == Calendar.DECEMBER) && (weekOfYear(dateInQuestion) > 5)) {
                    year = minYear;
                    dayInQuesCal.set(year, Calendar.DECEMBER, 31);
                    setMaxDate(dayInQuesCal.getTimeInMillis());
                    setMinDate(dayInQuesCal.getTimeInMillis());
                }

                // Min equals the returned max, so only this one week can be picked.
                weekPicker.setMinValue(weekOfYear(dateInQuestion));

                return weekOfYear(dateInQuestion);

            }
        }

        // Catch for min week number

        if ((year == minYear) && (year == maxYear)) {
            // Called only for its effect on the week minimum and min date; its returned week count
            // is dropped in favour of the last sample's week.
            getMinWeekNumber();
            return getMaxWeekNumber();
        } else if (year == minYear - 1) {
            // This year shows when the min date was moved to 31 December of the previous year; min
            // and max both become that year's last week.
            weekPicker.setMinValue(lastWeekOfYear(year));
            return lastWeekOfYear(year);
        } else if (year == minYear) {
            // The lower bound comes from the first sample's week, and the upper bound is the week
            // count getMinWeekNumber returns.
            return getMinWeekNumber();
        } else {
            weekPicker.setMinValue(1);
            // treat dates after maxdate as min week == 1
            if (year == maxYear + 1) {
                // The year after maxYear shows when the max date was moved to 1 January; with min
                // also 1, week 1 is the only choice.
                return 1;
            } else if (year == maxYear) {
                return getMaxWeekNumber();
            } else {
                // Years strictly between the sample years allow every week from 1 to the year's
                // last.
                return lastWeekOfYear(year);
            }
        }

    }

    public Date weekToDate(int weekNumber, int currentYear) {
        Calendar calendarWithWeek = new GregorianCalendar();
        // clear() drops the current time so the result is midnight. With the day of week unset,
        // Calendar resolves to the first day of that week under the default locale.
        calendarWithWeek.clear();

        calendarWithWeek.set(Calendar.WEEK_OF_YEAR, weekNumber);
        calendarWithWeek.set(Calendar.YEAR, currentYear);

        return calendarWithWeek.getTime();
    }

    public final int weekOfYear(Date dateInQuestion) {
        // Uses the default locale's first day of week, unlike lastWeekOfYear, which sets Monday.
        Calendar dateInQuesCal = new GregorianCalendar();
        dateInQuesCal.setTime(dateInQuestion);
        return dateInQuesCal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Responsible for the week amount of a year
     * 
     * @param year
     * @return last weeknumber of year
     */
    public int lastWeekOfYear(int year) {
        Calendar dateInQuesCal = new GregorianCalendar();
        dateInQuesCal.setFirstDayOfWeek(Calendar.MONDAY);
        dateInQuesCal.set(year, Calendar.DECEMBER, 31);
        // 31 December can already count as week 1 of the next year. In that case 24 December,
        // seven days earlier, gives the last real week, for example 52 instead of 1.
        if (dateInQuesCal.get(Calendar.WEEK_OF_YEAR) < 5) {
            dateInQuesCal.set(year, Calendar.DECEMBER, 24);
        }
        return dateInQuesCal.get(Calendar.WEEK_OF_YEAR);
    }

    public void resetDateRange() {

        // When the stored min lies after the current max, max is raised first so min never exceeds
        // max between the two calls; otherwise min is set first.
        if (minDateMillis > getMaxDate()) {
            this.setMaxDate(maxDateMillis);
            this.setMinDate(minDateMillis);
        } else {
            this.setMinDate(minDateMillis);
            this.setMaxDate(maxDateMillis);
        }

    }

    public Date getDateByWeek() {
        // Start of the picked week in the picked year, as built by weekToDate.
        return weekToDate(weekPicker.getValue(), yearPicker.getValue());
    }

    public int getMaxWeekNumber() {
        Calendar lastUrlDate = new GregorianCalendar();
        lastUrlDate.setTime(new Date(maxDateMillis));
        int weekNumber = lastUrlDate.get(Calendar.WEEK_OF_YEAR);

        // A December last sample in week 1 moves the max date to 1 January of the next year, and
        // the year's last week is returned instead of 1.
        if (lastUrlDate.get(Calendar.MONTH) == Calendar.DECEMBER && weekNumber < 5) {
            // Computed before the date is moved, so it counts the weeks of the last sample's own
            // year.
            int last_week_holder = lastWeekOfYear(lastUrlDate.get(Calendar.YEAR));
            lastUrlDate.set(lastUrlDate.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
            this.setMaxDate(lastUrlDate.getTimeInMillis());

            return last_week_holder;
        }

        else if (lastUrlDate.get(Calendar.MONTH) == Calendar.JANUARY && weekNumber > 5) {
            // A January last sample in a high week lies in the previous year's last week. The max
            // date moves to the first day of that week, using the year picker's value rather than
            // the sample's year.
            int yearBefore = yearPicker.getValue() - 1;
            this.setMaxDate(weekToDate(lastWeekOfYear(yearBefore), yearBefore).getTime());
        }

        return weekNumber;
    }

    public int getMinWeekNumber() {
        Calendar firstTimeStamp = new GregorianCalendar();
        firstTimeStamp.setTime(new Date(minDateMillis));
        int weeknumber = firstTimeStamp.get(Calendar.WEEK_OF_YEAR);
        // The first sample's week becomes the lowest pickable week unless the January case below
        // lowers it to 1.
        weekPicker.setMinValue(weeknumber);

        // A January first sample in a week above 10 is in the previous year's last week, so the
        // min date moves to 31 December and week 1 is allowed.
        if (firstTimeStamp.get(Calendar.MONTH) == Calendar.JANUARY && weeknumber > 10) {
            firstTimeStamp.set(firstTimeStamp.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31);
            this.setMinDate(firstTimeStamp.getTimeInMillis());
            weekPicker.setMinValue(1);
        }

        if (firstTimeStamp.get(Calendar.MONTH) == Calendar.DECEMBER && weeknumber < 5) {
            // A December first sample counted as week 1 moves the min date to 1 January of the
            // next year, while the week minimum stays at that low week number.
            firstTimeStamp.set(minYear + 1, Calendar.JANUARY, 1);

            this.setMinDate(firstTimeStamp.getTimeInMillis());
        }

        // Returns the week count of the year picker's lowest year, which the min date moves above
        // may have changed.
        return lastWeekOfYear(yearPicker.getMinValue());
    }

    public NumberPicker getPickerDay() {
        return dayPicker;
    }

    public NumberPicker getPickerMonth() {
        return monthPicker;
    }

    public NumberPicker getPickerWeek() {
        return weekPicker;
    }

    public NumberPicker getPickerYear() {
        return yearPicker;
    }

    /**
     * All four pickers must already be found. These are LinearLayout divider settings that
     * NumberPicker inherits, and the same drawable instance goes to all four.
     */
    public void setSelectionDivider(Drawable divider) {
        this.dayPicker.setDividerDrawable(divider);
        this.weekPicker.setDividerDrawable(divider);
        this.monthPicker.setDividerDrawable(divider);
        this.yearPicker.setDividerDrawable(divider);

        this.dayPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
        this.weekPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
        this.monthPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
        this.yearPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
    }
}
