/*
 * Clears the five bound view fields of a MeetListFragment when unbind is called, then forgets the
 * fragment. Calling unbind again throws IllegalStateException because the target is already null.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MeetListFragmentUnbinder<T extends com.belratro.wado.ui.manager.MeetListFragment> implements Unbinder {
  private T target;

  protected MeetListFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    this.target = null;
  }

  protected void clearFields(T target) {
    target.mMeetListView = null;
    target.mFansListView = null;
    target.mNoMeetPeopleText = null;
    target.mNoMeetPeopleLayout = null;
    target.mTopbar = null;
  }
}
