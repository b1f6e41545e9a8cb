package com.belratro.wado.ui.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.x;

import com.belratro.wado.ui.BaseFragment;

import java.util.List;

class SquareFragmentPagerAdapter extends x {

	final SquareFragment fragment;
	private List<BaseFragment> fragments;

	public SquareFragmentPagerAdapter(SquareFragment fragment, List fragments,r fm) {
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
		return (CharSequence) fragment.tabTitles.get(position % fragment.tabTitles.size());
	}
}
