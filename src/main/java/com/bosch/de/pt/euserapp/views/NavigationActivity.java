package com.bosch.de.pt.euserapp.views;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.app.ActionBarDrawerToggle;

import app.ui.handlers2.DrawerIndicatorUpdater;
import app.ui.handlers2.NavigationDrawerToggle;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.PlantDataContentAdapter;
import com.bosch.de.pt.euserapp.fragments.CopyRightFragment;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.fragments.FeedbackFragment;
import com.bosch.de.pt.euserapp.fragments.HelpFragment;
import com.bosch.de.pt.euserapp.fragments.MessageListFragment;
import com.bosch.de.pt.euserapp.fragments.NavigationDrawerFragment;
import com.bosch.de.pt.euserapp.fragments.NotImplementedFragment;
import com.bosch.de.pt.euserapp.fragments.PrivacyPolicyFragment;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.sections.Section;
import com.bosch.de.pt.euserapp.sections.SectionItem;
import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;
import com.bosch.de.pt.euserapp.widgets.DrawerLayoutFixed;

/**
 * Provides a navigation drawer to navigate between views.
 *
 */
public class NavigationActivity extends ActivityWithRobotoRegularFont implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    // The fragment of the currently selected section. Updated when a new section is selected.
    public Fragment currentFragment;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    public NavigationDrawerFragment drawerFragment;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Stores the last selected drawer position.
     */
    public int currentPosition = -1;

    /**
     * Used during user chooses a new section to present the right type of diagram.
     */
    public boolean removeLastDiagram = false;

    public volatile Menu menu;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation);

        // The fragment managing the behaviors, interactions and presentation of the navigation drawer
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Initialize the drawer fragment
        DrawerLayoutFixed setUpDrawerLayout = (DrawerLayoutFixed) findViewById(R.id.drawer_layout);
        drawerFragment.drawerView = drawerFragment.activity.findViewById(R.id.navigation_drawer);
        drawerFragment.drawerLayout = setUpDrawerLayout;
        setUpDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        ActionBar actionBar = drawerFragment.activity.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        String userToken = IOUtils.getSavedUser(this).getToken();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Show menu for messages from notifications when the application was shut down
        if (sp.getBoolean(getString(R.string.activity_navigation_from_message_view_txt) + userToken, false)) {
            drawerFragment.selectItem(4);
        }

        // Check for an intent, e.g. when the application was restarted and a plant token was given
        handleIntent(getIntent());

        // Only when no current plant is set, the plant and count are restored from the keys
        // written in onSaveInstanceState.
        if (PlantManager.getCurrentPlant() == null) {
            PlantManager.setCurrentPlant((Plant) savedInstanceState.getSerializable("currentPlant"));
            PlantManager.setPlantNr(savedInstanceState.getInt("currentPlantNr"));
        }

        // From here on, a current plant must be set.
        getActionBar().setSubtitle(PlantManager.getCurrentPlant().getName());

        drawerToggle = new NavigationDrawerToggle(this,                    // Host Activity
                this,                    // Host Context
                (DrawerLayoutFixed) findViewById(R.id.drawer_layout),    // DrawerLayout object
                R.drawable.ic_navigation_drawer,    // navigation drawer image to replace 'Up' caret
                R.string.app_name_on_layout,        // "open drawer" description for accessibility
                R.string.app_name_on_layout);        // "close drawer" description for accessibility

        // Defer code dependent on restoration of previous instance state
        ((DrawerLayoutFixed) findViewById(R.id.drawer_layout)).post(new DrawerIndicatorUpdater(this));

        DrawerLayoutFixed drawerLayout = (DrawerLayoutFixed) findViewById(R.id.drawer_layout);
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
    }

    public void onResume() {
        removeLastDiagram = false;

        super.onResume();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * These keys must match the ones read in onCreate.
     */
    public void onSaveInstanceState(Bundle outState) {
        // Save the current plant and the number of plants.
        outState.putSerializable("currentPlant", PlantManager.getCurrentPlant());
        outState.putInt("currentPlantNr", PlantManager.getPlantNr());

        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the variable removeLastDiagram to value b.
     *
     * @see #removeLastDiagram
     */
    public void setRemoveLastDiagramType(boolean b) {
        removeLastDiagram = b;
    }

    /**
     * Creates and returns a new diagram fragment of the given type.
     * Sets the class of the fragment in the DiagramFragment#getArguments()
     *
     * @param clazz - the class name of the content adapter class
     * @return the newly created DiagramFragment
     */
    public DiagramFragment createDiagramFragment(final String clazz) {
        DiagramFragment fragment = new DiagramFragment();
        Bundle args = new Bundle();
        args.putString("class", clazz);
        // This stores the flag's value at creation time. Later changes to removeLastDiagram do not
        // reach this fragment.
        args.putBoolean("removeLastDiagram", removeLastDiagram);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The value handed to a new diagram fragment depends on the selection. The first selection
        // after onResume gives false. A different section gives true, because of the assignment
        // further down. Reselecting the same section gives false again.
        if (this.currentPosition == position) {
            // User did not select a new section, but has selected the same section
            removeLastDiagram = false;
        }
        this.currentPosition = position;

        // A drawer entry is either a SectionItem or a Section. A Section is treated as its first
        // item.
        Object object = this.drawerFragment.adapter.getItem(position);

        SectionItem item;

        if (object instanceof SectionItem) {
            item = (SectionItem) object;
        } else {
            Section section = (Section) object;
            item = section.getItems().get(0);
        }

        currentFragment = null;
        // These cases switch on the item id, not the drawer position. Ids with no case get
        // NotImplementedFragment.
        switch (item.getId()) {
            case 0:
                currentFragment = new CurrentPlantOverviewFragment();
                break;
            case 1:
                currentFragment = createDiagramFragment(PlantDataContentAdapter.class.getName());
                break;
            case 2:
                currentFragment = createDiagramFragment(AnalysesContentAdapter.class.getName());
                break;
            case 3:
                currentFragment = new MessageListFragment();
                break;
            case 4:
                currentFragment = new HelpFragment();
                break;
            case 5:
                currentFragment = new CopyRightFragment();
                break;
            case 6:
                currentFragment = new FeedbackFragment();
                break;
            case 7:
                currentFragment = new PrivacyPolicyFragment();
                break;
            default:
                currentFragment = new NotImplementedFragment();
        }
        removeLastDiagram = true;
        // This must run after currentFragment is assigned, so the saved flag describes the new
        // section.
        saveMessageViewState();

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.container, currentFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public final void saveMessageViewState() {
        // saves boolean, if messageview has been active or not. If so, a notification click will start the app, displaying the MessageView
        String userToken = IOUtils.getSavedUser(this).getToken();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        // The key combines a string resource with the user token, so each user has a separate
        // flag. onCreate reads the same key.
        editor.putBoolean(getString(R.string.activity_navigation_from_message_view_txt) + userToken, currentFragment instanceof MessageListFragment);
        editor.apply();
    }

    public void onBackPressed() {
        // Back finishes the activity instead of popping the fragments added with addToBackStack.
        finish();
    }

    public final void handleIntent(Intent intent) {
        // The "plant_token" extra holds a serialized Plant, not a token string. A missing extra
        // leaves the current plant as it is.
        Plant currentPlant = (Plant) intent.getSerializableExtra("plant_token");
        if (currentPlant != null) {
            PlantManager.setCurrentPlant(currentPlant);
            getActionBar().setSubtitle(PlantManager.getCurrentPlant().getName());
        }

        // The "messages" extra selects drawer position 4, the same one used for the saved message
        // state.
        if (intent.getBooleanExtra("messages", false)) {
            drawerFragment.selectItem(4);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            case R.id.action_diagram_options:
                i = new Intent(this, SettingsActivity.class);

                // This assumes a DiagramFragment is showing. Its adapter class name decides
                // between the plant data and analyses settings.
                if (PlantDataContentAdapter.class.getName().equals(((DiagramFragment) currentFragment).getAdapterClassName())) {
                    // we are in plant data section
                    i.putExtra(getString(R.string.activity_diagram_settings_first_category_title), getString(R.string.activity_plant_data_settings_pref_my_combination));
                    i.putExtra(getString(R.string.activity_diagram_settings_second_category_title), getString(R.string.activity_plant_data_settings_pref_diagram_selection));
                    i.putExtra(getString(R.string.activity_diagram_settings_layout_id), R.xml.plant_data_diagram_options);
                } else {
                    // we are in analyses section
                    i.putExtra(getString(R.string.activity_diagram_settings_first_category_title), getString(R.string.activity_analyses_settings_pref_other));
                    i.putExtra(getString(R.string.activity_diagram_settings_second_category_title), getString(R.string.activity_analyses_settings_pref_diagram_selection));
                    i.putExtra(getString(R.string.activity_diagram_settings_layout_id), R.xml.analyses_diagram_options);
                }

                startActivity(i);
                // Only this case returns immediately. The cases that break still pass the item to
                // the drawer toggle and then to super.
                return true;
            case R.id.action_help:
                i = new Intent(this, HelpActivity.class);
                startActivity(i);
                break;
            case R.id.action_home:
                // With exactly one plant, the overview is shown in place. Otherwise the message
                // state is saved and this activity is finished.
                if (PlantManager.getPlantNr() == 1) {
                    // There is only one plant in user
                    // Select first section
                    drawerFragment.selectItem(1);

                    // Go to Home section
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.container, new CurrentPlantOverviewFragment())
                            .addToBackStack(null)
                            .commit();
                } else {
                    this.saveMessageViewState();
                    finish();
                }
                break;
            case R.id.action_basic_data:
                i = new Intent(this, BasicDataActivity.class);
                startActivity(i);
                break;
        }
        // Lets the drawer toggle handle the home/up icon.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Removes the shown fragment on pause. A later drawer selection creates a new one.
        if (currentFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .remove(currentFragment)
                    .addToBackStack(null)
                    .commit();
        }

        super.onPause();
    }

    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the latest menu; the field is volatile so other threads see the newest reference.
        this.menu = menu;

        return super.onPrepareOptionsMenu(menu);
    }

    public NavigationDrawerFragment getNavigationDrawerFragment() {
        return drawerFragment;
    }

    @Override
    public void startActivity(Intent intent) {
        // Mail intents are wrapped in a chooser. The chooser's string form does not include the
        // wrapped intent's data, so the nested call goes to super.startActivity.
        if (intent.toString().contains("mailto")) {
            startActivity(Intent.createChooser(intent, getString(R.string.fragment_feedback_choose_email_client)));
        } else {
            super.startActivity(intent);
        }
    }

}
