/*
 * Clears the views Butter Knife bound on a PhoneBookListAdapter.ViewHolder. These cover both the
 * joined-user layout and the phone-friend invitation layout. unbind runs clearViews once and then
 * forgets the holder, so a repeat call throws.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class PhoneBookListViewHolderUnbinder<T extends PhoneBookListAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected PhoneBookListViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      this.target = null;
    }
  }

  /**
   * Both row layouts are cleared together, whichever one the holder was showing.
   */
  protected void clearViews(T target) {
    target.joinedUserLayout = null;
    target.joinedUserTitle = null;
    target.joinedAvatar = null;
    target.joinedUserName = null;
    target.joinedUserDescription = null;
    target.joinedUserAttend = null;
    target.joinedUserItemLayout = null;
    target.phoneFriendLayout = null;
    target.invitationTitle = null;
    target.phoneFriendAvatar = null;
    target.phoneFriendName = null;
    target.invitationButton = null;
  }
}
