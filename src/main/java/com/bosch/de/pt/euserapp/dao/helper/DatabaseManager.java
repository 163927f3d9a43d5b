/*
 * Plain holder for one OrmLite open helper of the chosen type; the helper starts out null.
 */
package com.bosch.de.pt.euserapp.dao.helper;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class DatabaseManager<T extends OrmLiteSqliteOpenHelper> {

    public T helper;
}
