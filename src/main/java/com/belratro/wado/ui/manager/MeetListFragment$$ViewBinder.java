/*
 * Binds MeetListFragment's five view fields to views from a layout. bind looks up each id in
 * source through the Finder, casts the view to the field's type and assigns it to target, then
 * returns the unbinder made by createUnbinder.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class MeetListFragment$$ViewBinder<T extends MeetListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MeetListFragmentUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    target.mMeetListView = finder.castView(finder.findRequiredView(source, R.id.meet_list, "field 'mMeetListView'"), R.id.meet_list, "field 'mMeetListView'");
    target.mFansListView = finder.castView(finder.findRequiredView(source, R.id.fans_list, "field 'mFansListView'"), R.id.fans_list, "field 'mFansListView'");
    target.mNoMeetPeopleText = finder.castView(finder.findRequiredView(source, R.id.no_meet_people_content, "field 'mNoMeetPeopleText'"), R.id.no_meet_people_content, "field 'mNoMeetPeopleText'");
    target.mNoMeetPeopleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_no_meet_people_tip, "field 'mNoMeetPeopleLayout'"), R.id.rl_no_meet_people_tip, "field 'mNoMeetPeopleLayout'");
    target.mTopbar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'mTopbar'"), R.id.top_bar, "field 'mTopbar'");

    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder; bind calls it before any field is
   * assigned.
   */
  protected MeetListFragmentUnbinder<T> createUnbinder(T target) {
    return new MeetListFragmentUnbinder<T>(target);
  }
}
