/*
 * Handles the result of fetching a plant after a push message. On success it builds a controller
 * for the plant and requests the plant's notifications, passing itself and the plant to a
 * PlantSyncCallback that finishes the work. On failure it shows a short toast, with a separate
 * message for portal maintenance and a generic one for anything else.
 */
package app.gcm;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.gcm.GcmIntentService;
import com.bosch.de.pt.euserapp.models.Plant;

import app.utils.BuilderUtils;

public class PlantFetchCallback extends TypedCallback<Plant> {

    public final GcmIntentService service;

    /**
     * This label is carried through to PlantSyncCallback, which passes it to
     * GcmIntentService.showNotification.
     */
    public final String label;

    public PlantFetchCallback(GcmIntentService service, String label) {
        super();
        this.service = service;
        this.label = label;
    }

    @Override
    public void onResult(Plant plant) {
        Context appContext = service.getApplicationContext();
        PlantController plantController = new PlantController(plant, appContext);
        plantController.getNotifications(new PlantSyncCallback(this, plant), appContext);
    }

    @Override
    public void onError(BoschError error) {
        Resources resources = service.getResources();
        Context appContext = service.getApplicationContext();
        int stringId;
        // Only PORTAL_UNDER_MAINTENANCE gets its own message. Every other error code falls back to
        // the generic text.
        if (error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
            stringId = R.string.error_message_portal_under_maintenance;
        } else {
            stringId = R.string.error_message_problem_occurred;
        }
        BuilderUtils.showMessage(resources, stringId, appContext, Toast.LENGTH_SHORT);
    }

}
