package com.belratro.wado.ui.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.x;

import java.util.List;

class TopicCategoryPagerAdapter
  extends x
{
  final TopicCategoryHomeFragment homeFragment;
  private List<TopicCategoryFragment> fragments;
  
  public TopicCategoryPagerAdapter(TopicCategoryHomeFragment homeFragment, List<TopicCategoryFragment> fragments, r fm)
  {
    super(fm);
    this.homeFragment = homeFragment;
    this.fragments = fragments;
  }
  
  public TopicCategoryFragment getFragment(int position)
  {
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
    return (CharSequence)this.homeFragment.tabTitles.get(position % this.homeFragment.tabTitles.size());
  }
}
