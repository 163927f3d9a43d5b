/*
 * Handles a tap on a message row by marking its notification read, saving that through the
 * adapter's database controller, then opening the detail screen with the notification's position
 * and the whole list. A database failure only shows a toast and does not stop the navigation.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.MessageListAdapter;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.views.DetailedMessageActivity;

import app.utils.BuilderUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class MessageClickListener implements View.OnClickListener {

    public final MessageListAdapter messageListAdapter;

    public final View messageView;

    public MessageClickListener(MessageListAdapter messageListAdapter, View messageView) {
        this.messageListAdapter = messageListAdapter;
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        // Looks up by the row view captured at construction, not by the clicked view v.
        PlantNotification notification = this.messageListAdapter.viewNotifications.get(this.messageView);
        // The flag changes in memory first, so it stays read even if saving it fails.
        notification.setUnread(false);
        try {
            DatabaseController databaseController = this.messageListAdapter.databaseController;
            try {
                databaseController.notificationDao.update(notification);
            } catch (SQLException e) {
                // Wrapping lets the outer catch handle every database failure with one message;
                // execution then carries on to open the detail screen.
                throw new DatabaseException("Error on database operation", e);
            }

        } catch (DatabaseException e) {
            BuilderUtils.showMessage(this.messageListAdapter.resources, R.string.error_message_problem_occurred, this.messageListAdapter.context, Toast.LENGTH_SHORT);
        }
        Intent intent = new Intent(this.messageListAdapter.context, DetailedMessageActivity.class);
        // indexOf finds the position by equality in the adapter's list and gives -1 if the
        // notification is not in it.
        intent.putExtra(this.messageListAdapter.context.getString(R.string.activity_detailed_message_current_message), this.messageListAdapter.notifications.indexOf(notification));
        // The extra takes an ArrayList, so an ArrayList is passed as is and any other List is
        // copied into a new one.
        if (this.messageListAdapter.notifications instanceof ArrayList) {
            intent.putExtra(this.messageListAdapter.context.getString(R.string.activity_detailed_message_message_list), (ArrayList<PlantNotification>) this.messageListAdapter.notifications);
        } else {
            intent.putExtra(this.messageListAdapter.context.getString(R.string.activity_detailed_message_message_list), new ArrayList<PlantNotification>(this.messageListAdapter.notifications));
        }
        if (this.messageListAdapter.actionMode != null)
            this.messageListAdapter.actionMode.finish();
        this.messageListAdapter.context.startActivity(intent);
    }
}
