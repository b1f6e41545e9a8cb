/*
 * Supplies a view pager with pages from a list of fragments: the page count is the list's size and
 * each page is the list entry at that position.
 */
package com.belratro.wado.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    final HomeFragment homeFragment;
    private List<Fragment> fragments;

    HomeFragmentPagerAdapter(HomeFragment paramHomeFragment, List<Fragment> paramList, FragmentManager paramr) {
        super(paramr);
        this.homeFragment = paramHomeFragment;
        this.fragments = paramList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int paramInt) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to size minus one, so
        // the pager must only ask for positions below getCount.
        return (Fragment) this.fragments.get(paramInt);
    }
}
