/*
 * Appends each plant result to the shared plants list. When its size equals the number of tokens,
 * the list goes to PlantManager, the progress bar is hidden, PlantListActivity starts and the
 * splash finishes. An error hides the progress bar and shows the server error dialog.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.view.View;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.views.PlantListActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

import java.util.List;

/**
 * Collects the plants of the saved access code; once every token has its plant, the plant list
 * opens in place of the splash screen.
 */
public class SplashPlantsCallback extends TypedCallback<Plant> {

    public final SplashScreenActivity activity;
    /**
     * Raw list shared with the caller, which must start empty for the count to work.
     */
    public final List plants;
    public final List<String> tokens;

    public SplashPlantsCallback(SplashScreenActivity activity, List plants, List<String> tokens) {
        this.activity = activity;
        this.plants = plants;
        this.tokens = tokens;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Plant plant) {
        plants.add(plant);
        // With two tokens, the second result opens the list. Later results are only appended.
        if (plants.size() == tokens.size()) {
            PlantManager.setPlants(plants);
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.startActivity(new Intent(activity, PlantListActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onError(BoschError error) {
        // Only the dialog remains after the failure. No partial list is shown.
        activity.progressBar.setVisibility(View.INVISIBLE);
        SplashScreenActivity.showServerErrorDialog(activity);
    }
}
