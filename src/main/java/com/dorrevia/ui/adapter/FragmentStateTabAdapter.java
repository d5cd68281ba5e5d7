/*
 * Pager adapter that keeps fragment state and ties each fragment to its tab by text. The
 * constructor gives fragment i the title at index i, and getItemPosition later finds a fragment by
 * that text.
 */
package com.dorrevia.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrevia.ui.fragment.BaseFragment;

import java.util.List;

public class FragmentStateTabAdapter extends FragmentStatePagerAdapter {
	private List<String> titles;
	private List<? extends Fragment> fragments;

	/**
	 * titles must have at least as many entries as fragments, or titles.get throws
	 * IndexOutOfBoundsException.
	 */
	public FragmentStateTabAdapter(FragmentManager fm,
			List<? extends BaseFragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
		for (int i = 0; i < fragments.size(); i++) {
			fragments.get(i).setText(titles.get(i));
		}
	}

	// position of a page, looked up by its title
	@Override
	public int getItemPosition(Object object) {
		// Only BaseFragment instances may reach this cast. A fragment whose text is "B" at titles
		// index 1 returns 1; text not in titles returns POSITION_NONE, and the pager then drops
		// that page.
		BaseFragment fragment = (BaseFragment) object;
		String text = fragment.getText();
		int position = titles.indexOf(text);
		return position >= 0 ? position : POSITION_NONE;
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

	// page title
	@Override
	public CharSequence getPageTitle(int position) {
		// No range check, unlike a lookup with a default; an index outside titles throws.
		return titles.get(position);
	}
}
