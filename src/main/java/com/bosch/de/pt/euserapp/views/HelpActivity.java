/*
 * Shows a glossary fragment in the container when the drawer's first entry is chosen, and leaves
 * every other entry to NavigationActivity.
 */
package com.bosch.de.pt.euserapp.views;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.fragments.GlossaryFragment;

/**
 * Help for the diagrams: the glossary, in the navigation shell that its fragment needs. The
 * drawer's first entry, which it selects at start, shows the glossary here.
 */
public class HelpActivity extends NavigationActivity {

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Positions other than 0 go to the inherited handling, and nothing below runs for them.
        if (position != 0) {
            super.onNavigationDrawerItemSelected(position);
            return;
        }
        currentFragment = new GlossaryFragment();
        // commitAllowingStateLoss lets the replace run even after the activity's state has been
        // saved, at the cost that the change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitAllowingStateLoss();
    }
}
