package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.plant.listeners.NavigationRefreshReceiver;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.NavigationDrawerAdapter;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.sections.Section;
import com.bosch.de.pt.euserapp.sections.SectionItem;
import com.bosch.de.pt.euserapp.views.ApplicationSettingsActivity;
import com.bosch.de.pt.euserapp.widgets.DrawerLayoutFixed;

import java.util.LinkedList;

/**
 * Fragment for navigation drawer menu.
 * @see android.app.Fragment
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public NavigationDrawerCallbacks callbacks;

    /**
     * Receiver for notification refresh broadcasts.
     */
    public BroadcastReceiver refreshReceiver;

    /**
     * Drawer layout that contains the navigation drawer.
     */
    public DrawerLayoutFixed drawerLayout;

    /**
     * View of the drawerLayout.
     */
    public View drawerView;

    /**
     * ListView for Navigation.
     */
    public ListView drawerList;

    /**
     * Adapter for NavigationDrawer's ListView.
     */
    public NavigationDrawerAdapter adapter;

    /**
     * Remember the current position.
     */
    public int selectedPosition = 0;

    /**
     * Activity reference for retrieving some data and context.
     */
    public Activity activity;


    /**
     * Select an item on the List of the drawer based on the given position.
     *
     * @param position Position which corresponds to the index of the item.
     */
    public void selectItem(int position) {
        // Stores the position first so onSaveInstanceState and onResume reapply the same item.
        // adapter is used without a null check, so this must not run before onCreateView has
        // created it.
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView, true);
        }
        if (callbacks != null) {
            // callbacks is cleared in onDetach, so a selection made after detaching does not reach
            // the old activity.
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needed so this fragment receives onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);

        // Select either the saved position or the default one (first item).
        selectItem(selectedPosition);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast makes a host that does not implement the interface fail when the fragment
            // is attached, not on the first item selection.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach has already run, so getActivity() returns the host here. The field is later
        // used for the action bar, the adapter and receiver registration.
        activity = getActivity();

        if (savedInstanceState != null) {
            // Restored before onCreateView and onActivityCreated read it, so the checked row
            // survives recreation.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Menu should only be inflated when drawer is open.
        if (drawerLayout != null && isDrawerOpen()) {
            // isDrawerOpen dereferences drawerLayout, which is why the null check comes first.
            inflater.inflate(R.menu.menu_navigation_drawer_opened, menu);

            // Customize the ActionBar.
            ActionBar actionBar = activity.getActionBar();
            // getActionBar() is used without a null check, so the host activity must have an
            // action bar.
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setTitle(R.string.app_name_on_layout);
            actionBar.setSubtitle(null);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the listview.
        drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation, container, false);

        // Clicks go through selectItem, so the adapter, the list, the drawer and the callback stay
        // in step.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // Initialize the adapter for the drawerList with the data.
        final LinkedList<Section> sections = new LinkedList<>();
        final LinkedList<SectionItem> sectionsMainItems = new LinkedList<>();
        final LinkedList<SectionItem> sectionsInfoItems = new LinkedList<>();

        sectionsMainItems.add(new SectionItem(0, getString(R.string.fragment_navigation_current_overview)));
        sectionsMainItems.add(new SectionItem(1, getString(R.string.fragment_navigation_plant_data)));
        sectionsMainItems.add(new SectionItem(2, getString(R.string.fragment_navigation_analyses)));
        sectionsMainItems.add(new SectionItem(3, getString(R.string.fragment_navigation_messages)));
        sectionsInfoItems.add(new SectionItem(4, getString(R.string.fragment_navigation_help)));
        sectionsInfoItems.add(new SectionItem(5, getString(R.string.fragment_navigation_copyright)));
        // Ids do not follow list order: privacy policy (id 7) is listed before feedback (id 6).
        // selectItem receives the list position, not this id.
        sectionsInfoItems.add(new SectionItem(7, getString(R.string.fragment_navigation_privacy_policy)));
        sectionsInfoItems.add(new SectionItem(6, getString(R.string.fragment_navigation_feedback)));

        // Create sections that consist of items.
        final Section sectionMainItems = new Section(getString(R.string.fragment_navigation_section_main_menu), sectionsMainItems);
        final Section sectionInfo = new Section(getString(R.string.fragment_navigation_section_info), sectionsInfoItems);

        // Add the sections to the list of sections.
        sections.add(sectionMainItems);
        sections.add(sectionInfo);

        adapter = new NavigationDrawerAdapter(activity, sections);
        drawerList.setAdapter(adapter);
        // Marks a restored position as checked right away; onActivityCreated later calls
        // selectItem with the same value.
        drawerList.setItemChecked(selectedPosition, true);

        // Register BroadcastReceiver to get notification refresh broadcasts.
        if (this.refreshReceiver == null) {
            // The null check registers only one receiver even if the view is created again.
            // onDetach unregisters it and clears the field, so the next onCreateView after
            // reattaching registers a new one.
            this.refreshReceiver = new NavigationRefreshReceiver(this);

            // The action is the enum constant's name, which is the same action GcmIntentService
            // puts on its refreshIntent.
            final IntentFilter filter = new IntentFilter(BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name());
            activity.registerReceiver(this.refreshReceiver, filter);
        }

        return drawerList;
    }

    @Override
    public void onDetach() {
        if (this.refreshReceiver != null) {
            // Unregisters from the same activity it was registered with in onCreateView.
            activity.unregisterReceiver(this.refreshReceiver);

            this.refreshReceiver = null;
        }

        super.onDetach();
        callbacks = null;
    }

    /**
     * Method to check whether the main drawer is opened or not.
     * @return Boolean indicating whether the drawer is open or not.
     */
    public boolean isDrawerOpen() {
        // Throws NullPointerException if drawerLayout has not been assigned.
        return drawerLayout.isDrawerOpen(drawerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Perform specific actions if a certain item was selected, otherwise use default action.
        if (item.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(item);
        }

        // Open the Settings View.
        final Intent intent = new Intent(activity, ApplicationSettingsActivity.class);
        startActivity(intent);

        return true;
    }

    @Override
    public void onResume() {
        // selectItem runs on every resume, so the callback is notified again each time, even when
        // the position has not changed.
        super.onResume();

        // Make sure that the selected item is selected in the menu.
        selectItem(selectedPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate. A missing key gives 0, the first item.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * Interface defining a callback to navigate after one of the menu items has been selected.
     */
    public interface NavigationDrawerCallbacks {

        /**
         * Called when an item in the navigation drawer is selected.
         * @param position Position of the item.
         */
        void onNavigationDrawerItemSelected(int position);
    }

}
