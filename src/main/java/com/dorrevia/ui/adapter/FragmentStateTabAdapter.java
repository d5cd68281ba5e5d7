package com.dorrevia.ui.adapter;

import android.support.v4.b.m;
import android.support.v4.b.r;
import android.support.v4.b.x;

import com.dorrevia.ui.fragment.BaseFragment;

import java.util.List;

public class FragmentStateTabAdapter extends x {
	private List<String> titles;
	private List<? extends m> fragments;

	/**
	 * Tags each fragment with its title. titles must have at least as many entries as fragments.
	 */
	public FragmentStateTabAdapter(r fm,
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
	public int a(Object object) {
		// Only BaseFragment pages are accepted. The lookup goes by title, so with duplicate titles
		// the first match wins.
		BaseFragment fragment = (BaseFragment) object;
		String text = fragment.getText();
		int position = titles.indexOf(text);
		// -2: the page is no longer present
		return position >= 0 ? position : -2;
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

	// page title
	@Override
	public CharSequence c(int position) {
		return titles.get(position);
	}
}
