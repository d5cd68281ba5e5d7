package com.dorrevia.ui.adapter;

import android.support.v4.b.m;
import android.support.v4.b.r;
import android.support.v4.b.v;

import java.util.List;

public class FragmentPagerTabAdapter extends v {
	private List<String> titles;
	private List<? extends m> fragments;

	/**
	 * The lists are stored as given. titles needs at least as many entries as fragments.
	 */
	public FragmentPagerTabAdapter(r fm,
			List<? extends m> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	// position of a page
	@Override
	public int a(Object object) {
		// Uses equals, and returns -1 for a fragment that is not in the list.
		return fragments.indexOf(object);
	}
	
	// page at an index
	@Override
	public m a(int index) {
		return fragments.get(index);
	}

	// page count
	@Override
	public int b() {
		return fragments.size();
	}

	// page title, empty when out of range
	@Override
	public CharSequence c(int position) {
		// The range is checked against the page count, not the title count.
		return position >= 0 && position < b() ? titles.get(position)
				: "";
	}
}
