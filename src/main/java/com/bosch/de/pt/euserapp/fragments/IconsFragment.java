/*
 * Builds the icons help list: a header row, four status icons given a shared background resource,
 * a second header row, then six action icons. Header rows go through the adapter's own
 * addDescription with a title, while each icon row is appended by addIcon, which notifies the
 * adapter after every add. The list view is bound only after all rows exist, so until then the
 * notifications only affect adapter state.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.HelpDescriptionsAdapter;
import com.bosch.de.pt.euserapp.models.IconAndGestureDescription;

public class IconsFragment extends Fragment {

    public HelpDescriptionsAdapter adapter;
    /**
     * iconColor holds android.R.color.white, which is a resource id, not a color value; both
     * fields are passed in the same constructor slot of addIcon.
     */
    public int iconColor, backgroundResId;
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View returnView = inflater.inflate(R.layout.fragment_gestures_icons, container, false);
        resources = getResources();
        iconColor = android.R.color.white;
        // This one id is passed to each of the four status icons below.
        backgroundResId = R.drawable.shape_system_status_section_positive_value_background;

        // Gets this class's name as its second argument, just as GesturesFragment passes its own.
        adapter = new HelpDescriptionsAdapter(getActivity(), IconsFragment.class.getName());

        // add first section header;
        IconAndGestureDescription headerDescription = new IconAndGestureDescription();
        adapter.addDescription(headerDescription, getString(R.string.fragment_icons_overview_header_text));

        // Performance
        addIcon(resources.getDrawable(R.drawable.ic_current_overview_system_status_pv_production_on_with_bg),
                getString(R.string.fragment_icons_performace_title_text),
                getString(R.string.fragment_icons_performace_description_text), backgroundResId);

        // Grid Usage
        addIcon(resources.getDrawable(R.drawable.ic_current_overview_system_status_grid_usage_on_with_bg),
                getString(R.string.fragment_icons_grid_usage_title_text),
                getString(R.string.fragment_icons_grid_usage_description_text), backgroundResId);

        // Self sufficiency
        addIcon(resources.getDrawable(R.drawable.ic_current_overview_system_status_self_sufficiency_on_with_bg),
                getString(R.string.fragment_icons_self_consumption_title_text),
                getString(R.string.fragment_icons_self_consumption_description_text), backgroundResId);

        // State of charge
        addIcon(resources.getDrawable(R.drawable.ic_current_overview_system_status_battery_status_on_with_bg),
                getString(R.string.fragment_icons_state_of_charge_title_text),
                getString(R.string.fragment_icons_state_of_charge_description_text), backgroundResId);

        // add second section header;
        headerDescription = new IconAndGestureDescription();
        // A new empty entry is created for the second header instead of reusing the first object,
        // which is already in the adapter's list.
        adapter.addDescription(headerDescription, getString(R.string.fragment_icons_overview_icons_header_text));

        // Home
        addIcon(resources.getDrawable(R.drawable.ic_action_plant_blue),
                getString(R.string.fragment_icons_home_title_text),
                getString(R.string.fragment_icons_home_description_text), iconColor);

        // Period
        addIcon(resources.getDrawable(R.drawable.ic_action_calandar_blue),
                getString(R.string.fragment_icons_period_title_text),
                getString(R.string.fragment_icons_period_description_text), iconColor);

        // Settings
        addIcon(resources.getDrawable(R.drawable.ic_action_settings_blue),
                getString(R.string.fragment_icons_settings_title_text),
                getString(R.string.fragment_icons_settings_description_text), iconColor);

        // Settings - Graph
        addIcon(resources.getDrawable(R.drawable.ic_action_diagram_blue),
                getString(R.string.fragment_icons_settings_graph_title_text),
                getString(R.string.fragment_icons_settings_graph_description_text), iconColor);

        // Now
        addIcon(resources.getDrawable(R.drawable.ic_action_now_blue),
                getString(R.string.fragment_icons_now_title_text),
                getString(R.string.fragment_icons_now_description_text), iconColor);

        // Info
        addIcon(resources.getDrawable(R.drawable.ic_action_about_blue),
                getString(R.string.fragment_icons_info_title_text),
                getString(R.string.fragment_icons_info_description_text), iconColor);

        // Uses the same layout and list id as GesturesFragment, so both help tabs share one list
        // layout.
        ListView lv = (ListView) returnView.findViewById(R.id.fragment_gestures_icons_lv);
        lv.setAdapter(adapter);

        return returnView;
    }

    /**
     * The adapter must already exist, so this is only valid after onCreateView has created it;
     * rows appear in call order.
     */
    public final void addIcon(Drawable drawable, String title, String gestureDescription, int iconBackgroundResId) {
        IconAndGestureDescription iconAndDescription = new IconAndGestureDescription(drawable, title, gestureDescription, iconBackgroundResId);
        adapter.descriptions.add(iconAndDescription);
        adapter.notifyDataSetChanged();
    }
}
