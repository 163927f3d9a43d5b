/*
 * Filters the glossary list as the search text changes. While search mode is active, each change
 * stores the query, installs a new FilterableAdapter on the list and filters it by that query.
 */
package app.plant.listeners;

import android.widget.SearchView;

import com.bosch.de.pt.euserapp.adapters.FilterableAdapter;
import com.bosch.de.pt.euserapp.fragments.GlossaryFragment;

/**
 * The type Glossary search listener.
 */
public class GlossarySearchListener implements SearchView.OnQueryTextListener {
    public final GlossaryFragment fragment;

    /**
     * Instantiates a new Glossary search listener.
     *
     * @param glossaryFragment the glossary fragment
     */
    public GlossarySearchListener(GlossaryFragment glossaryFragment) {
        this.fragment = glossaryFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only returns true, which marks the event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (this.fragment.searchModeActive) {
            this.fragment.searchQuery = query;
            this.fragment.filterableAdapter = new FilterableAdapter(this.fragment.getActivity());
            this.fragment.listView.setAdapter(this.fragment.filterableAdapter);

            this.fragment.filterableAdapter.getFilter().filter(query);
        }
        // The flag is set after every change, so a change that arrives while search mode is off is
        // not filtered but turns filtering on for the next one.
        this.fragment.searchModeActive = true;
        return true;
    }
}
