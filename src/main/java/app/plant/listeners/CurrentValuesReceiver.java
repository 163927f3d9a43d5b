/*
 * Broadcast receiver that stores the PlantCurrentMainData carried in an intent on the overview
 * fragment and then asks the fragment to show it.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;

public class CurrentValuesReceiver extends BroadcastReceiver {
    public final CurrentPlantOverviewFragment fragment;

    /**
     * Instantiates a new Current values receiver.
     *
     * @param plantOverviewFragment the plant overview fragment
     */
    public CurrentValuesReceiver(CurrentPlantOverviewFragment plantOverviewFragment) {
        this.fragment = plantOverviewFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is read under the name of the CURRENT_VALUES key. If it is absent,
        // getSerializableExtra returns null, and null is stored before loadCurrentMainData runs.
        this.fragment.currentMainData = (PlantCurrentMainData) intent.getSerializableExtra(BroadCastReceiverKeys.CURRENT_VALUES.name());
        this.fragment.loadCurrentMainData();
    }
}
