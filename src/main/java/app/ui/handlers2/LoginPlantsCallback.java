/*
 * Receives one plant per result and appends it to the shared plants list. When the list reaches
 * the size of tokens, the list goes to PlantManager, the plant list screen starts and the login
 * screen finishes. An error hides the login progress bar and shows a short toast. Plants already
 * collected stay in the list.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.views.LoginActivity;
import com.bosch.de.pt.euserapp.views.PlantListActivity;

import java.util.List;

import app.utils.BuilderUtils;

/**
 * Collects the plants of the access code; once every token has its plant, the plant list opens.
 */
public class LoginPlantsCallback extends TypedCallback<Plant> {

    public final LoginActivity activity;
    /**
     * Must start empty, since its size compared with tokens is the only progress count.
     */
    public final List<Plant> plants;
    public final List<String> tokens;

    public LoginPlantsCallback(LoginActivity activity, List<Plant> plants, List<String> tokens) {
        this.activity = activity;
        this.plants = plants;
        this.tokens = tokens;
    }

    @Override
    public void onResult(Plant plant) {
        plants.add(plant);
        // Results are counted, not checked for distinct plants. With three tokens, the third
        // result opens the list.
        if (plants.size() == tokens.size()) {
            PlantManager.setPlants(plants);
            activity.startActivity(new Intent(activity, PlantListActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onError(BoschError error) {
        // Hiding the progress bar lets the user try again.
        activity.findViewById(R.id.activity_login_pb_login).setVisibility(View.INVISIBLE);
        BuilderUtils.showMessage(activity.getResources(), R.string.error_message_problem_occurred_while_requesting_data,
                activity, Toast.LENGTH_SHORT);
    }
}
