/*
 * Backs a two-page fragment pager in which page 0 shows the gestures fragment and page 1 the icons
 * fragment, and getItem hands back the same two instances each time it is called.
 */
package com.bosch.de.pt.euserapp.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bosch.de.pt.euserapp.fragments.GesturesFragment;
import com.bosch.de.pt.euserapp.fragments.IconsFragment;

/**
 * The TabPagerAdapter holds an {@link IconsFragment} and a {@link GesturesFragment}.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
	public FragmentManager fragmentManager;

	public IconsFragment iconsFragment;
	public GesturesFragment gesturesFragment;

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? gesturesFragment : iconsFragment;
	}

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager = fm;

		// Both fragments exist once the constructor returns, so getItem never yields null.
		gesturesFragment = new GesturesFragment();
		iconsFragment = new IconsFragment();
	}
}
