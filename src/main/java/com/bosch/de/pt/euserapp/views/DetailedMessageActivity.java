/*
 * Shows one plant notification from a list passed in the launching intent and lets the user step
 * to the previous or next one or delete the current one. The current notification, the list and
 * the first and last flags are shared state: showNotification updates them and calls
 * invalidateOptionsMenu, which makes onCreateOptionsMenu rebuild the arrow icons from the flags,
 * and onOptionsItemSelected reads them to decide whether a step is allowed. A notification shown
 * while unread is marked read and written back through the notification DAO.
 */
package com.bosch.de.pt.euserapp.views;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DetailedMessageActivity extends ActivityWithRobotoRegularFont {

    public static final String className = DetailedMessageActivity.class.getName();

    public PlantNotification notification;

    public ArrayList<PlantNotification> notificationList;

    public DatabaseController databaseController;
    public ImageView statusIcon;
    public TextView contactText;

    public boolean isLastNotification = true;

    public boolean isFirstNotification = true;

    public final void showNotification(PlantNotification message) {
        this.notification = message;

        // Position comes from indexOf, which uses equals and returns the first match; in a
        // one-element list both flags are true, so neither arrow moves.
        this.isLastNotification =  notificationList.indexOf(message) == notificationList.size() - 1;
        this.isFirstNotification = notificationList.indexOf(message) == 0;

        // only create if shown first time
        if(message.isUnread()) {
            // A failed write is rethrown as a DatabaseException, which this method does not catch.
            message.setUnread(false);
            DatabaseController controller = new DatabaseController(this);
            try {
                controller.notificationDao.update(message);
            } catch (SQLException e) {
                throw new DatabaseException("Error on database operation", e);
            }
        }

        TextView titleText = ((TextView) findViewById(R.id.activity_detailed_message_txt_title));
        titleText.setText(notification.getLocalizedTitle(this));

        TextView dateText = ((TextView) findViewById(R.id.activity_detailed_message_txt_date));
        String datePattern = getString(R.string.message_list_item_date_format);
        // SimpleDateFormat uses the pattern from a string resource and the default locale.
        dateText.setText(new SimpleDateFormat(datePattern).format(notification.getDate()));

        TextView contentText = ((TextView) findViewById(R.id.activity_detailed_message_txt));
        // Look up the message text for the alarm code, falling back to the unknown message
        Resources resources = getResources();
        // getIdentifier returns 0 when no such resource exists; for id 42 it looks up string
        // alarm_42_message in this package, otherwise the unknown-alarm text is used.
        int identifier = resources.getIdentifier(getPackageName() + ":string/alarm_"
                + notification.id + "_message", null, null);
        contentText.setText(notification.fillMessageParts(resources.getString(
                identifier == 0 ? R.string.alarm_unknown_message : identifier)));
        // Forces the options menu to be rebuilt so the arrow icons match the new position.
        invalidateOptionsMenu();

        // Only the value "alarm" selects the error icon and shows the contact text; any other
        // value, including null, shows the ok icon and hides it.
        if("alarm".equals(notification.getAlarm())) {
            statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_error));
        }
        else {
            statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_ok));
        }
        contactText.setVisibility("alarm".equals(notification.getAlarm())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detailed_message);

        // Used by the delete button; showNotification creates its own controller for the read
        // update.
        databaseController = new DatabaseController(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Set plant name as subtitle
        getActionBar().setSubtitle(PlantManager.getCurrentPlant().getName());

        Bundle extras = getIntent().getExtras();
        // The list arrives serialized under one key and the starting index under another; an index
        // outside the list throws.
        notificationList = (ArrayList<PlantNotification>) extras.getSerializable(getString(R.string.activity_detailed_message_message_list));
        notification = notificationList.get(extras.getInt(getString(R.string.activity_detailed_message_current_message)));

        // Both views must be found before showNotification, which sets the icon and the contact
        // text visibility.
        statusIcon = (ImageView) findViewById(R.id.activity_detailed_message_icon);
        contactText = (TextView) findViewById(R.id.activity_detailed_message_contact_text);

        showNotification(notification);

        ((ImageView) findViewById(R.id.activity_detailed_message_delete_button)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // delete
                        try {
                            // The inner catch turns an SQLException into a DatabaseException that
                            // the outer catch handles, so a failed delete shows an error toast and
                            // keeps the screen open, while success shows a toast and finishes.
                            try {
                                databaseController.notificationDao.delete(notification);
                            } catch (SQLException e) {
                                throw new DatabaseException("Error on database operation", e);
                            }
                            Toast.makeText(DetailedMessageActivity.this, getString(R.string.message_delete_success),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (DatabaseException e) {
                            Toast.makeText(DetailedMessageActivity.this, getString(R.string.error_message_cannot_delete_message),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        Drawable nextArrow, prevArrow;
        Resources res = getResources();

        inflater.inflate(R.menu.menu_detailed_message, menu);

        // At the list end the next item uses the plain drawable, otherwise the _ok variant; the
        // previous item is chosen the same way from the first flag.
        nextArrow = isLastNotification ? res.getDrawable(R.drawable.ic_action_expand)
                : res.getDrawable(R.drawable.ic_action_expand_ok);
        menu.findItem(R.id.action_next_possible).setIcon(nextArrow);

        prevArrow = isFirstNotification ? res.getDrawable(R.drawable.ic_action_collapse)
                : res.getDrawable(R.drawable.ic_action_collapse_ok);
        menu.findItem(R.id.action_previous_possible).setIcon(prevArrow);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_next_possible:
                // The flag check keeps the index within the list; the item is consumed either way,
                // returning true.
                if(!isLastNotification) {
                    showNotification(notificationList.get(notificationList
                            .indexOf(this.notification) + 1));
                }

                return true;

            case R.id.action_previous_possible:
                if(!isFirstNotification) {
                    showNotification(notificationList.get(notificationList
                            .indexOf(this.notification) - 1));
                }

                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
