/*
 * Contract for storing and querying PlantNotification rows per Plant: delete, update, bulk save
 * and unread lookups, where every method may throw SQLException from the backing store.
 */
package com.bosch.de.pt.euserapp.dao;

import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;

import java.sql.SQLException;
import java.util.List;

public interface NotificationDao {

	public void delete(PlantNotification notification) throws SQLException;
	public void deleteAll(List<PlantNotification> notifications) throws SQLException;
	public List<PlantNotification> findByPlant(Plant plant) throws SQLException;
	/**
	 * Returns a count rather than rows, so callers can show an unread total without loading the
	 * notifications.
	 */
	public long countUnread(Plant plant) throws SQLException;
	public List<PlantNotification> findUnread(Plant plant) throws SQLException;
	public void update(PlantNotification propertyRows) throws SQLException;
	public void saveAll(List<PlantNotification> notifications) throws SQLException;
}
