/*
 * Tests push messaging and the background refresh service against the stub back-end, driving the
 * app as the platform would. The helper push broadcasts a push intent, checks that its receiver
 * started GcmIntentService, runs that service directly and waits for the refresh broadcast, then
 * returns every notification posted so far. Registration is observed through the private
 * preference file where the app keeps the id. The service test runs MainService on its own thread,
 * because it keeps sending broadcasts until it is told to stop.
 */
package com.bosch.de.pt.euserapp.gcm;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.api.ApiFactory;
import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.fragments.MessageListFragment;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;
import com.bosch.de.pt.euserapp.service.MainService;
import com.bosch.de.pt.euserapp.testing.StubBackend;
import com.bosch.de.pt.euserapp.views.NavigationActivity;
import com.bosch.de.pt.euserapp.views.NavigationTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public StubBackend backend = new StubBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the stored registration id; it is null until registration has finished.
     */
    private String registrationId() {
        return app.getSharedPreferences("gcm_shared_preferences", Context.MODE_PRIVATE).getString("registration_id", null);
    }

    @Test
    public void theAppRegistersKeepsTheIdAndSendsItWithThePlantList() {
        NavigationTest.openPlant(2);
        idleUntil(() -> registrationId() != null);
        // The stub server records the ids sent for each access code, so the id must have arrived
        // with the plant-list request.
        assertTrue(backend.server.clientTokens.get("P100-2000-3000").contains(registrationId()));
        assertEquals(registrationId(), GcmDataContainer.instance.getCurrentRegistrationId());
    }

    /** Delivers a push message as the push service does and runs the service it starts. */
    private List<Notification> push(String plantToken) {
        // Clearing earlier broadcasts makes the wait below react only to the refresh broadcast
        // that this push causes.
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", "Inverter mcr2 is off").putExtra("plantToken", plantToken));
        // Idling the main looper delivers the broadcast to the app's receiver, which then starts
        // the intent service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).create().get();
        // onHandleIntent is called on the test thread, so the service's work starts before the
        // wait below.
        service.onHandleIntent(started);
        idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name().equals(i.getAction())));
        // The shadow returns every notification posted in this test, not just the newest, so the
        // count grows only when a new notification is posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushMessageFetchesStoresAndNotifiesUnlessTurnedOff() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), "P100-2000-3000").commit();
        ApiRequestHandler.getInstance().setEnvironment("P100-2000-3000", app);
        idleUntil(() -> registrationId() != null);

        List<Notification> shown = push("PLANT-ROOF-01");
        assertEquals(1, shown.size());
        assertEquals("Inverter mcr2 is off", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The push made the app fetch and store both of the plant's notifications, not only the
        // one named in the message.
        assertEquals(2, new DatabaseController(app).getMessageCount(new Plant("PLANT-ROOF-01")));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("messages", false));
        assertEquals("PLANT-ROOF-01", ((Plant) tap.getSerializableExtra("plant_token")).getToken());
        // Opening the activity with the notification's own tap intent must land on the message
        // list.
        NavigationActivity opened = Robolectric.buildActivity(NavigationActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened.currentFragment instanceof MessageListFragment);

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.application_settings_notifications_key), false).commit();
        // With notifications turned off in settings, a second push posts nothing new, so the
        // running total stays at 1.
        assertEquals(1, push("PLANT-ROOF-01").size());
    }

    @Test
    public void theRefreshServiceStartedByThePlantListBroadcastsEachResultAndStops() throws Exception {
        NavigationTest.openPlant(2);
        // Opening the plant list is what started MainService; the test takes that intent and
        // builds the service from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        shadowOf(app).clearBroadcastIntents();
        MainService service = Robolectric.buildIntentService(MainService.class, started).create().get();
        // The service runs on its own thread, so this thread can keep idling the main looper while
        // the broadcasts arrive.
        Thread worker = new Thread(() -> service.onHandleIntent(started));
        worker.start();
        // Each key in BroadCastReceiverKeys must appear at least once as a broadcast action before
        // the test goes on.
        for (BroadCastReceiverKeys key : BroadCastReceiverKeys.values()) {
            idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> key.name().equals(i.getAction())));
        }
        Intent current = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> BroadCastReceiverKeys.CURRENT_VALUES.name().equals(i.getAction())).findFirst().get();
        assertTrue(((PlantCurrentMainData) current.getSerializableExtra(BroadCastReceiverKeys.CURRENT_VALUES.name())).isHavingBattery());

        // as the plant list does when it is destroyed
        MainService.setRunning(false);
        // Clearing the running flag alone may leave the worker asleep, so the thread is also
        // interrupted. join then waits up to 5 seconds, and the thread must have ended by then.
        worker.interrupt();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
