/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter. That base class can
 * destroy pages that move off screen and restore their saved state when they come back.
 */
package com.selravel.expressman.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentViewPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;

	public MyFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages, so getItem is never asked for a position.
		if (fragments == null || fragments.size() == 0)
			return 0;
		return fragments.size();

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public void finishUpdate(ViewGroup arg0) {
		super.finishUpdate(arg0);
	}

}
