/*
 * Subclass of the legacy ActionBarDrawerToggle. After the base class handles an open or a close,
 * it calls invalidateOptionsMenu on the navigation activity, so the menu is rebuilt for the new
 * drawer state.
 */
package app.ui.handlers2;

import android.app.Activity;
import android.view.View;

import androidx.legacy.app.ActionBarDrawerToggle;

import com.bosch.de.pt.euserapp.views.NavigationActivity;
import com.bosch.de.pt.euserapp.widgets.DrawerLayoutFixed;

/**
 * Ties the action bar's home icon to the drawer; the options menu is rebuilt when the drawer
 * opens or closes, as it depends on the drawer's state.
 */
public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    public final NavigationActivity activity;

    /**
     * host is the activity handed to the base toggle, and activity is the one whose menu is
     * invalidated. The last two ids are the open and close descriptions.
     */
    public NavigationDrawerToggle(Activity host, NavigationActivity activity, DrawerLayoutFixed drawerLayout,
                                  int drawerImageRes, int openDescription, int closeDescription) {
        super(host, drawerLayout, drawerImageRes, openDescription, closeDescription);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The base call comes first so the toggle's own state is updated before the menu is
        // rebuilt.
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }
}
