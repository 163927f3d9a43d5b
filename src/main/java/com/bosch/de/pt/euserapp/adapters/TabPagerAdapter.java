package com.bosch.de.pt.euserapp.adapters;

import b.g.d.p;
import b.g.d.u;

import com.bosch.de.pt.euserapp.fragments.GesturesFragment;
import com.bosch.de.pt.euserapp.fragments.IconsFragment;

/**
 * The TabPagerAdapter holds an {@link IconsFragment} and a {@link GesturesFragment}.
 */
public class TabPagerAdapter extends u {
	public p fragmentManager;

	public IconsFragment iconsFragment;
	public GesturesFragment gesturesFragment;

	@Override
	public int getCount() {
		// Two pages, matching the icons and gestures fragments created in the constructor.
		return 2;
	}

	public TabPagerAdapter(p fm) {
		super(fm);
		fragmentManager = fm;

		gesturesFragment = new GesturesFragment();
		iconsFragment = new IconsFragment();
	}
}
