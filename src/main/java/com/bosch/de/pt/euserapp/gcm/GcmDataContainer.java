/*
 * Keeps the current and previous push registration ids and sends new ids to the back-end.
 * Constructing a container starts refreshRegistrationId at once. That method reads the last stored
 * id and keeps it as the old id only if it was stored for the installed app version. It then runs
 * a GcmRegistrationTask whose callback either retries or, on a non-empty id, stores the id, sends
 * it with sendOnNewRegistrationId and persists it with the version.
 */
package com.bosch.de.pt.euserapp.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.euser.internal.common.support.controllers.UserControllerRequest;
import app.gcm.GcmRegistrationRetryCallback;
import app.gcm.GcmRegistrationTask;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.utils.IOUtils;

public class GcmDataContainer {

    public static GcmDataContainer instance;

    public String currentRegistrationId;

    public String oldRegistrationId;

    /**
     * Counts retries of the registration task across attempts and is reset to 0 after a successful
     * id.
     */
    public int retryCount;

    public int appVersion;

    /**
     * Sends the current GCM registration id for the current device and user to the back-end.
     *
     * @param container Container holding the registration ids.
     * @param context Context of the currently running application.
     */
    public static void sendOnNewRegistrationId(final GcmDataContainer container, final Context context) {

        final User user = IOUtils.getSavedUser(context);

        // Users whose saved token equals this fixed literal are not registered with the back-end.
        if (!"P520-Q5W6-HC44".equals(user.getToken())) {

            final UserController controller = new UserController(user, context);
            final GcmRegistrationRetryCallback callback = new GcmRegistrationRetryCallback(container, context);

            // The request runs through the controller's own request handler; the retry callback
            // receives this container and the context.
            controller.requestHandler.execute(new UserControllerRequest(controller, callback), controller.context);
        }
    }

    /**
     * Refreshes the registration id. Then sends the registration id to the back-end and saves
     * the current registration id as the last registration id.
     *
     * @param context Context of the currently running application.
     */
    public final void refreshRegistrationId(final Context context) {

        final GcmHandler gcmHandler = new GcmHandler();

        final SharedPreferences sharedPreferences = context.getSharedPreferences("gcm_shared_preferences", Context.MODE_PRIVATE);
        // Get both, current and previous registration id.
        final String registrationId = sharedPreferences.getString("registration_id", "empty reg id");
        // A missing id reads as a non-empty placeholder. A missing version reads as
        // Integer.MIN_VALUE, which no installed versionCode equals, so the old id stays empty.
        final int appVersion = sharedPreferences.getInt("application_version", Integer.MIN_VALUE);

        this.oldRegistrationId = "";

        if (!registrationId.isEmpty()) {
            try {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // The stored id counts as the old id only for the same app version. Example: an id
                // stored with version 12 is kept when version 12 is installed; with version 13 the
                // old id stays empty.
                if (appVersion == packageInfo.versionCode) {
                    this.oldRegistrationId = registrationId;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                this.oldRegistrationId = "";
            }
        }

        final TypedCallback callback = new TypedCallback() {
            @Override
            public void onError(final BoschError error) {
                // Errors and empty ids share one counter, so at most three retries follow the
                // first attempt, four tasks in all; after that the refresh stops without further
                // action.
                if (retryCount < 3) {
                    retryCount++;
                    refreshRegistrationId(context);
                }
            }

            @Override
            public void onResult(final Object result) {
                final String gcmRegistrationId = (String) result;
                if (gcmRegistrationId.isEmpty()) {
                    if (retryCount < 3) {
                        retryCount++;
                        refreshRegistrationId(context);
                    }
                } else {
                    retryCount = 0;
                    // Set before sendOnNewRegistrationId, so the container passed to it already
                    // holds the new id.
                    currentRegistrationId = gcmRegistrationId;

                    sendOnNewRegistrationId(GcmDataContainer.this, context);
                    try {
                        // Stored together with the installed versionCode so the next refresh can
                        // tell whether the id belongs to the same app version.
                        sharedPreferences.edit().putString("registration_id", gcmRegistrationId).putInt("application_version",
                                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode).apply();
                    } catch (final PackageManager.NameNotFoundException e) {
                        // Without a version the id is not kept as the last one.
                    }
                }
            }
        };

        final GcmRegistrationTask gcmRegistrationTask = new GcmRegistrationTask(gcmHandler, context, callback);
        gcmRegistrationTask.execute();
    }

    public String getCurrentRegistrationId() {
        return this.currentRegistrationId;
    }

    public String getOldRegistrationId() {
        return this.oldRegistrationId;
    }

    /**
     * The current id is set only once the task's callback delivers a non-empty id, not by the
     * constructor itself.
     */
    public GcmDataContainer(final Context context) {
        refreshRegistrationId(context);
    }

}
