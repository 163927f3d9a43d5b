/*
 * Broadcast receiver that, on each broadcast, asks the database controller for the plant's message
 * count and shows the unread messages on the overview fragment when the count is above zero.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.models.Plant;

public class PlantUpdateReceiver extends BroadcastReceiver {
    public final CurrentPlantOverviewFragment fragment;

    public final Plant plant;

    /**
     * Instantiates a new Plant update receiver.
     *
     * @param plantOverviewFragment the plant overview fragment
     * @param plant                 the plant
     */
    public PlantUpdateReceiver(CurrentPlantOverviewFragment plantOverviewFragment, Plant plant) {
        this.fragment = plantOverviewFragment;
        this.plant = plant;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no messages nothing changes here; the no-new-messages text is left as it is.
        if (this.fragment.databaseController.getMessageCount(this.plant) > 0) {
            this.fragment.showUnreadMessages(this.plant);
        }
    }
}
