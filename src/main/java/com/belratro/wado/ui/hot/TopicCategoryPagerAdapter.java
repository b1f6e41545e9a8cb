/*
 * Feeds a pager with a fixed, pre-built list of TopicCategoryFragment pages and reads each tab's
 * title from the home fragment's tabTitles list.
 */
package com.belratro.wado.ui.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class TopicCategoryPagerAdapter
  extends FragmentPagerAdapter
{
  final TopicCategoryHomeFragment homeFragment;
  private List<TopicCategoryFragment> fragments;
  
  public TopicCategoryPagerAdapter(TopicCategoryHomeFragment homeFragment, List<TopicCategoryFragment> fragments, FragmentManager fm)
  {
    super(fm);
    this.homeFragment = homeFragment;
    this.fragments = fragments;
  }
  
  public TopicCategoryFragment getFragment(int position)
  {
    // Returns the existing fragment from the list. getItem delegates here, so the pager shows
    // these instances rather than creating new ones.
    return this.fragments.get(position);
  }
  
  @Override
  public int getCount()
  {
    return this.fragments.size();
  }
  
  @Override
  public Fragment getItem(int position)
  {
    return getFragment(position);
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    // The position wraps with a modulo, so with 3 titles position 4 gets title index 1. An empty
    // tabTitles list throws ArithmeticException.
    return (CharSequence)this.homeFragment.tabTitles.get(position % this.homeFragment.tabTitles.size());
  }
}
