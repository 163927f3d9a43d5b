/*
 * Reuses the combination listener's click handling with the analyses category titles and the
 * analyses diagram options layout, so a click opens the settings screen for analyses diagrams.
 */
package app.ui.handlers2;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;

/**
 * Opens the analyses diagram options.
 */
public class AnalysesSettingsPreferenceListener extends CombinationSettingsPreferenceListener {

    public AnalysesSettingsPreferenceListener(ApplicationSettingsActivity activity) {
        super(activity, R.string.activity_analyses_settings_pref_other,
                R.string.activity_analyses_settings_pref_diagram_selection, R.xml.analyses_diagram_options);
    }
}
