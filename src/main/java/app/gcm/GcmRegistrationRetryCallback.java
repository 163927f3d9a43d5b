/*
 * Sends a registration ID again when sending it fails, and counts the attempts on the shared
 * container so the retries stop. A success needs no further action, so the result handler is
 * empty.
 */
package app.gcm;

import android.content.Context;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.gcm.GcmDataContainer;

import java.util.List;

public class GcmRegistrationRetryCallback extends TypedCallback<List<GcmDataContainer>> {

    public final GcmDataContainer container;

    public final Context context;

    public GcmRegistrationRetryCallback(GcmDataContainer container, Context context) {
        super();
        this.container = container;
        this.context = context;
    }

    @Override
    public void onResult(List<GcmDataContainer> data) {
    }

    // Retries the device registration up to three times.
    @Override
    public void onError(BoschError error) {
        // The count is kept on the container and checked before it is raised. Starting from 0,
        // errors seen at 0, 1 and 2 each trigger a resend, and an error seen at 3 ends the
        // retries.
        if (container.retryCount < 3) {
            container.retryCount++;
            GcmDataContainer.sendOnNewRegistrationId(container, context);
        }
    }
}
