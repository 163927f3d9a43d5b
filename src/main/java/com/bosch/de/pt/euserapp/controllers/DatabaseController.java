/*
 * Gives screens access to the database. The constructor makes sure the shared DaoFactory.instance
 * exists and keeps its notification DAO, which getMessageCount then asks for a plant's unread
 * count. SQL failures come out as DatabaseException.
 */
package com.bosch.de.pt.euserapp.controllers;

import android.content.Context;

import com.bosch.de.pt.euserapp.dao.DaoFactory;
import com.bosch.de.pt.euserapp.dao.NotificationDao;
import com.bosch.de.pt.euserapp.dao.ormlite.OrmLiteDaoFactory;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.models.Plant;

import java.sql.SQLException;

/**
 * This class should be used to manage database operations
 *
 */
public class DatabaseController {

    public NotificationDao notificationDao;
    public Context context;

    /**
     * DatabaseController constructor
     */
    public DatabaseController(Context ctx) {
        context = ctx;
        try {
            // The factory is a static created only on first use and then shared, also with
            // NotificationSaveCallback; it is built from the application context rather than ctx.
            if (DaoFactory.instance == null) {
                DaoFactory.instance = new OrmLiteDaoFactory(ctx.getApplicationContext());

            }
            notificationDao = DaoFactory.instance.getNotificationDao();
        } catch (SQLException e) {
            // The constructor declares no throws, so DatabaseException is unchecked and callers
            // are not forced to handle it.
            throw new DatabaseException("Error on database operation", e);
        }
    }

    /**
     * Returns the number of unread messages
     *
     * @param plant
     * @return long
     */
    public long getMessageCount(Plant plant) {
        try {
            return notificationDao.countUnread(plant);
        } catch (SQLException e) {
            throw new DatabaseException("Error getting message count", e);
        }
    }

}
