/*
 * Lists the stored notifications of the current plant and reloads on a broadcast. onCreateView
 * loads them from the database through DatabaseController, binds them with an empty-view fallback,
 * and registers a receiver for the NOTIFICATIONS_REFRESHED action on the host activity; onDetach
 * unregisters it. onCreateOptionsMenu adds the home and basic-data actions and shows the plant
 * name as subtitle, but only while the drawer is closed.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.plant.listeners.MessageListRefreshReceiver;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.MessageListAdapter;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

import java.sql.SQLException;
import java.util.List;

public class MessageListFragment extends Fragment {

	public final static String TAG = MessageListFragment.class.getSimpleName();

	public DatabaseController databaseController;

	public BroadcastReceiver refreshReceiver;

	public Context context;

	public MessageListAdapter adapter;

	/**
	 * Stays null if loading fails during the first creation, and is still handed to the adapter in
	 * that case.
	 */
	public List<PlantNotification> notifications;

	public ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_list, container,
				false);

		setHasOptionsMenu(true);

		// Instantiate a new DatabaseController
		context = getActivity();
		databaseController = new DatabaseController(context);

		// The SQLException is wrapped in a DatabaseException so the single outer catch shows the
		// generic error toast; the rest of the screen is still built.
		try {
			Plant currentPlant = PlantManager.getCurrentPlant();
			try {
				notifications = databaseController.notificationDao.findByPlant(currentPlant);
			} catch (SQLException e) {
				throw new DatabaseException("Error on getting the notification list by plant", e);
			}
		} catch (DatabaseException e) {
			Toast.makeText(context, context.getString(R.string.error_message_problem_occurred), Toast.LENGTH_SHORT).show();
		}

		listView = (ListView) view
				.findViewById(R.id.fragment_message_list_lv_message_list);
		adapter = new MessageListAdapter(context,
				notifications);
		listView.setAdapter(adapter);

        // The empty view is shown in place of the list while the adapter reports no rows.
        TextView emptyView = (TextView)view.findViewById(R.id.fragment_message_list_no_messages);
        listView.setEmptyView(emptyView);

		// The null check keeps a second onCreateView on the same instance from registering the
		// receiver twice; onDetach resets the field so a later attach registers again.
		if (refreshReceiver == null) {
			refreshReceiver = new MessageListRefreshReceiver(this);
			IntentFilter filter = new IntentFilter(
					BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name());
			// Registered on the activity context, so it has to be unregistered on that same
			// context, which onDetach does through the context field.
			context.registerReceiver(refreshReceiver, filter);
		}

		return view;
	}

    @Override
    public void onDetach () {
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDetach();
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        NavigationActivity activity = (NavigationActivity) getActivity();
        boolean isDrawerOpen = activity.getNavigationDrawerFragment().isDrawerOpen();
        if (!isDrawerOpen) {
            // Show home and basic data menu if it isn't open
            if(PlantManager.getPlantNr()>1) {
                MenuItem itemHome = menu.add(Menu.NONE, R.id.action_home, 100,
                        R.string.fragment_plant_data_action_bar_home_text);
                itemHome.setIcon(R.drawable.ic_action_plant).setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            // Both items use order 100, so their relative position follows the order in which they
            // are added.
            MenuItem itemInfo = menu.add(Menu.NONE, R.id.action_basic_data, 100,
                    R.string.activity_plant_basic_data_title);
            itemInfo.setIcon(R.drawable.ic_action_about).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }


	    ActionBar actionBar = getActivity().getActionBar();
	    if (actionBar != null && !isDrawerOpen) {
			actionBar.setTitle(R.string.fragment_message_list_title);
			// The subtitle is the name of the current plant, the same plant whose notifications
			// were loaded in onCreateView.
			actionBar.setSubtitle(PlantManager.getCurrentPlant().getName());
	    }

		super.onCreateOptionsMenu(menu, inflater);
	}
}
