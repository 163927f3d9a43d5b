/*
 * Receives daily yield data for one plant and renders it on the overview fragment, or shows a
 * short toast when the request fails. On success the first LongerPeriodValues entry is stored on
 * the fragment, and then the yield table for the plant is rebuilt in the fragment's first section.
 */
package app.plant.listeners;

import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;

import java.util.List;

import app.utils.BuilderUtils;

public class DailyValuesCallback extends TypedCallback {
    public final CurrentPlantOverviewFragment fragment;
    public final Plant plant;

    /**
     * Instantiates a new Daily values callback.
     *
     * @param plantOverviewFragment the plant overview fragment
     * @param plant                 the plant
     */
    public DailyValuesCallback(CurrentPlantOverviewFragment plantOverviewFragment, Plant plant) {
        this.fragment = plantOverviewFragment;
        this.plant = plant;
    }

    @Override
    public void onError(BoschError error) {
        int errorMessage;
        // Maintenance gets its own message; every other error code falls back to the generic
        // message for a failed data request.
        if (error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
            errorMessage = R.string.error_message_portal_under_maintenance;
        } else {
            errorMessage = R.string.error_message_problem_occurred_while_requesting_data;
        }
        BuilderUtils.showMessage(this.fragment.resources, errorMessage, this.fragment.context, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResult(Object object) {

        List<LongerPeriodValues> result = (List<LongerPeriodValues>) object;

        // An empty list keeps the longerPeriodValues already stored on the fragment, yet the table
        // is still rebuilt below, so it shows whatever value the fragment held before.
        if (!result.isEmpty()) {
            this.fragment.longerPeriodValues = result.get(0);
        }

        this.fragment.fillYieldTable(this.plant, this.fragment.firstSection);
    }
}
