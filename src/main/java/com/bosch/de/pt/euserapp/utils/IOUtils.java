package com.bosch.de.pt.euserapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.models.User;

/**
 * <p>Utilities Class for managing Input/Output.</p>
 */
public class IOUtils {

    /**
     * <p>Returns an instance of User who is currently saved / signed in,
     * or the guest user if none is saved.</p>
     *
     * @param  context Context
     * @return User
     */
    public static User getSavedUser(Context context) {
        // The key is the enum constant's name, so renaming the constant makes earlier saved tokens
        // unreachable.
        final String SAVED_USER_TOKEN = SharedPreferencesKeys.SAVED_USER_TOKEN.name();

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String token = preferences.getString(SAVED_USER_TOKEN, null);

        // Never returns null. With no saved token the caller gets the guest user.
        return token == null ? getGuestUser() : new User(token);
    }

    /**
     * <p>Clears the last diagram type shared preference.</p>
     *
     * @param context Context
     */
    public static void clearLastDiagramType(Context context) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String prefName = SharedPreferencesKeys.LAST_DIAGRAM_TYPE.name();

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().remove(prefName).apply();
    }

    public static User getGuestUser() {
        // Builds a new User on each call.
        return new User("GUEST-ACCESS-CODE");
    }
}
