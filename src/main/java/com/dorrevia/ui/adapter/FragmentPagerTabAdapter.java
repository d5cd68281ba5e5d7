package com.dorrevia.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerTabAdapter extends FragmentPagerAdapter {
	private List<String> titles;
	private List<? extends Fragment> fragments;

	/**
	 * The lists are stored as given. titles needs at least as many entries as fragments.
	 */
	public FragmentPagerTabAdapter(FragmentManager fm,
			List<? extends Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	// position of a page
	@Override
	public int getItemPosition(Object object) {
		// Uses equals, and returns POSITION_NONE for a fragment that is not in the list.
		int index = fragments.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}
	
	// page at an index
	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	// page count
	@Override
	public int getCount() {
		return fragments.size();
	}

	// page title, empty when out of range
	@Override
	public CharSequence getPageTitle(int position) {
		// The range is checked against the page count, not the title count.
		return position >= 0 && position < getCount() ? titles.get(position)
				: "";
	}
}
