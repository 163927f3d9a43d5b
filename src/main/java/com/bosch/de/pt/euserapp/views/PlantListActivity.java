/*
 * Shows the signed-in user's plants in a list. loadPlants points the API at the saved user's
 * token, requests that user's plant tokens, then fetches each plant by token with one shared
 * PlantListLoadCallback. An empty token list shows an empty list with the empty-text view, and an
 * error hands an empty list to PlantListErrorDialogRunnable on the UI thread. setPlantsAndShowList
 * sorts the plants, stores them in PlantManager, builds a new adapter and hides the progress bar.
 * Two broadcast receivers redraw the list while the activity is between onResume and onPause, and
 * MainService is started in onCreate and stopped in onDestroy.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.plant.callbacks.PlantTokenListCallback;
import app.ui.handlers2.PlantListErrorDialogRunnable;
import app.ui.handlers2.PlantListLoadCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.PlantListAdapter;
import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.service.MainService;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PlantListActivity extends ActivityWithRobotoRegularFont {
    /**
     * Stays null until plants are first shown; onResume uses null to choose between loading plants
     * and only redrawing.
     */
    public PlantListAdapter plantListAdapter;
    public static final String TAG = PlantListActivity.class.getSimpleName();
    public BroadcastReceiver refreshReceiver;
    public BroadcastReceiver plantsRefreshedReceiver;
    public Intent serviceIntent;
    public ComponentName serviceComponent;
    public ProgressBar progressBar;
    public ListView plantListView;

    /**
     * Static entry point that just runs loadPlants on the given activity.
     */
    public static void reloadPlants(PlantListActivity activity) {
        activity.loadPlants();
    }

    /**
     * A null list is ignored, so the adapter, the progress bar and PlantManager are left as they
     * were.
     */
    public static void setPlantsAndShowList(PlantListActivity activity, List plants) {
        if (plants != null) {
            // Sorts in place, so the elements must be mutually Comparable, and the same sorted
            // list object goes to PlantManager, the adapter and the options manager.
            Collections.sort(plants);
            PlantManager.setPlants(plants);
            // Builds a fresh adapter on every call, so any statusCache held by the previous
            // adapter is dropped.
            activity.plantListAdapter = new PlantListAdapter(activity, plants);
            activity.plantListView.setAdapter(activity.plantListAdapter);
            activity.progressBar.setVisibility(View.INVISIBLE);
            PlantDataDiagramOptionsManager.saveNecessaryOptions(activity, plants);
        }

    }

    /**
     * A saved user is required, because the result of getSavedUser is dereferenced with no null
     * check. The progress bar shown here is hidden again by setPlantsAndShowList or by onError.
     */
    public final void loadPlants() {
        progressBar.setVisibility(View.VISIBLE);
        User user = IOUtils.getSavedUser(PlantListActivity.this);
        final Context applicationContext = getApplicationContext();
        ApiRequestHandler.getInstance().setEnvironment(user.getToken(), applicationContext);
        UserController userApi = new UserController(user, applicationContext);

        TypedCallback plantTokenListCallback = new TypedCallback() {
            @Override
            public void onError(BoschError response) {
                progressBar.setVisibility(View.INVISIBLE);
                // On error an empty new list goes to the dialog runnable, so it never sees partly
                // loaded plants.
                PlantListActivity.updatePlantsOnUiThread(PlantListActivity.this, new ArrayList());
            }

            @Override
            public void onResult(Object response) {
                List<String> list = (List<String>) response;
                // One list and one PlantListLoadCallback are made here and handed to every
                // getPlant call below; the callback also receives the full token list.
                List plantList = new LinkedList();
                PlantListLoadCallback plantCallback =
                        new PlantListLoadCallback(PlantListActivity.this, plantList, list);
                // With no tokens the empty list is shown at once, and the empty-text view is set
                // only on this path.
                if (list.isEmpty()) {
                    setPlantsAndShowList(PlantListActivity.this, plantList);
                    plantListView.setEmptyView(findViewById(R.id.activity_plant_list_empty_text_view));
                    return;
                }

                Iterator iterator = list.iterator();

                // Starts one getPlant request per token; for example, three tokens make three
                // requests that all report to the same plantCallback.
                while (iterator.hasNext()) {
                    String plantTokens = (String) iterator.next();
                    PlantController.getPlant(plantCallback, plantTokens, applicationContext);
                }
            }
        };
        // The token request is wrapped in PlantTokenListCallback, which receives both the
        // UserController and the callback above.
        userApi.userService.requestPlantTokens(new PlantTokenListCallback(userApi, plantTokenListCallback),
                userApi.context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_plant_list);
        // Receivers are registered here as well as in onResume, and the null checks in
        // registerReceivers stop the second call from registering them twice.
        this.registerReceivers();
        this.plantListView = (ListView) this.findViewById(R.id.activity_plant_list_lv_plant_list);
        this.progressBar = (ProgressBar) this.findViewById(R.id.activity_plant_list_pb_plant_list);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.activity_plant_list_action_bar_title);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headerView = layoutInflater.inflate(R.layout.lv_general_header, null);
        FontUtils.applyFont(PlantListActivity.this, headerView, "Medium");
        ((TextView) headerView.findViewById(R.id.txt_header)).setText(R.string.activity_plant_list_plant_list_text);
        // Header and footer are added before any adapter is set, which ListView requires on older
        // Android versions; here the adapter is only set later by setPlantsAndShowList.
        this.plantListView.addHeaderView(headerView);
        View footerView = layoutInflater.inflate(R.layout.lv_general_footer, null);
        FontUtils.applyFont(PlantListActivity.this, footerView, "Medium");
        ((TextView) footerView.findViewById(R.id.txt_footer)).setText(R.string.activity_plant_list_choose_a_plant);
        this.plantListView.addFooterView(footerView);

        // serviceComponent is null on every new instance, so each onCreate starts MainService and
        // keeps its intent for stopService in onDestroy.
        if (this.serviceComponent == null) {
            this.serviceIntent = new Intent(this, MainService.class);
            this.serviceComponent = this.startService(this.serviceIntent);
        }

    }
    /**
     * Each field is cleared after it is unregistered, so the next registerReceivers call creates
     * and registers a new receiver.
     */
    public void onPause() {
        if (this.refreshReceiver != null) {
            this.unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }

        if (this.plantsRefreshedReceiver != null) {
            this.unregisterReceiver(this.plantsRefreshedReceiver);
            this.plantsRefreshedReceiver = null;
        }
        super.onPause();
    }


    /**
     * Posts PlantListErrorDialogRunnable with the given list to the UI thread, so it may be called
     * from a non-UI callback.
     */
    public static void updatePlantsOnUiThread(PlantListActivity activity, List plantList) {
        activity.runOnUiThread(new PlantListErrorDialogRunnable(activity, plantList));
    }

    /**
     * Each receiver is built and registered only while its field is null, so repeated calls
     * between two onPause calls register nothing more.
     */
    public final void registerReceivers() {
        if (this.refreshReceiver == null) {
            this.refreshReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    BaseAdapter basAdapter = PlantListActivity.this.plantListAdapter;
                    if (basAdapter != null) {
                        basAdapter.notifyDataSetChanged();
                    }

                }
            };
            this.registerReceiver(this.refreshReceiver,
                    new IntentFilter(BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name()));
        }

        if (this.plantsRefreshedReceiver == null) {
            this.plantsRefreshedReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    PlantListAdapter plantAdapter = PlantListActivity.this.plantListAdapter;
                    if (plantAdapter != null) {
                        // Clears the adapter's cached statuses before redrawing, so rows do not
                        // show statuses held from before the refresh.
                        plantAdapter.statusCache.clear();
                        PlantListActivity.this.plantListAdapter.notifyDataSetChanged();
                    }

                }
            };
            this.registerReceiver(this.plantsRefreshedReceiver,
                    new IntentFilter(BroadCastReceiverKeys.REFRESHED_ALL_PLANT.name()));
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_plant_list, menu);
        return true;
    }

    /**
     * MainService is marked as not running before it is stopped, and serviceComponent is reset for
     * a later onCreate.
     */
    public void onDestroy() {
        MainService.setRunning(false);
        this.stopService(this.serviceIntent);
        this.serviceComponent = null;
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.action_settings:
                this.startActivity(new Intent(this, ApplicationSettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The first resume loads plants; later resumes only redraw the existing adapter, then ensure
     * both receivers are registered again.
     */
    public void onResume() {
        super.onResume();
        if (this.plantListAdapter == null) {
            this.loadPlants();
        } else {
            this.plantListAdapter.notifyDataSetChanged();
        }

        this.registerReceivers();
    }
}
