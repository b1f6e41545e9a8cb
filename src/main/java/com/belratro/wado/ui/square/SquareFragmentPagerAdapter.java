/*
 * Supplies the square screen's pages from a fixed list of BaseFragments, in list order, with tab
 * titles read from the owning SquareFragment's tabTitles.
 */
package com.belratro.wado.ui.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belratro.wado.ui.BaseFragment;

import java.util.List;

class SquareFragmentPagerAdapter extends FragmentPagerAdapter {

	final SquareFragment fragment;
	private List<BaseFragment> fragments;

	public SquareFragmentPagerAdapter(SquareFragment fragment, List fragments,FragmentManager fm) {
		super(fm);
		this.fragment= fragment;
		this.fragments = fragments;
	}

	public BaseFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Modulo wraps extra positions onto titles, e.g. 3 titles and position 4 give title 1; an
		// empty title list throws ArithmeticException.
		return (CharSequence) fragment.tabTitles.get(position % fragment.tabTitles.size());
	}
}
