/*
 * Shows the glossary list and a search action whose state survives the fragment being destroyed.
 * onCreateView binds a GlossaryAdapter and enables fast scroll; onCreateOptionsMenu inflates the
 * help menu, wires the search view to listeners that receive this fragment, and re-expands the
 * search with the stored query when the saved flag is set. onDestroy writes searchQuery and
 * searchModeActive under the same preference keys that are read back there. HelpFragment.onDestroy
 * also writes false to the search-mode key, so leaving the help screen clears a saved search.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import app.plant.listeners.GlossaryMenuItemListener;
import app.plant.listeners.GlossarySearchListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.FilterableAdapter;
import com.bosch.de.pt.euserapp.adapters.GlossaryAdapter;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

public class GlossaryFragment extends Fragment {

    public GlossaryAdapter adapter;
    public FilterableAdapter filterableAdapter;
    public ListView listView;
    public SharedPreferences preferences;
    public SearchView searchView;
    /**
     * Saved in onDestroy and reset to false whenever the tab becomes hidden.
     */
    public boolean searchModeActive = false;
    public String searchQuery = "";

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The application context's default preferences are the same store that onDestroy and
    	// HelpFragment write to.
    	preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        View returnView = inflater.inflate(R.layout.fragment_glossary, container, false);

        adapter = new GlossaryAdapter(getActivity());
        this.listView = (ListView) returnView.findViewById(R.id.fragment_glossary_list);
        this.listView.setAdapter(adapter);
        this.listView.setFastScrollEnabled(true);

        setHasOptionsMenu(true);
        return returnView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        NavigationActivity activity = (NavigationActivity) getActivity();
        // With the drawer open the menu resource is not inflated, so the search item is normally
        // absent and the block below is skipped.
        if (!activity.getNavigationDrawerFragment().isDrawerOpen()) {
            // Inflate menu resource file.
            inflater.inflate(R.menu.menu_help, menu);
        }

        // SEARCH
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null)
        {
            // COLLAPSE_ACTION_VIEW lets the item expand into the search view and collapse back,
            // which is what drives the expand listener.
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            searchView = (SearchView) searchItem.getActionView();

            searchView.setOnQueryTextListener(new GlossarySearchListener(this));
            searchItem.setOnActionExpandListener(new GlossaryMenuItemListener(this));

            // Restoring runs only when the saved flag is true; a missing query key yields "".
            if (preferences.getBoolean(getString(R.string.prefrences_search_mode), false)) {
                searchItem.expandActionView();
                searchModeActive=true;

                String searchQuery = preferences.getString(getString(R.string.prefrences_search_string), "");
                // This local shadows the searchQuery field, so the field is not changed here;
                // passing true submits the restored query to the text listener as if the user had
                // pressed search.
                searchView.setQuery(searchQuery, true);
            }
        }
    }

    @Override
    public void onDestroy() {

        //Updating the SharedPreferenceEditor
        Context applicationContext = this.getActivity().getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();

        // apply writes asynchronously, so the values may not be on disk when onDestroy returns,
        // but later reads of the same preferences already see them.
        editor.putString(getString(R.string.prefrences_search_string), searchQuery);
        editor.putBoolean(getString(R.string.prefrences_search_mode), searchModeActive);
        editor.apply();

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        //When Tab is swiped, but not visible.
        if (listView != null && !isVisibleToUser) {
            // Rebinding the original adapter drops any filtered list left by a search, so
            // returning to the tab shows the full glossary; the null check skips calls that arrive
            // before onCreateView.
            listView.setAdapter(adapter);
            searchModeActive=false;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }
}
