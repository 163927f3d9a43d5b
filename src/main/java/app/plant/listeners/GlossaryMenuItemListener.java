/*
 * Switches the glossary fragment in and out of search mode as the search action view expands and
 * collapses.
 */
package app.plant.listeners;

import android.view.MenuItem;

import com.bosch.de.pt.euserapp.fragments.GlossaryFragment;

/**
 * The type Glossary menu item listener.
 */
public class GlossaryMenuItemListener implements MenuItem.OnActionExpandListener {
    public final GlossaryFragment fragment;

    /**
     * Instantiates a new Glossary menu item listener.
     *
     * @param glossaryFragment the glossary fragment
     */
    public GlossaryMenuItemListener(GlossaryFragment glossaryFragment) {
        this.fragment = glossaryFragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        this.fragment.searchView.setQuery("", false);
        this.fragment.searchModeActive = true;
        // Returning true lets the action view expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        this.fragment.searchView.setQuery("", false);
        // Collapsing puts the fragment's full adapter back in place of any filtered one and resets
        // the stored query; returning true lets the collapse proceed.
        this.fragment.listView.setAdapter(this.fragment.adapter);
        this.fragment.searchModeActive = false;
        this.fragment.searchQuery = "";
        return true;
    }
}
