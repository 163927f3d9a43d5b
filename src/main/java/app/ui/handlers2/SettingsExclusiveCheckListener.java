/*
 * Change listener on the combination check boxes. It refuses to uncheck the only checked box among
 * the activity's plantCheckBoxPreferences. Every accepted change calls
 * IOUtils.clearLastDiagramType.
 */
package app.ui.handlers2;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.views.SettingsActivity;

/**
 * Keeps at least one value of "my combination" checked: the last checked box can't be
 * unchecked. A change makes the diagrams start from the chosen type again.
 */
public class SettingsExclusiveCheckListener implements Preference.OnPreferenceChangeListener {

    public final SettingsActivity activity;

    public SettingsExclusiveCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Checking a box is always allowed. Only unchecking is counted.
        if (!(Boolean) newValue) {
            int checked = 0;
            for (CheckBoxPreference box : activity.plantCheckBoxPreferences) {
                if (box.isChecked()) {
                    checked++;
                }
            }
            // The count is taken before the change applies. Example: A is checked and B is not, so
            // unchecking A counts 1 and is refused.
            if (checked <= 1) {
                return false;
            }
        }
        // Runs only for changes that are accepted.
        IOUtils.clearLastDiagramType(activity);
        return true;
    }
}
