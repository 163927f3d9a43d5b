/*
 * Runnable that calls syncState on the activity's drawerToggle, which must already be set when it
 * runs, so the indicator matches the drawer's current open or closed state.
 */
package app.ui.handlers2;

import com.bosch.de.pt.euserapp.views.NavigationActivity;

/**
 * Syncs the drawer indicator once the drawer's state is restored.
 */
public class DrawerIndicatorUpdater implements Runnable {

    public final NavigationActivity activity;

    public DrawerIndicatorUpdater(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerToggle.syncState();
    }
}
