/*
 * Supplies fragment pages and optional tab titles for a topic-category view pager. Pages come from
 * a list the caller owns, and titles can be attached afterwards.
 */
package com.belratro.wado.ui.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belratro.wado.ui.hot.TopicCategoryFragment;

import java.util.List;

class TopicCategoryPagerAdapter extends FragmentPagerAdapter {
  private List<TopicCategoryFragment> fragments;
  private List<String> titles;

  TopicCategoryPagerAdapter(List<TopicCategoryFragment> fragments, FragmentManager fm) {
    super(fm);
    // The fragment list is kept by reference, so the page count follows any later changes the
    // caller makes to it.
    this.fragments = fragments;
  }

  public TopicCategoryFragment getFragment(int position) {
    // An out-of-range position throws from the list.
    return fragments.get(position);
  }

  public void setTitles(List<String> titles) {
    // Titles may be null or shorter than the page list; getPageTitle allows for both.
    this.titles = titles;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Positions without a title get an empty string, for example with 3 pages and 2 titles page 2
    // shows "".
    return titles != null && position < titles.size() ? titles.get(position % titles.size()) : "";
  }

  @Override
  public Fragment getItem(int position) {
    return getFragment(position);
  }

}
