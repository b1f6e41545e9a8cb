/*
 * Supplies the pages of a HotCategoryHomeFragment's view pager from a given list of
 * HotCategoryFragment instances, with tab titles read from that home fragment's tabTitles list.
 */
package com.belratro.wado.ui.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class HotCategoryPagerAdapter extends FragmentPagerAdapter {
    final HotCategoryHomeFragment fragment;
    private List<HotCategoryFragment> fragments;

    public HotCategoryPagerAdapter(HotCategoryHomeFragment fragment, List list, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
        // The caller's list is kept by reference, so later changes to it change what getCount and
        // getItem return.
        this.fragments = list;
    }

    public HotCategoryFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index wraps with modulo: position 2 with two titles reads title 0; an empty
        // tabTitles list makes the modulo throw ArithmeticException.
        return (CharSequence) this.fragment.tabTitles.get(position % this.fragment.tabTitles.size());
    }
}
