/*
 * Shows a fixed list of four gesture help entries, each with an icon, a title and a text.
 * onCreateView creates the adapter, appends the entries through addDescription in display order,
 * and only then binds the adapter to the list view. All entries share the white tint held in
 * iconColor.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.content.res.Resources;
import android.graphics.Color;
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

public class GesturesFragment extends Fragment {

    /**
     * Created in onCreateView; addDescription writes into it, so it must not be called before
     * that.
     */
    public HelpDescriptionsAdapter adapter;
    public int iconColor;
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View returnView = inflater.inflate(R.layout.fragment_gestures_icons, container, false);
        adapter = new HelpDescriptionsAdapter(getActivity(), GesturesFragment.class.getName());
        resources = getResources();
        // Color.WHITE is a packed ARGB int, passed as the fourth constructor argument of every
        // entry.
        iconColor = Color.WHITE;

        // Long press
        addDescription(resources.getDrawable(R.drawable.androidphone_drag), getString(R.string.fragment_gestures_long_press_title), getString(R.string.fragment_gestures_long_press_text));

        // Zoom
        addDescription(resources.getDrawable(R.drawable.androidphone_zoom), getString(R.string.fragment_gestures_zoom_title), getString(R.string.fragment_gestures_zoom_text));

        // Property Change
        addDescription(resources.getDrawable(R.drawable.androidphone_change), getString(R.string.fragment_gestures_change_title), getString(R.string.fragment_gestures_change_text));

        // Swipe
        addDescription(resources.getDrawable(R.drawable.androidphone_scroll), getString(R.string.fragment_gestures_swipe_title), getString(R.string.fragment_gestures_swipe_text));

        ListView lv = (ListView) returnView.findViewById(R.id.fragment_gestures_icons_lv);
        lv.setAdapter(adapter);

        return returnView;
    }

    public final void addDescription(Drawable drawable, String gestureTitle, String gestureDescription) {
        IconAndGestureDescription gestureAndDescription = new IconAndGestureDescription(drawable, gestureTitle, gestureDescription, iconColor);
        // Appends straight to the adapter's public list and then notifies the adapter; the
        // notification only matters once a list view is bound to it.
        adapter.descriptions.add(gestureAndDescription);
        adapter.notifyDataSetChanged();
    }
}
