/*
 * Builds a diagram-options preference screen whose XML resource and two category keys come from
 * the launching Intent. For plant-data diagrams it adds one checkbox per MyCombinationPreference
 * to the first category and radio buttons to the second; for analyses diagrams it adds only the
 * radio buttons. onPreferenceClick keeps the radio buttons exclusive and shows the first category
 * only while the my-combination radio button is checked. All keys end in the user token, so each
 * user keeps separate stored choices.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.widget.ImageView;

import app.ui.handlers2.SettingsExclusiveCheckListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.settingstypes.DiagramType;
import com.bosch.de.pt.euserapp.settingstypes.MyCombinationPreference;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.widgets.BoschRadioButtonPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    /**
     * Holds every radio button added by addRadioButtonPreferences; onPreferenceClick walks this
     * list to keep exactly the clicked one checked.
     */
    public List<CheckBoxPreference> checkBoxPreferences = new ArrayList<>();
    public List<CheckBoxPreference> plantCheckBoxPreferences = new ArrayList<>();
    public String userToken;
    public BoschRadioButtonPreference myCombinationPreference;
    public PreferenceCategory firstCategory;
    public PreferenceCategory secondCategory;
    public String firstCategoryTitle;
    public String secondCategoryTitle;
    public int layoutId;
    public PreferenceScreen rootScreen;

    /**
     * secondCategory is looked up again here from secondCategoryTitle, so this works even if the
     * field was not yet set. Each key is the type's string form, then "r", then the user token.
     */
    public final void addRadioButtonPreferences(List<? extends DiagramType> types) {
        this.secondCategory = (PreferenceCategory) findPreference(secondCategoryTitle);

        for (DiagramType type : types) {
            BoschRadioButtonPreference radioButtonPreference = new BoschRadioButtonPreference(this);
            String key = type + "r" + this.userToken;
            radioButtonPreference.setLayoutResource(R.layout.preference_custom_radiobutton);
            radioButtonPreference.setKey(key);
            radioButtonPreference.setTitle(this.getString(type.getResourceId()));
            radioButtonPreference.setOnPreferenceClickListener(this);
            radioButtonPreference.setChecked(false);
            // Only types equal to the last list element start checked and default to true, so with
            // no saved state the last diagram type is the preselected radio button.
            if (type.equals(types.get(types.size() - 1))) {
                radioButtonPreference.setChecked(true);
                radioButtonPreference.setDefaultValue(true);
            }

            this.checkBoxPreferences.add(radioButtonPreference);
            this.secondCategory.addPreference(radioButtonPreference);
            // Keeps the my-combination radio button so that onCreate and onPreferenceClick can
            // show or hide the first category from its checked state.
            if (type.equals(PlantDataDiagramType.MY_COMBINATION_DIAGRAM)) {
                this.myCombinationPreference = radioButtonPreference;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userToken = IOUtils.getSavedUser(this).getToken();
        Intent intent = this.getIntent();
        this.firstCategoryTitle = intent.getStringExtra(this.getString(R.string.activity_diagram_settings_first_category_title));
        this.secondCategoryTitle = intent.getStringExtra(this.getString(R.string.activity_diagram_settings_second_category_title));
        // Falls back to the analyses options layout when the Intent carries no layout id, which
        // selects the else branch below.
        this.layoutId = intent.getIntExtra(this.getString(R.string.activity_diagram_settings_layout_id),
                R.xml.analyses_diagram_options);
        this.addPreferencesFromResource(layoutId);
        this.rootScreen = this.getPreferenceScreen();
        this.firstCategory = (PreferenceCategory) this
                .findPreference(firstCategoryTitle);
        this.secondCategory = (PreferenceCategory) this
                .findPreference(secondCategoryTitle);
        ActionBar bar = this.getActionBar();
        // No null check, so this screen assumes an action bar is present.
        bar.setDisplayHomeAsUpEnabled(true);
        ImageView upImage = (ImageView) this.findViewById(android.R.id.home);
        int left = (int) this.getResources().getDimension(R.dimen.action_bar_icon_left_padding);
        int right = (int) this.getResources().getDimension(R.dimen.action_bar_icon_right_padding);

        upImage.setPadding(left, 0, right, 0);
        CheckBoxPreference preference;

        // Options for plant-data diagrams are loaded lazily here only when the manager's static
        // list is still null.
        if (this.layoutId == R.xml.plant_data_diagram_options) {
            if (PlantDataDiagramOptionsManager.checkboxPreferences == null) {
                PlantDataDiagramOptionsManager.loadNecessaryOptions(this);
            }

            List<MyCombinationPreference> checkboxPreferences = PlantDataDiagramOptionsManager.checkboxPreferences;
            this.firstCategory = (PreferenceCategory) this.findPreference(this.firstCategoryTitle);

            MyCombinationPreference p;
            // The update part of this for loop adds the checkbox built in the body to the first
            // category. Each checkbox is keyed by the option name plus the user token and starts
            // checked.
            for (Iterator iter = checkboxPreferences.iterator(); iter.hasNext(); this.firstCategory.addPreference(preference)) {
                p = (MyCombinationPreference) iter.next();
                preference = new CheckBoxPreference(this);
                preference.setLayoutResource(R.layout.preference_custom_checkbox);
                preference.setKey(p.name() + this.userToken);
                preference.setOnPreferenceChangeListener(new SettingsExclusiveCheckListener(SettingsActivity.this));
                preference.setChecked(true);
                preference.setTitle(this.getString(p.getResourceId()));
                this.plantCheckBoxPreferences.add(preference);
            }

            this.addRadioButtonPreferences(PlantDataDiagramOptionsManager.getRadioDiagramTypes(this));
            // If the my-combination radio button is not checked, the first category is taken off
            // the screen at start.
            if (this.myCombinationPreference != null && !this.myCombinationPreference.isChecked()) {
                this.rootScreen.removePreference(this.firstCategory);
            }
        } else {
            List analysesDiagram = AnalysesDiagramOptionsManager.getAnalysesDiagramTypes();
            this.addRadioButtonPreferences(analysesDiagram);
        }

        // Removes the list dividers between preference rows.
        getListView().setDivider(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Any radio click clears the stored last diagram type before the selection changes.
        IOUtils.clearLastDiagramType(this);
        Iterator iterator = checkBoxPreferences.iterator();

        while (iterator.hasNext()) {
            CheckBoxPreference c = (CheckBoxPreference) iterator.next();
            // Compares keys, so only the clicked radio button ends checked; for example, clicking
            // the second of three leaves the first and third unchecked.
            if (c.getKey().equals(preference.getKey())) {
                c.setChecked(true);
            } else {
                c.setChecked(false);
            }
        }

        // Only the plant-data layout has the first category to toggle; it is removed when
        // my-combination is unchecked and added back when it is checked.
        if (layoutId == R.xml.plant_data_diagram_options && this.myCombinationPreference != null) {
            if (!this.myCombinationPreference.isChecked()) {
                rootScreen.removePreference(firstCategory);
            } else {
                rootScreen.addPreference(firstCategory);
            }
        }

        // Returning false lets the preference's own click handling run as well.
        return false;
    }

}
