/*
 * Opens the app's SQLite database file through OrmLite and owns its schema, which holds only the
 * PlantNotification table. Android calls onCreate on the first open and onUpgrade when
 * DATABASE_VERSION is above the stored version. The upgrade throws away every stored notification
 * and rebuilds the table.
 */
package com.bosch.de.pt.euserapp.dao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper  {

    public static final String TAG = DatabaseHelper.class.getName();
    private final static String DATABASE_NAME = "sqlite.db";
    
    /**
     * Raising this number triggers onUpgrade on the next open, which wipes the notification table.
     */
    private final static int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * This method is called when database is created
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, PlantNotification.class);
        } catch (SQLException e) {
            // These callbacks cannot throw checked exceptions, so a failed create is rethrown
            // unchecked and aborts the open.
            throw new RuntimeException(e);
        }
    }

    /**
     * This method is called when the database version changes; it drops the
     * table and creates the schema again
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true makes a missing table not an error, so the upgrade still goes on to
            // recreate it.
            TableUtils.dropTable(connectionSource, PlantNotification.class, true);
            onCreate(db);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
