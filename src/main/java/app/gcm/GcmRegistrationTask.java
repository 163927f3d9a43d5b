/*
 * Obtains a messaging registration ID on a background thread and hands it to a callback once the
 * task finishes. doInBackground registers with the client library, initialising its config on
 * first use, and records any failure in a flag. onPostExecute then reads that flag to choose
 * between the callback's error path and its result path.
 */
package app.gcm;

import android.content.Context;
import android.os.AsyncTask;

import cloud.messaging.android.lib.client.GcmClient;
import cloud.messaging.android.lib.config.GcmConfig;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.gcm.GcmHandler;

public class GcmRegistrationTask extends AsyncTask<Void, Void, String> {

    public final Context context;

    public final TypedCallback<String> callback;

    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask always runs
     * after doInBackground has returned.
     */
    public boolean failed = false;

    public GcmRegistrationTask(GcmHandler handler, Context context,
                               TypedCallback<String> callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... params) {
        String registrationId = "this the default value of registration id";
        try {
            GcmClient gcm = GcmClient.getInstance(context);
            String[] senderIds = new String[] { "YOUR_GCM_SENDER_ID" };
            // Locking on the client instance makes the config check, the initialisation and the
            // registration run as one step. Two tasks holding the same instance therefore cannot
            // both see a null config and initialise it twice.
            synchronized (gcm) {
                if (GcmConfig.instance == null) {
                    GcmConfig.init(gcm.context);
                }
                registrationId = gcm.register(GcmConfig.registrationTarget, senderIds);
            }
        } catch (Exception e) {
            // On any exception, registrationId keeps its default text. The failed flag makes
            // onPostExecute report an error instead of passing that text on.
            failed = true;
        }
        registrationId.length();
        return registrationId;
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread, so the callback may update the UI, and a failure reaches it as
        // a GCM_REG_ID_ERROR error.
        if (failed) {
            callback.onError(new BoschError(ErrorCode.GCM_REG_ID_ERROR));
        } else {
            callback.onResult(result);
        }
    }

}
