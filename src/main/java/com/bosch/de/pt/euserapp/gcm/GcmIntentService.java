/*
 * Handles incoming cloud messages on the IntentService worker thread, started by
 * GcmBroadcastReceiver under a wake lock. onHandleIntent classifies each intent and ignores send
 * errors and deleted-message notices. For a regular message it fetches the plant named by its
 * token with a PlantFetchCallback, then releases the wake lock. showNotification builds a tappable
 * notification that opens NavigationActivity with a messages flag and the plant, unless
 * notifications are switched off in the settings.
 */
package com.bosch.de.pt.euserapp.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import app.gcm.PlantFetchCallback;

import cloud.messaging.android.lib.client.GcmClient;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

public class GcmIntentService extends IntentService {

    public static final String TAG = GcmIntentService.class.getSimpleName();

    // Counter for notifications created.
    public static int notificationCounter = 0;

    /**
     * Carries the action that the drawer fragment's refresh receiver filters on; it is built in
     * onCreate.
     */
    public Intent refreshIntent;

    /**
     * Shows a notification.
     */
    public static void showNotification(GcmIntentService service, String uiMessage, Plant plant) {

        // Are notifications enabled?
        final boolean showNotifications = PreferenceManager.getDefaultSharedPreferences(service).getBoolean(service.getResources().getString(R.string.application_settings_notifications_key), true);

        // The setting defaults to true when it was never stored.
        if (showNotifications) {

            // Get the notification manager.
            final NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(service, NavigationActivity.class);
            notificationIntent.putExtra("messages", true);
            notificationIntent.putExtra("plant_token", plant);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // A unique action per intent makes each PendingIntent distinct, since the action takes
            // part in intent matching. Without it, FLAG_UPDATE_CURRENT with request code 0 would
            // overwrite the extras of earlier notifications' intents.
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));

            PendingIntent intent = PendingIntent.getActivity(service, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Build the notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
            builder.setSmallIcon(R.drawable.ic_notification_baricon);
            builder.setContentTitle(service.getString(R.string.app_name));
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            // The expanded text shows the plant's token, while the collapsed text shows the
            // message.
            style.bigText(plant.getToken());
            builder.setStyle(style);
            builder.setContentText(uiMessage);
            // Tapping the notification also dismisses it.
            builder.setAutoCancel(true);
            // Set the intent that will fire when the user taps the notification.
            builder.setContentIntent(intent);

            // Send notification.
            mNotificationManager.notify(notificationCounter++, builder.build());

        }
    }

    /**
     * Creates a new GCM intent service.
     */
    public GcmIntentService() {
        // Names the worker thread.
        super("GCMIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built once per service instance and reused for every handled intent.
        this.refreshIntent = new Intent();
        this.refreshIntent.setAction(BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name());
    }

    @Override
    public void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        GcmClient gcm = GcmClient.getInstance(this);

        String messageType = null;

        // Only receive intents get a message type, and a missing message_type means a regular
        // message. Any other action leaves the type null, so nothing is dispatched.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            messageType = intent.getStringExtra("message_type");
            if (messageType == null) {
                messageType = "gcm";
            }
        }

        // Intents without extras skip dispatch but still release the wake lock below.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                // Send errors are ignored.
            } else if ("deleted_messages".equals(messageType)) {
                // Deleted messages notifications are ignored.
            } else if ("gcm".equals(messageType)) {
                // Both extras are cast to strings; the plant token selects the plant to fetch.
                String message = (String) extras.get("message");
                String tokenId = (String) extras.get("plantToken");

                // Fetch the plant, then post a notification of the received message.
                PlantController.getPlant(new PlantFetchCallback(this, message), tokenId, this.getApplicationContext());
            }
        }


        // Release the wake lock acquired by GcmBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

    }

}
