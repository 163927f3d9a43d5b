/*
 * Reacts to a new period chosen in the diagram fragment's segmented radio group. A translucent
 * overlay is shown for 1300 ms, the old vertical fragments are dropped, and a new pager adapter is
 * built from the start of the period that holds the current plant's last sample, with the pager
 * moved to that period's page.
 */
package app.plant.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The type Period checked listener.
 */
public class PeriodCheckedListener implements RadioGroup.OnCheckedChangeListener {


    public final DiagramFragment fragment;

    /**
     * Instantiates a new Period checked listener.
     *
     * @param diagramFragment the diagram fragment
     */
    public PeriodCheckedListener(DiagramFragment diagramFragment) {
        this.fragment = diagramFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int index) {

        this.fragment.blurLayout.setVisibility(View.VISIBLE);
        this.fragment.blurLayout.setAlpha(0.5f);

        // new Handler() binds to the looper of the calling thread, which is the UI thread for this
        // radio group event, so the delayed hide runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                PeriodCheckedListener.this.fragment.blurLayout.setVisibility(View.INVISIBLE);
            }
        }, 1300);

        this.fragment.verticalFragments.clear();

        this.fragment.selectedPeriod = this.fragment.segmentedGroup.getSelectedPeriod();

        Date startOfPeriod = DateUtils.startOfPeriod(this.fragment.selectedPeriod, PlantManager.getCurrentPlant().getLastSampleDate());
        // The page is computed from the unshifted period start; the three-day shift below changes
        // only the start date handed to the adapter, not this page.
        int page = DateUtils.periodIndex(startOfPeriod, this.fragment.selectedPeriod) - 1;

        // the three-day view starts two days before the period start
        if (this.fragment.selectedPeriod.equals(LocalPeriods.THREE_DAY)) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startOfPeriod);
            startCal.add(Calendar.DAY_OF_YEAR, -2);
            startOfPeriod = startCal.getTime();
        }

        this.fragment.setupPagerAdapter(startOfPeriod, page);

        this.fragment.horizontalPager.setAdapter(this.fragment.pagerAdapter);
        this.fragment.horizontalPager.setCurrentItem(page);
    }

}
