/*
 * Applies the period and start date chosen in the time frame dialog to the diagram fragment. The
 * vertical fragments are dropped, the segmented group is set to the chosen period, and the pager
 * page that holds the chosen date is worked out from the plant's first sample. A new pager adapter
 * is then built and shown, with its chart added for that page, and the blur overlay is hidden
 * after 1300 ms.
 */
package app.plant.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.fragments.DiagramVerticalFragment;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.widgets.dialog.TimeFrameDialog;

import java.util.Date;

/**
 * The type Time frame click listener.
 */
public class TimeFrameClickListener implements DialogInterface.OnClickListener {

    public final DiagramFragment fragment;

    public final TimeFrameDialog dialog;

    /**
     * Instantiates a new Time frame click listener.
     *
     * @param diagramFragment the diagram fragment
     * @param timeFrameDialog the time frame dialog
     */
    public TimeFrameClickListener(DiagramFragment diagramFragment, TimeFrameDialog timeFrameDialog) {
        this.fragment = diagramFragment;
        this.dialog = timeFrameDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //clear vertical fragments
        this.fragment.verticalFragments.clear();


        // Only the hide is scheduled here; this method does not make the overlay visible.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                TimeFrameClickListener.this.fragment.blurLayout.setVisibility(View.INVISIBLE);
            }
        }, 1300);

        //get selected period and selected date
        this.fragment.selectedPeriod = this.dialog.getSelectedPeriod();
        Date selectedDate = this.dialog.getStartDate();

        //set the new radiobutton selected
        this.fragment.segmentedGroup.setSelectedPeriod(this.fragment.selectedPeriod);

        //page is the index of the total pages, we got the selected date, so find the index based on the first date
        LocalPeriods selectedPeriod = this.fragment.selectedPeriod;
        // Both dates are snapped to the start of their period so that the counts below compare
        // whole periods.
        Date firstSample = DateUtils.startOfPeriod(selectedPeriod, PlantManager.getCurrentPlant().getFirstSampleDate());
        Date selectedDateStartOf = DateUtils.startOfPeriod(selectedPeriod, selectedDate);
        int page = 1;
        // TOTAL keeps page 1.
        switch (selectedPeriod) {
            case ONE_DAY:
                // Example: if daysInclusive returns 3, the page is 2.
                page = DateUtils.daysInclusive(firstSample, selectedDateStartOf) - 1;
                break;
            case THREE_DAY:
                // The day count is split into groups of three, rounding up. A count of 7 gives 7 /
                // 3 = 2 with remainder 1, so page 3; a count of 6 gives page 2.
                int totalDays = DateUtils.daysInclusive(firstSample, selectedDateStartOf) - 1;
                int remainder = totalDays % 3;
                page = totalDays / 3;
                page = remainder != 0 ? page + 1 : page;
                break;
            case ONE_WEEK:
                page = DateUtils.weeksBetween(firstSample, selectedDateStartOf) - 1;
                break;
            case ONE_MONTH:
                page = DateUtils.monthsBetween(firstSample, selectedDateStartOf) - 1;
                break;
            case ONE_YEAR:
                page = DateUtils.yearsInclusive(firstSample, selectedDateStartOf) - 1;
                break;
            case TOTAL:
                break;
            default:
                // A period not listed above uses the raw day count, without subtracting one.
                page = DateUtils.daysInclusive(firstSample, selectedDateStartOf);
                break;
        }
        // The adapter is built from the selected date itself rather than its snapped period start,
        // while the page comes from the snapped dates.
        this.fragment.setupPagerAdapter(selectedDate, page);
        this.fragment.horizontalPager.setAdapter(this.fragment.pagerAdapter);
        this.fragment.horizontalPager.setCurrentItem(page);
        // The chart is added for the pager's current item only after setCurrentItem has run, and
        // the returned fragment is cast to DiagramVerticalFragment and kept as the current one.
        this.fragment.currentFragment = (DiagramVerticalFragment) this.fragment.pagerAdapter.addChart(this.fragment.horizontalPager.getCurrentItem());
    }
}
