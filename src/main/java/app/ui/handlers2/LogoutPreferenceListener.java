/*
 * Handles the logout click. It removes the saved token from the default shared preferences, clears
 * PlantManager's plant list and current plant, and starts LoginActivity in a fresh task before
 * finishing the settings screen.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;
import com.bosch.de.pt.euserapp.views.LoginActivity;

/**
 * Logs out: the saved access code is removed and the login screen replaces every open screen.
 */
public class LogoutPreferenceListener implements Preference.OnPreferenceClickListener {

    public final ApplicationSettingsActivity activity;

    public LogoutPreferenceListener(ApplicationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // apply writes to disk in the background, but later reads in this process already see the
        // removal.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                .remove(SharedPreferencesKeys.SAVED_USER_TOKEN.name()).apply();
        // Clearing both values leaves no plant of the old session for other screens.
        PlantManager.setPlants(null);
        PlantManager.setCurrentPlant(null);
        Intent login = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes all existing screens, so back cannot return to
        // logged-in screens.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(login);
        activity.finish();
        return true;
    }
}
