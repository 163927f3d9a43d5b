/*
 * Robolectric tests that drive the app from a launcher start through the end-of-support notice,
 * the privacy policy, the login and the plant list, against the fake server of the StubBackend
 * rule. The helpers chain together: launch builds the splash screen, next turns each started
 * intent into a running activity, pastFirstStart writes the preferences a finished first start
 * leaves behind, and loginScreen and logIn reach the login screen and submit a code. Answers from
 * the fake server arrive asynchronously, so tests wait for them with idleUntil rather than a plain
 * idle. pastFirstStart must run before launch, because the splash screen reads those preferences
 * when it starts.
 */
package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.PlantListAdapter;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.fragments.PrivacyPolicyFragment;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.testing.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * Robolectric gives each test a fresh application, so the first test sees no saved preferences and
 * the other tests must call pastFirstStart themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The fake server behind every request the app makes. Tests reach it through backend.server to
     * switch on maintenance or to read when it last answered.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /** Starts the activity that the given one started, as Android would. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so one start can be
        // followed only once. The waits elsewhere use peekNextStartedActivity, which leaves the
        // intent for this call to take.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            // Only explicit intents work here: an intent without a component gives a null
            // component and fails before any activity is built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views can be found and clicked at once. Passing the intent lets its extras reach
            // the new activity.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // This is wrapped as an AssertionError, so the test fails without every caller having
            // to declare the checked exception.
            throw new AssertionError(e);
        }
    }

    static Activity launch() {
        // The main and launcher intent matches what the home screen sends, so the splash screen
        // sees an ordinary first launch.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper by three seconds of virtual time, so that any work the splash
        // screen posts within that time runs before the caller looks for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void firstStartShowsTheNoticeOnceThenThePolicyThenLogsInToThePlantList() {
        // With no saved preferences, the first thing the splash screen starts is the notice.
        Activity notice = next(launch());
        assertTrue(notice instanceof EndOfSupportActivity);
        notice.findViewById(R.id.activity_end_of_support_btn_ok).performClick();
        Activity splash = next(notice);
        // A plain idle runs the tasks already posted without moving the clock on, which is enough
        // for the splash screen to start the policy here.
        shadowOf(Looper.getMainLooper()).idle();
        Activity policy = next(splash);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        TextView text = policy.findViewById(R.id.fragment_privacy_policy_txt);
        assertTrue(text.getText().toString().startsWith("Privacy policy"));
        Locale device = Locale.getDefault();
        // The default locale is switched only around this one call, to check that the German
        // policy text is picked. It is restored at once, so the steps after it still see the
        // device locale.
        Locale.setDefault(Locale.GERMANY);
        assertTrue(PrivacyPolicyFragment.loadPolicyText(policy).contains("Datenschutzerklärung"));
        Locale.setDefault(device);
        policy.findViewById(R.id.fragment_privacy_policy_btn_ok).performClick();
        splash = next(policy);
        // After the policy is accepted, the splash screen needs the same three seconds of virtual
        // time as on a launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The positive button of the latest dialog is what leads on to the login screen, both here
        // and in loginScreen.
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = (LoginActivity) next(splash);
        ((EditText) login.findViewById(R.id.activity_login_et_access_code)).setText("p100-2000-3000");
        // The code above is in lower case, while the other tests use upper case; both are expected
        // to log in.
        login.findViewById(R.id.activity_login_btn_login).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(login);
        ListView plants = list.findViewById(R.id.activity_plant_list_lv_plant_list);
        // The list is filled once the server answers. A count of 4 is the loaded state this fake
        // data gives.
        idleUntil(() -> plants.getAdapter() != null && plants.getAdapter().getCount() == 4);
        // Position 0 of the list view's adapter is not a plant; the first plant sits at position
        // 1.
        Plant first = (Plant) plants.getAdapter().getItem(1);
        assertEquals("Barn Remshalden", first.getName());
        // A row built with no view to recycle is not attached to the list, and its image and
        // status icon load asynchronously, hence the wait that follows.
        View row = plants.getAdapter().getView(2, null, plants);
        idleUntil(() -> ((ImageView) row.findViewById(R.id.lv_item_plant_list_img_plant_image)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) row.findViewById(R.id.lv_item_plant_list_img_status_icon)).getDrawable() != null);
        assertEquals("Roof Weinstadt", text(row, R.id.lv_item_plant_list_txt_plant_name));
        assertTrue(text(row, R.id.lv_item_plant_list_txt_location).contains("Weinstadt"));
        // In the regex the dot matches any character and " +" one or more spaces, so "9.8 kWp" and
        // "9,8  kWp peak" both match.
        assertTrue(text(row, R.id.lv_item_plant_list_txt_kwp_and_battery).matches("9.8 +kWp.*"));
        // The notification badge appears only after its own answer arrives, so a separate wait is
        // needed before the count is read.
        idleUntil(() -> row.findViewById(R.id.lv_item_plant_list_notification_layout).getVisibility() == View.VISIBLE);
        assertEquals("2", text(row, R.id.lv_item_plant_list_txt_notification_count));

        // the code was saved: the next start goes straight to the plant list
        Activity again = launch();
        // The saved code makes the splash screen go straight to the plant list, but only after an
        // asynchronous step, so this waits for the start instead of idling a fixed time.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(next(again) instanceof PlantListActivity);
    }

    static String text(View view, int id) {
        // A ClassCastException is thrown if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The notice was seen and the policy accepted, as after a first start. */
    static void pastFirstStart() {
        Context context = RuntimeEnvironment.getApplication();
        // The keys must be the ones the app reads. The policy key is derived from the hash of the
        // current policy text, so a changed policy text gives a new key and the policy is shown
        // again. commit() writes synchronously, so the values are in place before launch runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(SharedPreferencesKeys.SEEN_END_OF_SUPPORT_NOTICE.name(), true)
                .putLong(SharedPreferencesKeys.getPrivacyPolicyDocumentKey(PrivacyPolicyFragment.getPolicyHash(context)), 1L)
                .commit();
    }

    static LoginActivity loginScreen() {
        pastFirstStart();
        Activity splash = launch();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginActivity) next(splash);
    }

    static void logIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.activity_login_et_access_code)).setText(code);
        // Only submits the code; callers must wait for the dialog, toast or started activity that
        // follows.
        login.findViewById(R.id.activity_login_btn_login).performClick();
    }

    /**
     * hdpi gives a density of 1.5, which the margin check below depends on.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void aRowReusedForAnotherPlantKeepsThatPlantsImageAndStatusIconAtItsSize() {
        LoginActivity login = loginScreen();
        logIn(login, "P100-2000-3000");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(login);
        // The adapter is created only after the plants arrive from the server.
        idleUntil(() -> list.plantListAdapter != null);
        PlantListAdapter adapter = list.plantListAdapter;
        Plant barn = adapter.plants.get(0);
        Plant roof = adapter.plants.get(1);
        // Position 1 of the adapter itself is the second plant, with no offset, unlike the list
        // view's adapter above.
        ImageView icon = adapter.getView(1, null, null).findViewById(R.id.lv_item_plant_list_img_status_icon);
        // Besides the loaded images and cached status, this waits until the fake server has been
        // quiet for more than 300 ms, so no answer from an earlier request arrives later and
        // changes the rows.
        idleUntil(() -> icon.getDrawable() != null && barn.getPlantImage() != null && roof.getPlantImage() != null
                && adapter.statusCache.containsKey(barn.getToken()) && System.currentTimeMillis() - backend.server.lastAnswer > 300);
        // 4 dp on a 1.5 density screen
        assertEquals(6, ((LinearLayout.LayoutParams) icon.getLayoutParams()).rightMargin);

        // a row bound to the barn while its image and status are on their way is scrolled on to the roof
        barn.setPlantImage(null);
        // Clearing the first plant's image and cached status makes binding it start new requests.
        adapter.statusCache.remove(barn.getToken());
        // The row is bound to the first plant, then at once rebound to the second while those
        // requests are still running, as ListView recycling does when the user scrolls.
        View reused = adapter.getView(0, null, null);
        adapter.getView(1, reused, null);
        // Waits until the first plant's late answers have landed; they must not overwrite what the
        // reused row now shows.
        idleUntil(() -> barn.getPlantImage() != null && adapter.statusCache.containsKey(barn.getToken())
                && System.currentTimeMillis() - backend.server.lastAnswer > 300);
        assertEquals("Roof Weinstadt", text(reused, R.id.lv_item_plant_list_txt_plant_name));
        assertSame(roof.getPlantImage(), ((BitmapDrawable) ((ImageView) reused.findViewById(R.id.lv_item_plant_list_img_plant_image)).getDrawable()).getBitmap());
        // With this fake data the second plant's status icon is the adapter's errorBitmap, so
        // finding anything else would mean the first plant's status reached the reused row.
        assertSame(adapter.errorBitmap, ((BitmapDrawable) ((ImageView) reused.findViewById(R.id.lv_item_plant_list_img_status_icon)).getDrawable()).getBitmap());
    }

    @Test
    public void emptyOrUnknownCodeAsksForGuestAccessAndMaintenanceIsTold() {
        LoginActivity login = loginScreen();
        logIn(login, "");
        // A plain idle is enough here, because the dialog for an empty code is expected without
        // waiting on the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_confirm_dialog_message), shadowOf(login.dialog).getMessage().toString());
        login.dialog.dismiss();

        logIn(login, "P999-0000-0000");
        // An unknown code is only known to be unknown after the server answers, so this waits for
        // the dialog to appear.
        idleUntil(() -> login.dialog.isShowing());
        // Accepting the dialog logs in with guest access, which the fake data serves as a list
        // with the demo plant at position 1.
        login.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(login);
        ListView plants = list.findViewById(R.id.activity_plant_list_lv_plant_list);
        idleUntil(() -> plants.getAdapter() != null && plants.getAdapter().getCount() == 3);
        assertEquals("Demo plant", ((Plant) plants.getAdapter().getItem(1)).getName());

        // From now on the fake server reports maintenance, so even the valid code must give the
        // maintenance toast instead of a plant list.
        backend.server.maintenance = true;
        logIn(login, "P100-2000-3000");
        idleUntil(() -> login.getString(R.string.error_message_portal_under_maintenance).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShows() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the splash screen must show its no-internet dialog during launch and
        // start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = (SplashScreenActivity) launch();
        assertEquals(context.getString(R.string.error_message_no_internet), shadowOf(splash.alertDialog).getMessage().toString());
        // null means that no activity was started from the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPlantOpensTheNavigationDrawerAndTheListsSettingsItemTheSettings() {
        LoginActivity login = loginScreen();
        logIn(login, "P100-2000-3000");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(login);
        ListView plants = list.findViewById(R.id.activity_plant_list_lv_plant_list);
        idleUntil(() -> plants.getAdapter() != null && plants.getAdapter().getCount() == 4);

        // clickMenuItem calls the activity's options-item handling directly, so no menu needs to
        // be opened first.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        assertTrue(next(list) instanceof ApplicationSettingsActivity);

        // performClick on a row that is not attached to the list fires only the row's own click
        // listener, so this opens the plant only if the row carries a listener of its own.
        plants.getAdapter().getView(2, null, plants).performClick();
        NavigationActivity navigation = (NavigationActivity) next(list);
        assertEquals("Roof Weinstadt", navigation.getActionBar().getSubtitle());
        ListView drawer = (ListView) navigation.getNavigationDrawerFragment().getView();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Positions 0 and 5 are section headers with their own layout and title id; every
            // other position uses the item layout.
            items.append(text(drawer.getAdapter().getView(i, null, drawer), i == 0 || i == 5
                    ? R.id.lv_item_navigation_drawer_section_txt_title : R.id.lv_item_navigation_drawer_txt_title)).append('|');
        }
        assertEquals("Main menu|Current overview|Plant data|Analyses|Messages|Info|Help|Copyright|Privacy policy|Feedback|",
                items.toString());
    }
}
