/*
 * Settings screen built from a preference XML resource: it looks up four preferences by key, shows
 * gray summaries for the app version, the saved access token and the diagram types chosen in two
 * option managers, and attaches a click listener to each. onCreate must find the preferences
 * before it calls updateSummaries, which dereferences all four fields. The summaries are refreshed
 * again in onRestart, so values changed in screens opened from here are shown when the user comes
 * back.
 */
package com.bosch.de.pt.euserapp.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ImageView;

import app.ui.handlers2.AnalysesSettingsPreferenceListener;
import app.ui.handlers2.AppSettingsNoOpPreferenceListener;
import app.ui.handlers2.CombinationSettingsPreferenceListener;
import app.ui.handlers2.LogoutPreferenceListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.utils.IOUtils;

public class ApplicationSettingsActivity extends PreferenceActivity {

    public SharedPreferences preferences;
    public Preference versionPreference;
    public Preference accessCodePreference;
    public Preference plantDataPreference;
    public Preference analysesPreference;

    /**
     * Builds every summary the same way: wrap the text in a SpannableString and color its whole
     * length with one shared gray span. A preference field that is still null makes this throw.
     */
    public final void updateSummaries() {
        ForegroundColorSpan span = new ForegroundColorSpan(getResources()
                .getColor(R.color.gray_153_153_153));

        String version = "3.0.2";
        SpannableString spannableVersion = new SpannableString(version);
        spannableVersion.setSpan(span, 0, spannableVersion.length(), 0);
        versionPreference.setSummary(spannableVersion);

        // getSavedUser returns the guest user when no token is stored in the default shared
        // preferences.
        String accessCode = IOUtils.getSavedUser(this).getToken();
        SpannableString spannableAccessCode = new SpannableString(accessCode);
        spannableAccessCode.setSpan(span, 0, spannableAccessCode.length(), 0);
        accessCodePreference.setSummary(spannableAccessCode);

        // Each selected diagram type carries a string resource id, resolved here to the localized
        // name shown as the summary.
        String plantDataType = getString(PlantDataDiagramOptionsManager.getSelectedDiagramOptions(this)
                .getSelectedDiagramType().getResourceId());
        SpannableString spannableAppSettingsPlantData = new SpannableString(plantDataType);
        spannableAppSettingsPlantData.setSpan(span, 0, spannableAppSettingsPlantData.length(), 0);
        plantDataPreference.setSummary(spannableAppSettingsPlantData);

        String analysesTabTitle = getString(AnalysesDiagramOptionsManager.getSelectedOptions(this)
                .getSelectedDiagramType().getResourceId());
        SpannableString spannableAppSettingsAlarms = new SpannableString(analysesTabTitle);
        spannableAppSettingsAlarms.setSpan(span, 0, spannableAppSettingsAlarms.length(), 0);
        analysesPreference.setSummary(spannableAppSettingsAlarms);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findPreference calls below, which return null for keys not in the
        // inflated XML.
        addPreferencesFromResource(R.xml.application_settings);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        versionPreference = findPreference("application_settings_version");
        accessCodePreference =
                findPreference("application_settings_access_code");
        plantDataPreference = findPreference("application_settings_plant_data");
        analysesPreference = findPreference("application_settings_analyses");

        getActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView home = (ImageView) findViewById(android.R.id.home);
        home.setPadding((int)getResources().getDimension(R.dimen.action_bar_icon_left_padding), 0,
                (int)getResources().getDimension(R.dimen.action_bar_icon_right_padding), 0);

        updateSummaries();

        // Listeners are attached after the summaries are filled; each receives this activity.
        versionPreference.setOnPreferenceClickListener(new AppSettingsNoOpPreferenceListener(this));
        accessCodePreference.setOnPreferenceClickListener(new LogoutPreferenceListener(this));
        analysesPreference.setOnPreferenceClickListener(new AnalysesSettingsPreferenceListener(this));
        plantDataPreference.setOnPreferenceClickListener(
                new CombinationSettingsPreferenceListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow, enabled in onCreate, simply closes the screen.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // onRestart runs when the activity returns from the stopped state, such as after another
        // screen opened from here closes, so the summaries pick up new choices.
        updateSummaries();
    }
}
