/*
 * Completes the push-message flow started by PlantFetchCallback once the plant's notifications
 * have loaded. It shows a notification for the plant under the parent's label, then broadcasts the
 * service's refresh intent so that receivers of that intent can update. Errors are shown as a
 * short toast, with the message chosen the same way PlantFetchCallback chooses it.
 */
package app.gcm;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.gcm.GcmIntentService;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;

import app.utils.BuilderUtils;

import java.util.List;

public class PlantSyncCallback extends TypedCallback<List<PlantNotification>> {

    /**
     * Gives access to the service and label that were captured when the plant fetch began.
     */
    public final PlantFetchCallback parent;

    public final Plant plant;

    public PlantSyncCallback(PlantFetchCallback parent, Plant plant) {
        super();
        this.parent = parent;
        this.plant = plant;
    }

    @Override
    public void onResult(List<PlantNotification> notifications) {
        // The fetched notification list is not read here, because the notification is built from
        // the plant. The refresh broadcast follows only after the notification is shown.
        GcmIntentService.showNotification(parent.service, parent.label, plant);
        parent.service.sendBroadcast(parent.service.refreshIntent);
    }

    @Override
    public void onError(BoschError error) {
        Resources resources = parent.service.getResources();
        Context appContext = parent.service.getApplicationContext();
        int stringId;
        if (error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
            stringId = R.string.error_message_portal_under_maintenance;
        } else {
            stringId = R.string.error_message_problem_occurred;
        }
        BuilderUtils.showMessage(resources, stringId, appContext, Toast.LENGTH_SHORT);
    }
}
