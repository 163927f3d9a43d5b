/*
 * Abstract source of NotificationDao objects, reachable through a shared static instance.
 */
package com.bosch.de.pt.euserapp.dao;

import java.sql.SQLException;

public abstract class DaoFactory {

	public static DaoFactory instance;
	
	public abstract NotificationDao getNotificationDao() throws SQLException;
}
