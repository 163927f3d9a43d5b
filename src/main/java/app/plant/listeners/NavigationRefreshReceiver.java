/*
 * Redraws the navigation drawer's list whenever a broadcast arrives, by notifying the drawer
 * fragment's adapter. The contents of the intent are ignored.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.fragments.NavigationDrawerFragment;

public class NavigationRefreshReceiver extends BroadcastReceiver {

    public final NavigationDrawerFragment drawerFragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        drawerFragment.adapter.notifyDataSetChanged();
    }

    public NavigationRefreshReceiver(NavigationDrawerFragment fragment) {
        super();
        drawerFragment = fragment;
    }
}
