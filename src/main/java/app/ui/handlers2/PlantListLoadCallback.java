/*
 * Appends each plant result to the shared plantList. When its size equals the number of tokens, it
 * posts setPlantsAndShowList to the UI thread. An error hands the partial list to
 * updatePlantsOnUiThread.
 */
package app.ui.handlers2;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.views.PlantListActivity;

import java.util.List;

/**
 * Collects the plants of the saved access code and shows the list once every token has its
 * plant; an error shows what was loaded so far.
 */
public class PlantListLoadCallback extends TypedCallback<Plant> {

    public final PlantListActivity activity;
    /**
     * Raw list shared with the caller, so it must start empty for the size count to work.
     */
    public final List plantList;
    public final List<String> tokens;

    public PlantListLoadCallback(PlantListActivity activity, List plantList, List<String> tokens) {
        this.activity = activity;
        this.plantList = plantList;
        this.tokens = tokens;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(final Plant plant) {
        plantList.add(plant);
        if (plantList.size() == tokens.size()) {
            // Results may arrive off the UI thread, so showing the list is posted through
            // runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlantListActivity.setPlantsAndShowList(activity, plantList);
                }
            });
        }
    }

    @Override
    public void onError(BoschError error) {
        // No runOnUiThread here, because the helper it calls is given the list directly.
        PlantListActivity.updatePlantsOnUiThread(activity, plantList);
    }
}
