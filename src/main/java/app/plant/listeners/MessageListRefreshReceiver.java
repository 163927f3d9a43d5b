/*
 * Reloads the message list when a broadcast arrives. It reads the current plant's notifications
 * from the database through the fragment's adapter, replaces the adapter's list, rebuilds its
 * selections and redraws. A database failure leaves the adapter unchanged and shows a short error
 * toast instead.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.MessageListAdapter;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.fragments.MessageListFragment;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;

import app.utils.BuilderUtils;

import java.sql.SQLException;
import java.util.List;

public class MessageListRefreshReceiver extends BroadcastReceiver {

    /**
     * The adapter is looked up from this fragment on every broadcast, so an adapter that has been
     * replaced is picked up.
     */
    public final MessageListFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageListAdapter adapter = fragment.adapter;
        // Context and resources are read before the try block so that the error branch can use
        // them for the toast.
        Context adapterContext = adapter.context;
        Resources adapterResources = adapter.resources;
        try {
            DatabaseController databaseController = adapter.databaseController;
            Plant currentPlant = PlantManager.getCurrentPlant();
            List<PlantNotification> notifications;
            try {
                notifications = databaseController.notificationDao.findByPlant(currentPlant);
            } catch (SQLException e) {
                // Wrapping the SQLException in a DatabaseException sends it to the single outer
                // catch that shows the toast.
                throw new DatabaseException("Error on getting the notification list by plant", e);
            }
            // The list is assigned only after the query succeeds, so a failed query keeps the old
            // list and the old selections.
            adapter.notifications = notifications;
            // Old selections are cleared before initSelections runs on the new list.
            // notifyDataSetChanged comes last so the view redraws with both the list and the
            // selections already replaced.
            adapter.selections.clear();
            adapter.initSelections();
            adapter.notifyDataSetChanged();
        } catch (DatabaseException e) {
            BuilderUtils.showMessage(adapterResources, R.string
                    .error_message_problem_occurred_while_requesting_data, adapterContext,
                    Toast.LENGTH_SHORT);
        }
    }

    public MessageListRefreshReceiver(MessageListFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
