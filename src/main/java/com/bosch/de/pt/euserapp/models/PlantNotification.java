/*
 * Stores an alarm notification as an ORMLite table row and builds its localized title from a
 * string resource chosen by the alarm id. getLocalizedTitle picks the template, then
 * fillMessageParts substitutes each numbered part, reformatting decimal values and writing them
 * back into messageParts.
 */
package com.bosch.de.pt.euserapp.models;

import android.content.Context;
import android.content.res.Resources;

import com.bosch.de.pt.euserapp.R;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "PlantNotification")
public class PlantNotification implements Serializable {
    /**
     * Assigned by the database on insert; separate from id, which selects the alarm text.
     */
    @DatabaseField(columnName = "dbId", generatedId = true)
    public int dbId;
    @DatabaseField(columnName = "id")
    public String id;
    @DatabaseField(columnName = "alarm")
    public String alarm;
    @DatabaseField(columnName = "date",dataType = DataType.DATE_STRING)
    public Date date;
    /**
     * Persisted as one serialized column; keys are the placeholder numbers used in the title text.
     */
    @DatabaseField(columnName ="messageParts",dataType = DataType.SERIALIZABLE)
    public HashMap<Integer, String> messageParts;
    @DatabaseField(columnName ="unread")
    public boolean unread = true;

    @DatabaseField(columnName ="plant_token")
    public String plantToken;

    public String getLocalizedTitle(Context context) {
        Resources resources = context.getResources();
        // Resolves the resource named alarm_<id>_title at runtime; getIdentifier returns 0 when no
        // such string exists.
        int resId = resources.getIdentifier(context.getPackageName() + ":string/alarm_" + id + "_title", null, null);
        // Falls back to the generic unknown-alarm title for any id that has no resource of its
        // own.
        String title = resources.getString(resId == 0 ? R.string.alarm_unknown_title : resId);

        return fillMessageParts(title);
    }

    // Replaces the {n} placeholders with the message parts, reformatting decimal numbers first.
    public String fillMessageParts(String text) {
        // messageParts must not be null, nor any of its values, or this loop throws
        // NullPointerException.
        for (Map.Entry<Integer, String> messagePart : messageParts.entrySet()) {
            String s = messagePart.getValue();
            // A comma decimal such as "12,5" becomes "12.5" so the next check and Double.valueOf
            // accept it.
            if (s.matches("^[0-9][0-9]*,[0-9][0-9]*$")) {
                s = s.replace(",", ".");
            }
            // Plain integers like "42" and negative numbers match neither pattern and pass through
            // unchanged; "1.5E3" becomes "1500".
            if (s.matches("^[0-9.]*E[0-9][0-9]*$") || s.matches("^[0-9][0-9]*\\.[0-9][0-9]*$")) {
                DecimalFormat df = new DecimalFormat("0.##");
                double v = Double.valueOf(s);
                // The put replaces the value of the entry being iterated, so getValue below
                // returns the formatted text and the map keeps it; "3.14159" becomes "3.14", using
                // the default locale's decimal separator.
                messageParts.put(messagePart.getKey(), df.format(v));
            }

            text = text.replace("{" + messagePart.getKey() + "}", messagePart.getValue());
        }

        // Strips placeholders that received no part, such as {2} when only key 1 exists, or an
        // empty {}.
        text = text.replaceAll("\\{[0-9]*\\}", "");
        return text;
    }

    public String getAlarm() {
        return alarm;
    }

    public Date getDate() {
        return date;
    }

    public int getDbId() {
        return dbId;
    }

    public String getId() {
        return id;
    }

    public HashMap<Integer, String> getMessageParts() {
        return messageParts;
    }

    public String getPlantToken() {
        return plantToken;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageParts(HashMap<Integer, String> messageParts) {
        this.messageParts = messageParts;
    }

    public void setPlantToken(String plantToken) {
        this.plantToken = plantToken;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        return "PlantNotification{" +
                "dbId=" + dbId +
                ", id='" + id + '\'' +
                ", alarm='" + alarm + '\'' +
                ", date=" + date +
                ", messageParts=" + messageParts +
                ", unread=" + unread +
                ", plantToken='" + plantToken + '\'' +
                '}';
    }
}
