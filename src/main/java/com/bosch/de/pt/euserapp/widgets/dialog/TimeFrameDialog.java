/*
 * Builds an alert dialog whose view holds a period spinner and a custom date picker. The
 * constructor sets the picker to the given start date, fills the spinner with one title per period
 * in ordinal order, and applies the initial period. After that, each spinner choice goes through
 * setSelectedPeriod, which records the period and shows only the picker columns it needs.
 * getStartDate reads the result: for a week period it builds the date from the week column,
 * otherwise from year, month and day.
 */
package com.bosch.de.pt.euserapp.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.widgets.BoschDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Chooses a period and the date it starts on, within the plant's sample dates.
 */
public class TimeFrameDialog extends AlertDialog.Builder {

    public final Context context;
    public final BoschDatePicker datePicker;
    /**
     * Changed on every spinner choice and read by getStartDate.
     */
    public LocalPeriods selectedPeriod;

    public TimeFrameDialog(Context context, LocalPeriods selectedPeriod, Date startDate) {
        super(context);
        this.context = context;
        this.selectedPeriod = selectedPeriod;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_frame, null);
        datePicker = (BoschDatePicker) view.findViewById(R.id.dialog_time_frame_date_picker);
        Calendar start = new GregorianCalendar();
        start.setTime(startDate);
        // Calendar months are zero-based. getPickedDate hands getMonth back to GregorianCalendar
        // the same way, so the picker's month stays on that scale.
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));

        // Each title is stored at its period's ordinal, so a spinner position and an ordinal map
        // both ways: setSelection takes the ordinal, and the listener maps the position back
        // through values().
        String[] labels = new String[LocalPeriods.values().length];
        for (LocalPeriods period : LocalPeriods.values()) {
            labels[period.ordinal()] = DateUtils.getColumnTitle(period, context);
        }
        Spinner periods = (Spinner) view.findViewById(R.id.dialog_time_frame_period);
        periods.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        periods.setSelection(selectedPeriod.ordinal());
        periods.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                setSelectedPeriod(LocalPeriods.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Applies the initial visibility directly. It must run after datePicker is assigned,
        // because it uses the picker.
        setSelectedPeriod(selectedPeriod);
        setView(view);
    }

    /**
     * Shows the pickers that the period needs: days for day periods, weeks for a week, months for
     * a month, years for a year; the total needs none.
     */
    public void setSelectedPeriod(LocalPeriods period) {
        selectedPeriod = period;
        // Example: ONE_DAY and THREE_DAY show day, month and year; ONE_MONTH shows month and year;
        // ONE_WEEK shows week and year; TOTAL shows none of them.
        boolean days = period == LocalPeriods.ONE_DAY || period == LocalPeriods.THREE_DAY;
        datePicker.getPickerDay().setVisibility(days ? View.VISIBLE : View.GONE);
        datePicker.getPickerMonth().setVisibility(days || period == LocalPeriods.ONE_MONTH ? View.VISIBLE : View.GONE);
        datePicker.getPickerYear().setVisibility(period == LocalPeriods.TOTAL ? View.GONE : View.VISIBLE);
        if (period == LocalPeriods.ONE_WEEK) {
            // Only for a week period: the maximum comes from computeMinWeek for the picked year,
            // and then the current picked date is turned into its week number.
            datePicker.getPickerWeek().setMaxValue(datePicker.computeMinWeek(datePicker.getYear()));
            datePicker.getPickerWeek().setValue(datePicker.weekOfYear(getPickedDate()));
        }
        datePicker.getPickerWeek().setVisibility(period == LocalPeriods.ONE_WEEK ? View.VISIBLE : View.GONE);
    }

    public LocalPeriods getSelectedPeriod() {
        return selectedPeriod;
    }

    public Date getStartDate() {
        // Any period other than a week builds the date from year, month and day, even where those
        // columns are hidden.
        return selectedPeriod == LocalPeriods.ONE_WEEK ? datePicker.getDateByWeek() : getPickedDate();
    }

    private Date getPickedDate() {
        // Midnight of the picked day in the default time zone.
        return new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).getTime();
    }
}
