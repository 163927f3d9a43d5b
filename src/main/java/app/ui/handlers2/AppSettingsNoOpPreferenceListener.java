/*
 * Click listener whose only effect is to return true, which reports the click as handled, so
 * tapping the entry changes nothing.
 */
package app.ui.handlers2;

import android.preference.Preference;

import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;

/**
 * The version entry only informs; a click does nothing.
 */
public class AppSettingsNoOpPreferenceListener implements Preference.OnPreferenceClickListener {

    public final ApplicationSettingsActivity activity;

    public AppSettingsNoOpPreferenceListener(ApplicationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
