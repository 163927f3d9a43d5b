package app.ui.handlers2;

import android.content.Intent;
import android.preference.Preference;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;
import com.bosch.de.pt.euserapp.views.SettingsActivity;

/**
 * Opens the analyses diagram options.
 */
public class AnalysesSettingsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final ApplicationSettingsActivity activity;

    public AnalysesSettingsPreferenceListener(ApplicationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(activity, SettingsActivity.class);
        i.putExtra(activity.getString(R.string.activity_diagram_settings_first_category_title), activity.getString(R.string.activity_analyses_settings_pref_other));
        i.putExtra(activity.getString(R.string.activity_diagram_settings_second_category_title), activity.getString(R.string.activity_analyses_settings_pref_diagram_selection));
        i.putExtra(activity.getString(R.string.activity_diagram_settings_layout_id), R.xml.analyses_diagram_options);
        activity.startActivity(i);
        return true;
    }
}
