/*
 * Implements NotificationDao by turning each call into OrmLite Dao operations keyed by String ids.
 * Queries filter on the plant_token column with the plant's token and on the unread flag.
 */
package com.bosch.de.pt.euserapp.dao.ormlite;

import com.bosch.de.pt.euserapp.dao.NotificationDao;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteNotificationDao implements NotificationDao {
	public Dao<PlantNotification, String> dao;

	public OrmLiteNotificationDao(Dao<PlantNotification, String> dao) {
		this.dao = dao;
	}

	@Override
	public void delete(PlantNotification notification) throws SQLException {
		dao.delete(notification);
	}

	@Override
	public void deleteAll(List<PlantNotification> notifications) throws SQLException {
		// Deletes the whole collection by id in a single call rather than row by row.
		dao.delete(notifications);
	}

	@Override
	public List<PlantNotification> findByPlant(Plant plant) throws SQLException {
		// Newest first, because date is sorted descending; a null plant throws
		// NullPointerException before any query runs.
		return dao.query(dao.queryBuilder().orderBy("date", false).where().eq("plant_token", plant.getToken()).prepare());
	}

	@Override
	public long countUnread(Plant plant) throws SQLException {
		// setCountOf(true) turns the prepared query into a COUNT, whose number countOf returns.
		return dao.countOf(dao.queryBuilder().setCountOf(true).where().eq("unread", true).and().eq("plant_token", plant.getToken()).prepare());
	}

	@Override
	public List<PlantNotification> findUnread(Plant plant) throws SQLException {
		return dao.query(dao.queryBuilder().where().eq("plant_token", plant.getToken()).and().eq("unread", true).prepare());
	}

	@Override
	public void update(PlantNotification propertyRow) throws SQLException {
		dao.update(propertyRow);
	}

	@Override
	public void saveAll(List<PlantNotification> notifications) throws SQLException {
		for (PlantNotification notification : notifications) {
			// Inserts only ids not already stored, so existing rows keep their old values,
			// including their unread flag.
			dao.createIfNotExists(notification);
		}
	}
}
