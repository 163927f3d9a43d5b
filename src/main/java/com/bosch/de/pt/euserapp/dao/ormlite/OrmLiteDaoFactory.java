/*
 * Builds OrmLite-backed notification DAOs over the DatabaseHelper obtained once at construction.
 * Each getNotificationDao call asks DaoManager for a Dao on the helper's connection source and
 * wraps it in an OrmLiteNotificationDao.
 */
package com.bosch.de.pt.euserapp.dao.ormlite;

import android.content.Context;

import com.bosch.de.pt.euserapp.dao.DaoFactory;
import com.bosch.de.pt.euserapp.dao.NotificationDao;
import com.bosch.de.pt.euserapp.dao.helper.DatabaseHelper;
import com.bosch.de.pt.euserapp.dao.helper.DatabaseManager;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;

public class OrmLiteDaoFactory extends DaoFactory {

	public DatabaseHelper databaseHelper;

	public OrmLiteDaoFactory(Context context) {
		DatabaseManager<DatabaseHelper> dbm = new DatabaseManager<DatabaseHelper>();
		if (dbm.helper == null) {
			// OpenHelperManager hands out a shared, reference-counted helper for the context.
			dbm.helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		}
		databaseHelper = dbm.helper;
	}

	@Override
	public NotificationDao getNotificationDao() throws SQLException {
		// DaoManager caches DAOs per connection source and class, so repeated calls reuse the same
		// Dao.
		Dao<PlantNotification, String> dao = DaoManager.createDao(databaseHelper.getConnectionSource(), PlantNotification.class);
		return new OrmLiteNotificationDao(dao);
	}
}
