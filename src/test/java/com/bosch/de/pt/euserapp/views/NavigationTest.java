/*
 * Covers the screens reached after opening a plant: the overview, messages, basic data,
 * application settings and the diagram options screen, all with the StubBackend rule in place.
 * openPlant is the shared entry point, also used by DiagramTest and HelpTest. It stores an access
 * code, launches the app, waits for the plant list and taps a row. Each test then follows started
 * activities with StartTest.next and reads views with StartTest.text. It idles the main looper or
 * polls with idleUntil wherever values appear only after posted work has run.
 */
package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static com.bosch.de.pt.euserapp.views.StartTest.next;
import static com.bosch.de.pt.euserapp.views.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.adapters.MessageListAdapter;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.fragments.MessageListFragment;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.bosch.de.pt.euserapp.testing.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /** Starts the app with a saved access code and taps the plant at the given list position. */
    public static NavigationActivity openPlant(int row) {
        StartTest.pastFirstStart();
        // commit() writes the access code before returning, so the launch below already finds it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), "P100-2000-3000").commit();
        Activity splash = StartTest.launch();
        // Waits until the splash screen has started its next activity.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(splash);
        ListView plants = list.findViewById(R.id.activity_plant_list_lv_plant_list);
        // Waits until the list holds its four plants, so row must be below 4.
        idleUntil(() -> plants.getAdapter() != null && plants.getAdapter().getCount() == 4);
        // Builds the row's view from the adapter and clicks it; row 2 is the third plant.
        plants.getAdapter().getView(row, null, plants).performClick();
        return (NavigationActivity) next(list);
    }

    @Test
    public void overviewShowsTheStubsValuesAndItsSectionsOpenDiagramsAndMessages() {
        NavigationActivity navigation = openPlant(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navigation.currentFragment instanceof CurrentPlantOverviewFragment);
        View overview = navigation.currentFragment.getView();
        // Polls until the yields and the PV production have texts and the message section title
        // mentions 2 messages.
        idleUntil(() -> !text(overview, R.id.fragment_current_overview_table_yield_total_value_text).isEmpty()
                && !text(overview, R.id.fragment_current_overview_table_yield_day_value_text).isEmpty()
                && !text(overview, R.id.lv_item_current_overview_system_status_pv_production_value).isEmpty()
                && text(overview, R.id.fragment_current_overview_message_section_txt_title).contains("2"));
        // The self-sufficiency text must read "of", a digit, anything, then " kW", as in "of 9.8
        // kW".
        assertTrue(text(overview, R.id.lv_item_current_overview_system_status_self_sufficiency_value).matches("of \\d.* kW"));
        assertTrue(text(overview, R.id.fragment_current_overview_table_yield_total_value_text).endsWith("MWh"));
        assertTrue(text(overview, R.id.fragment_current_overview_table_revenue_total_value_text).endsWith("€"));
        assertEquals("Self-sufficiency", text(overview, R.id.fragment_current_overview_table_battery_info_name_text));
        // The status section shows the error text.
        assertEquals(navigation.getString(R.string.fragment_current_overview_system_status_error),
                text(overview, R.id.fragment_current_overview_status_section_value_text));

        // Tapping the PV production icon opens a diagram section.
        overview.findViewById(R.id.lv_item_current_overview_system_status_pv_production_icon_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navigation.currentFragment instanceof DiagramFragment);
        navigation.onBackPressed();
    }

    @Test
    public void messagesAreListedOpenedReadAndDeleted() throws Exception {
        NavigationActivity navigation = openPlant(2);
        shadowOf(Looper.getMainLooper()).idle();
        View overview = navigation.currentFragment.getView();
        // The message count in the section title must show before the list is opened.
        idleUntil(() -> text(overview, R.id.fragment_current_overview_message_section_txt_title).contains("2"));
        overview.findViewById(R.id.fragment_current_overview_message_section).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navigation.currentFragment instanceof MessageListFragment);
        ListView list = navigation.currentFragment.getView().findViewById(R.id.fragment_message_list_lv_message_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the inverter alarm; its view is built by the adapter, not taken from the list
        // on screen.
        View alarm = list.getAdapter().getView(1, null, list);
        assertEquals("Inverter mcr2 is off", text(alarm, R.id.lv_item_message_list_txt_title));

        alarm.performClick();
        DetailedMessageActivity detail = (DetailedMessageActivity) next(navigation);
        assertEquals("Inverter mcr2 has fed nothing into the grid for 230 minutes.", text(detail.getWindow().getDecorView(), R.id.activity_detailed_message_txt));
        // The previous menu item moves the detail screen on to the other message.
        shadowOf(detail).clickMenuItem(R.id.action_previous_possible);
        assertEquals("Self-sufficiency of 95.5 %", text(detail.getWindow().getDecorView(), R.id.activity_detailed_message_txt_title));
        // Once both messages have been viewed, the message count for the current plant is 0.
        assertEquals(0, new DatabaseController(detail).getMessageCount(PlantManager.getCurrentPlant()));
        // Deleting shows the success toast and closes the detail screen.
        detail.findViewById(R.id.activity_detailed_message_delete_button).performClick();
        assertEquals(detail.getString(R.string.message_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        // several selected in the list are deleted together
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        // Ticking row 1's checkbox selects it. Calling the action mode callback with its delete
        // item then deletes the selection, as the menu tap would.
        adapter.getView(1, null, list).findViewById(R.id.lv_item_message_list_checkBox).performClick();
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionModeCallback.deleteItem);
        assertEquals(1, adapter.getCount());
        // After both deletions the adapter shows one row, while no notification is left stored for
        // the plant.
        assertTrue(new DatabaseController(detail).notificationDao.findByPlant(PlantManager.getCurrentPlant()).isEmpty());
    }

    @Test
    public void basicDataShowsThePlantsOperatorSiteAndEquipment() {
        NavigationActivity navigation = openPlant(2);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(navigation).clickMenuItem(R.id.action_basic_data);
        BasicDataActivity basicData = (BasicDataActivity) next(navigation);
        ExpandableListView list = basicData.findViewById(R.id.activity_basic_data_lv_plant_list);
        // Group 0 is the plant header; getGroupView is asked directly for a fresh view.
        View header = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        // Polls until the plant image has loaded as a bitmap; the progress bar and notification
        // badge must then not be visible.
        idleUntil(() -> ((ImageView) header.findViewById(R.id.lv_item_plant_list_img_plant_image)).getDrawable() instanceof BitmapDrawable);
        assertNotEquals(View.VISIBLE, header.findViewById(R.id.lv_item_plant_list_notification_layout).getVisibility());
        assertNotEquals(View.VISIBLE, header.findViewById(R.id.lv_item_plant_list_pb_plant_image).getVisibility());
        // Child 0 of group 0 holds the operator, site and equipment values.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Anna Maier", text(child, R.id.lv_expandable_plant_operator_value));
        assertEquals("Weinstadt", text(child, R.id.lv_expandable_plant_site_value));
        // Only the leading digits of power and battery are checked, so the units after them may
        // vary.
        assertTrue(text(child, R.id.lv_expandable_plant_power_value).startsWith("9.8"));
        assertTrue(text(child, R.id.lv_expandable_plant_battery_value).startsWith("6"));
        assertTrue(text(child, R.id.lv_expandable_plant_inverter_value).contains("mcr2"));
        assertEquals("Solar module c-Si M60", text(child, R.id.lv_expandable_plant_module_value));
    }

    @Test
    public void applicationSettingsShowVersionAndCodeOpenDiagramSettingsAndLogOut() {
        StartTest.pastFirstStart();
        Context context = RuntimeEnvironment.getApplication();
        // The settings screen reads the access code from preferences, so it is stored before the
        // activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), "P100-2000-3000").commit();
        ApplicationSettingsActivity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        assertEquals("3.0.2", settings.versionPreference.getSummary().toString());
        assertEquals("P100-2000-3000", settings.accessCodePreference.getSummary().toString());
        // Preload and notifications are both checked without any prior choice.
        assertTrue(((CheckBoxPreference) settings.findPreference(context.getString(R.string.application_settings_preload_key))).isChecked());
        assertTrue(((CheckBoxPreference) settings.findPreference(context.getString(R.string.application_settings_notifications_key))).isChecked());

        // The click listener is called directly; each diagram preference must start the settings
        // screen with its own options layout.
        settings.plantDataPreference.getOnPreferenceClickListener().onPreferenceClick(settings.plantDataPreference);
        assertEquals(R.xml.plant_data_diagram_options, shadowOf(settings).getNextStartedActivity()
                .getIntExtra(context.getString(R.string.activity_diagram_settings_layout_id), 0));
        settings.analysesPreference.getOnPreferenceClickListener().onPreferenceClick(settings.analysesPreference);
        assertEquals(R.xml.analyses_diagram_options, shadowOf(settings).getNextStartedActivity()
                .getIntExtra(context.getString(R.string.activity_diagram_settings_layout_id), 0));

        // Choosing the access code logs out: the login screen starts and the saved code is
        // removed.
        settings.accessCodePreference.getOnPreferenceClickListener().onPreferenceClick(settings.accessCodePreference);
        assertTrue(next(settings) instanceof LoginActivity);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains(SharedPreferencesKeys.SAVED_USER_TOKEN.name()));
    }

    @Test
    public void diagramOptionsKeepTheChosenTypeAndAtLeastOneCombinationValue() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), "P100-2000-3000").commit();
        // The intent carries the two category titles and the plant data options layout that
        // SettingsActivity is started with.
        Intent intent = new Intent(context, SettingsActivity.class)
                .putExtra(context.getString(R.string.activity_diagram_settings_first_category_title), context.getString(R.string.activity_plant_data_settings_pref_my_combination))
                .putExtra(context.getString(R.string.activity_diagram_settings_second_category_title), context.getString(R.string.activity_plant_data_settings_pref_diagram_selection))
                .putExtra(context.getString(R.string.activity_diagram_settings_layout_id), R.xml.plant_data_diagram_options);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        // Clicking box 2 checks it and unchecks box 0, so only one diagram type is chosen at a
        // time, and the choice is stored for the options manager.
        CheckBoxPreference grid = settings.checkBoxPreferences.get(2);
        settings.onPreferenceClick(grid);
        assertTrue(grid.isChecked());
        assertFalse(settings.checkBoxPreferences.get(0).isChecked());
        assertEquals(PlantDataDiagramType.GRID_USAGE_DIAGRAM,
                PlantDataDiagramOptionsManager.getSelectedDiagramOptions(context).getSelectedDiagramType());

        List<CheckBoxPreference> boxes = settings.plantCheckBoxPreferences;
        // Unchecking every combination box but the first is accepted. setChecked is called by hand
        // because calling the listener does not change the box.
        for (int i = 1; i < boxes.size(); i++) {
            assertTrue(boxes.get(i).getOnPreferenceChangeListener().onPreferenceChange(boxes.get(i), false));
            boxes.get(i).setChecked(false);
        }
        // The last checked box refuses to be unchecked, so at least one combination value always
        // stays chosen.
        assertFalse(boxes.get(0).getOnPreferenceChangeListener().onPreferenceChange(boxes.get(0), false));
    }
}
