package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;

/**
 * The type Current overview reset receiver.
 */
public class CurrentOverviewResetReceiver extends BroadcastReceiver {
    /**
     * Resets the overview fragment's plant status when the broadcast arrives.
     */
    public final CurrentPlantOverviewFragment fragment;

    /**
     * Instantiates a new Current overview reset receiver.
     *
     * @param plantOverviewFragment the plant overview fragment
     */
    public CurrentOverviewResetReceiver(CurrentPlantOverviewFragment plantOverviewFragment) {
        this.fragment = plantOverviewFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing first means the fragment holds no old status while loadPlantStatus runs.
        this.fragment.plantStatus = null;
        this.fragment.loadPlantStatus();
    }
}
