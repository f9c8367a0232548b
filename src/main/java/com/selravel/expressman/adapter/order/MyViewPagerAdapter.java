/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter, with each page's
 * tab title taken from a parallel string array by position.
 */
package com.selravel.expressman.adapter.order;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

	private FragmentTransaction transaction = null;
	private String[] titles = null;
	private List<Fragment> fragments;

	@SuppressLint("CommitTransaction")
	public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments,
			String[] titles) {
		super(fm);
		this.transaction = fm.beginTransaction();
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by page position, so the array needs at least as many entries as the
		// fragment list. A shorter or null array throws when a tab title is requested.
		return titles[position];
	}

	@Override
	public int getCount() {
		if (fragments == null || fragments.size() == 0)
			return 0;
		return fragments.size();

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
