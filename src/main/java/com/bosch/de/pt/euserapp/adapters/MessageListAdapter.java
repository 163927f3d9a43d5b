/*
 * Lists plant notifications and lets the user select several of them for deletion through a
 * contextual action mode. selections is a Boolean list parallel to notifications: getView binds
 * each checkbox from it, and a checkbox click toggles its entry and starts the action mode if none
 * is showing. ActionModeCallback handles the delete and select-all actions. deleteSelected removes
 * the chosen notifications through the database controller's notification DAO, then from both
 * lists so they keep the same length. Each row view and this adapter are handed to a
 * MessageClickListener.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.MessageClickListener;
import app.utils.BuilderUtils;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    public static final String TAG = MessageListAdapter.class.getSimpleName();

    /**
     * Its deleteItem is set only in onCreateActionMode, so updateMenuIcon requires the action mode
     * to have been created.
     */
    public ActionModeCallback actionModeCallback;
    public Context context;
    public LayoutInflater inflater;
    public List<PlantNotification> notifications;
    public DatabaseController databaseController;
    /**
     * Holds exactly one entry per notification at the same index; getView reads
     * selections.get(position).
     */
    public List<Boolean> selections;
    /**
     * Keyed by row view; binding a recycled view overwrites its entry with the notification it now
     * shows.
     */
    public HashMap<View, PlantNotification> viewNotifications;
    /**
     * Set while the contextual mode is showing and reset to null in onDestroyActionMode.
     */
    public ActionMode actionMode;
    public Resources resources;

    public class ViewHolder {
        public CheckBox checkBox;
        public TextView titleView, dateView;
        public ImageView statusIcon;
    }

    public MessageListAdapter(Context context, List<PlantNotification> notifications) {
        this.context = context;
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.notifications = notifications;
        this.viewNotifications = new HashMap<View, PlantNotification>();
        databaseController = new DatabaseController(context);
        actionModeCallback = new ActionModeCallback();
        initSelections();
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sizes selections to notifications as they are at this call, with every row unselected; if
     * the notification list changes size elsewhere, this must run again to keep the two aligned.
     */
    public final void initSelections() {
        selections = new ArrayList<Boolean>();
        for (int x = 0; x < notifications.size(); x++) {
            selections.add(Boolean.FALSE);
        }
    }

    public final void updateMenuIcon() {

        // The delete icon shows as disabled when no row is selected, for example after the last
        // checked row is unchecked.
        boolean containsOnlyFalseValues = true;
        for (int x = 0; x < selections.size(); x++) {
            if (selections.get(x)) {
                containsOnlyFalseValues = false;
                break;
            }
        }

        if (containsOnlyFalseValues) {
            actionModeCallback.deleteItem.setIcon(R.drawable.ic_action_discard_disabled);
        } else {
            actionModeCallback.deleteItem.setIcon(R.drawable.ic_action_delete);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final PlantNotification notification = notifications.get(position);

        ViewHolder holder;

        if (vi == null) {

            vi = inflater.inflate(R.layout.lv_item_message_list, null);
            // The font is applied only when a row is inflated, and recycled rows keep it.
            FontUtils.applyFont(context, vi, "Regular");

            holder = new ViewHolder();

            holder.checkBox = (CheckBox) vi.findViewById(R.id.lv_item_message_list_checkBox);
            holder.statusIcon = (ImageView) vi.findViewById(R.id.lv_item_message_list_status_icon);
            holder.titleView = (TextView) vi.findViewById(R.id.lv_item_message_list_txt_title);
            holder.dateView = (TextView) vi.findViewById(R.id.lv_item_message_list_txt_date);

            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        CheckBox vCheckBox = holder.checkBox;
        // A recycled checkbox still shows the previous row's state, so it is rebound from
        // selections, and its listener is replaced so the captured position is this row's.
        vCheckBox.setChecked(this.selections.get(position));
        vCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionMode == null) {
                    // Only a click made while no mode is showing starts one. The context must be
                    // an ActivityWithRobotoRegularFont, or the cast throws ClassCastException.
                    actionMode = ((ActivityWithRobotoRegularFont) context).startActionMode(actionModeCallback);
                }
                selections.set(position, !selections.get(position));
                updateMenuIcon();
            }
        });

        vi.setOnClickListener(new MessageClickListener(this, vi));
        this.viewNotifications.put(vi, notification);

        // The date pattern comes from a string resource, so it follows the localized resources.
        holder.dateView.setText(new SimpleDateFormat(context.getString(R.string.message_list_item_date_format)).format(notification
                .getDate()));

        TextView statusTextView = holder.titleView;

        String localizedTitle = notification.getLocalizedTitle(context);
        statusTextView.setText(localizedTitle);
        // Unread titles are black and read ones gray; the icon below uses a closed envelope for
        // unread and an open one for read.
        if (notification.isUnread()) {
            statusTextView.setTextColor(Color.BLACK);
        } else {
            statusTextView.setTextColor(resources.getColor(R.color.gray_153_153_153));
        }

        ImageView iconView = holder.statusIcon;
        // Red envelopes when the alarm field equals "alarm", green otherwise, including when it is
        // null.
        if ("alarm".equals(notification.getAlarm())) {
            iconView.setImageDrawable(notification.isUnread() ? resources.getDrawable(R.drawable.ic_action_envelope_closed_red)
                    : resources.getDrawable(R.drawable.ic_action_envelope_open_red));
        } else {
            iconView.setImageDrawable(notification.isUnread() ? resources.getDrawable(R.drawable.ic_action_envelope_closed_green)
                    : resources.getDrawable(R.drawable.ic_action_envelope_open_green));
        }

        return vi;
    }

    public final void clearSelection() {
        for (int x = 0; x < selections.size(); x++) {
            selections.set(x, false);
        }
        notifyDataSetChanged();
    }

    public static void resetSelection(MessageListAdapter messageListAdapter) {
        messageListAdapter.clearSelection();
    }

    public static void deleteSelected(MessageListAdapter messageListAdapter) {
        ArrayList<PlantNotification> notificationsToBeDeleted = new ArrayList<PlantNotification>();
        // Collects the selected notifications first, while selection indexes still line up with
        // the notifications list.
        for (int x = 0; x < messageListAdapter.selections.size(); x++) {
            if (messageListAdapter.selections.get(x)) {
                notificationsToBeDeleted.add(messageListAdapter.notifications.get(x));
            }
        }

        // On a database failure the user sees a short error toast and nothing is removed, so the
        // lists and the selection stay as they were.
        try {
            try {
                messageListAdapter.databaseController.notificationDao.deleteAll(notificationsToBeDeleted);
            } catch (SQLException e) {
                throw new DatabaseException("Error on database operation", e);
            }
        } catch (DatabaseException e) {
            BuilderUtils.showMessage(messageListAdapter.resources, R.string.error_message_problem_occurred, messageListAdapter.context, Toast.LENGTH_SHORT);
            return;
        }

        // Clearing first makes every selection false, so removing index 0 once per deleted
        // notification keeps selections as long as notifications whichever rows went; for example,
        // deleting 2 of 5 leaves both lists at 3.
        messageListAdapter.clearSelection();

        for (PlantNotification notification : notificationsToBeDeleted) {
            // List.remove(Object) drops the first element equal to the notification.
            messageListAdapter.notifications.remove(notification);
            messageListAdapter.selections.remove(0);
        }

        messageListAdapter.clearSelection();
        messageListAdapter.notifyDataSetChanged();
    }

    public class ActionModeCallback implements ActionMode.Callback {

        public MenuItem deleteItem;

        @Override
        public boolean onCreateActionMode(android.view.ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.context_menu_messages_list, menu);
            // Kept so updateMenuIcon can switch the delete icon between enabled and disabled.
            deleteItem = menu.findItem(R.id.message_list_multiple_item_delete_action);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(android.view.ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode actionMode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.message_list_multiple_item_delete_action:
                    deleteSelected(MessageListAdapter.this);
                    // Finishing the mode runs onDestroyActionMode, which clears the selection and
                    // sets actionMode to null.
                    actionMode.finish();
                    return true;
                case R.id.message_list_select_all_item_action:
                    // Marks every row selected, updates the delete icon to match, and redraws so
                    // all checkboxes appear checked.
                    for (int x = 0; x < selections.size(); x++) {
                        selections.set(x, true);
                    }
                    updateMenuIcon();
                    notifyDataSetChanged();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode actionMode) {
            // Every way of leaving the mode drops the selection, and the null lets the next
            // checkbox click start a new mode.
            resetSelection(MessageListAdapter.this);
            MessageListAdapter.this.actionMode = null;
        }

    }

}
