/*
 * Hosts a help pager with tab headers for gestures and icons, an underline under the active
 * header, and a page index remembered across instances. onCreateView builds the pager, attaches
 * click and page-change listeners that receive this fragment, reads the saved index from default
 * preferences and applies it after layout. onPause removes the tab fragments from the activity's
 * fragment manager and saves currentPage; onDestroy resets currentPage and clears the shared
 * search-mode flag. Because onPause runs before onDestroy, the index is saved before currentPage
 * is set back to 0.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.plant.listeners.HelpFirstTabClickListener;
import app.plant.listeners.HelpPageChangeListener;
import app.plant.listeners.HelpSecondTabClickListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.TabPagerAdapter;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;
import com.bosch.de.pt.euserapp.widgets.ViewPagerFixed;

public class HelpFragment extends Fragment {

    public ViewPagerFixed mViewPager;
    public RelativeLayout gesturesLayout;
    public RelativeLayout iconsLayout;
    public View gesturesLine;
    public View iconsLine;
    public SharedPreferences preferences;
    /**
     * Created once per onCreateView and reused for every later write in onPause and onDestroy.
     */
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Saved to preferences in onPause; within this class only onDestroy assigns it, setting it
     * back to 0.
     */
    public int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Context applicationContext = this.getActivity().getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    	preferencesEditor = preferences.edit();

    	View returnView = inflater.inflate(R.layout.fragment_help, container, false);
        gesturesLayout = (RelativeLayout) returnView.findViewById(R.id.fragment_help_gestureslayout);
        iconsLayout = (RelativeLayout) returnView.findViewById(R.id.fragment_help_iconslayout);
        gesturesLine = returnView.findViewById(R.id.fragment_help_gestures_line);
        iconsLine = returnView.findViewById(R.id.fragment_help_icons_line);

        // Initializing the ViewPager
        mViewPager = (ViewPagerFixed) returnView.findViewById(R.id.fragment_help_pager);
        
        /** Instantiating the TabPagerAdapter */
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());

        pagerAdapter.startUpdate(mViewPager);
        /** Setting the pagerAdapter to the pager object */
        mViewPager.setAdapter(pagerAdapter );
        pagerAdapter.finishUpdate(mViewPager);

        // Click Listeners on Layouts
        gesturesLayout.setOnClickListener(new HelpFirstTabClickListener(this));
        iconsLayout.setOnClickListener(new HelpSecondTabClickListener(this));

        mViewPager.setOnPageChangeListener(new HelpPageChangeListener(this));


        setHasOptionsMenu(true);
        
        // Get last "saved" viewpager index, default 0   
        final int page = preferences.getInt(getString(R.string.prefrences_current_page_index), 0);

        // Updating the Line below
        updateLineVisibility(page);

        // Restoring the page without "sliding" of the pages
        returnView.post(new Runnable() {
			// Posting delays this until the view is attached and laid out, so setCurrentItem jumps
			// straight to the saved page; the check skips the call when the pager already shows
			// it.
			@Override
			public void run() {
				// Restoring the page without "sliding" of the pages
				if(mViewPager.getCurrentItem()!=page)
					mViewPager.setCurrentItem(page);	
			}
		});

        FontUtils.applyFont(getActivity(), returnView, "Bold");

        return returnView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Same rule as the other help screens: the title changes only when the action bar exists
        // and the drawer is closed, and the subtitle is cleared.
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null)
        {
            NavigationActivity activity = (NavigationActivity) getActivity();
            if (!activity.getNavigationDrawerFragment().isDrawerOpen())
            {
                actionBar.setTitle(R.string.fragment_help_title);
                actionBar.setSubtitle(null);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        currentPage = 0;
        // Writes false to the search-mode key, the flag GlossaryFragment reads to decide whether
        // to reopen its search.
        preferencesEditor.putBoolean(getString(R.string.prefrences_search_mode), false);
        preferencesEditor.apply();
        super.onDestroy();
    }

    @Override
    public void onPause() {
    	// Each tab fragment is only handled when it is in the list returned by the manager's getFragments().
    	TabPagerAdapter adapter = (TabPagerAdapter) mViewPager.getAdapter();
    	// Store values between instances here
    	FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
    	
    	// A removal is queued only for a fragment the manager currently holds;
    	// commitAllowingStateLoss avoids the exception a plain commit throws when onPause comes
    	// after the activity has saved its state.
    	if(adapter.fragmentManager.getFragments().contains(adapter.iconsFragment)){
    		transaction.remove(adapter.iconsFragment);
    	}
    	if(adapter.fragmentManager.getFragments().contains(adapter.gesturesFragment)){
    		transaction.remove(adapter.gesturesFragment);
    	}
    	transaction.commitAllowingStateLoss();
    	adapter.notifyDataSetChanged();
    	preferencesEditor.putInt(getString(R.string.prefrences_current_page_index), currentPage);
    	preferencesEditor.apply();
        super.onPause();
    }
    
	/**
	 * Only refreshes the underlines for the given index; the pager's current page is not changed
	 * here.
	 */
	public static void goToPage(HelpFragment instance, int page){
		instance.updateLineVisibility(page);
	}
    
    /**
     * Page 0 shows the gestures underline, page 1 the icons underline, page 2 hides both; any
     * other value leaves both as they were.
     */
    public final void updateLineVisibility(int page){
    	switch(page) {
    	case 0:
        	gesturesLine.setVisibility(View.VISIBLE);
            iconsLine.setVisibility(View.INVISIBLE);            	
    		break;
    	case 1:
        	gesturesLine.setVisibility(View.INVISIBLE);
            iconsLine.setVisibility(View.VISIBLE);
    		break;
    	case 2:
        	gesturesLine.setVisibility(View.INVISIBLE);
            iconsLine.setVisibility(View.INVISIBLE);            	
    		break;
    	}
    }
}
