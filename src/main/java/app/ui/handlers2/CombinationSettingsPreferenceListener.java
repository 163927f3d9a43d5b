/*
 * Handles a settings click by starting SettingsActivity with three extras: the text of two
 * category titles and a preference XML layout id. The extra keys are themselves string resources
 * read through the activity, so the receiving screen must use the same resources to find them. The
 * public constructor fills in the plant data values.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.preference.Preference;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;
import com.bosch.de.pt.euserapp.views.SettingsActivity;

/**
 * Opens the plant data diagram options.
 */
public class CombinationSettingsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final ApplicationSettingsActivity activity;
    /**
     * firstCategory and secondCategory are string resource ids, and layout is an XML resource id.
     */
    public final int firstCategory;
    public final int secondCategory;
    public final int layout;

    public CombinationSettingsPreferenceListener(ApplicationSettingsActivity activity) {
        this(activity, R.string.activity_plant_data_settings_pref_my_combination,
                R.string.activity_plant_data_settings_pref_diagram_selection, R.xml.plant_data_diagram_options);
    }

    /**
     * Subclasses pass their own titles and layout here.
     */
    protected CombinationSettingsPreferenceListener(ApplicationSettingsActivity activity, int firstCategory,
                                                    int secondCategory, int layout) {
        this.activity = activity;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.layout = layout;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(activity, SettingsActivity.class);
        // Titles travel as resolved text, and the layout travels as a raw int id.
        i.putExtra(activity.getString(R.string.activity_diagram_settings_first_category_title), activity.getString(firstCategory));
        i.putExtra(activity.getString(R.string.activity_diagram_settings_second_category_title), activity.getString(secondCategory));
        i.putExtra(activity.getString(R.string.activity_diagram_settings_layout_id), layout);
        activity.startActivity(i);
        return true;
    }
}
