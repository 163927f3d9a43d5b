/*
 * Makes the clicked row's plant the current plant in PlantManager and then opens the navigation
 * screen, so the plant is set before that activity starts.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.bosch.de.pt.euserapp.adapters.PlantListAdapter;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

public class PlantClickListener implements View.OnClickListener {

    public final PlantListAdapter plantListAdapter;

    public final Plant plant;

    public PlantClickListener(PlantListAdapter plantListAdapter, Plant plant) {
        this.plantListAdapter = plantListAdapter;
        this.plant = plant;
    }

    @Override
    public void onClick(View v) {
        // Static setter, so this replaces whatever plant was current before.
        PlantManager.setCurrentPlant(this.plant);
        this.plantListAdapter.context.startActivity(new Intent(this.plantListAdapter.context, NavigationActivity.class));
    }

}
