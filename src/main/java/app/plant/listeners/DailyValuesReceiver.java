/*
 * Broadcast receiver that reads a list of LongerPeriodValues from the intent, stores the first
 * entry on the overview fragment and refreshes the yield table for the plant in the fragment's
 * first section.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;

import java.util.List;

public class DailyValuesReceiver extends BroadcastReceiver {
    public final CurrentPlantOverviewFragment fragment;

    public final Plant plant;

    /**
     * Instantiates a new Daily values receiver.
     *
     * @param plantOverviewFragment the plant overview fragment
     * @param plant                 the plant
     */
    public DailyValuesReceiver(CurrentPlantOverviewFragment plantOverviewFragment, Plant plant) {
        this.fragment = plantOverviewFragment;
        this.plant = plant;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<LongerPeriodValues> result = (List<LongerPeriodValues>) intent.getSerializableExtra(BroadCastReceiverKeys.DAILY_VALUES.name());

        // An empty list leaves both the stored value and the table untouched. The extra must be
        // present under the DAILY_VALUES key name, since a missing extra yields null.
        if (!result.isEmpty()) {
            this.fragment.longerPeriodValues = result.get(0);
            this.fragment.fillYieldTable(this.plant, this.fragment.firstSection);
        }
    }
}
