/*
 * Fills the twelve view fields of a PhoneBookListAdapter.ViewHolder from its row view. bind casts
 * the untyped target and forwards to bindViews. For each field, bindViews finds the required view
 * by id in source and casts it to the field's type, passing the field name for error messages. The
 * row holds a joined-user group and a phone-friend group, and both are bound whichever one the
 * adapter later shows.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneBookListAdapter$ViewHolder$$ViewBinder<T extends com.belratro.wado.ui.manager.PhoneBookListAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, so the object returned covers every field assigned
    // here.
    PhoneBookListViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.joinedUserLayout = finder.castView(finder.findRequiredView(source, R.id.joined_user_layout, "field 'joinedUserLayout'"), R.id.joined_user_layout, "field 'joinedUserLayout'");
    view = finder.findRequiredView(source, R.id.joined_user_title, "field 'joinedUserTitle'");
    target.joinedUserTitle = finder.castView(view, R.id.joined_user_title, "field 'joinedUserTitle'");
    target.joinedAvatar = finder.castView(finder.findRequiredView(source, R.id.joined_avatar, "field 'joinedAvatar'"), R.id.joined_avatar, "field 'joinedAvatar'");
    target.joinedUserName = finder.castView(finder.findRequiredView(source, R.id.joined_user_name, "field 'joinedUserName'"), R.id.joined_user_name, "field 'joinedUserName'");
    target.joinedUserDescription = finder.castView(finder.findRequiredView(source, R.id.joined_user_description, "field 'joinedUserDescription'"), R.id.joined_user_description, "field 'joinedUserDescription'");
    target.joinedUserAttend = finder.castView(finder.findRequiredView(source, R.id.joined_user_attend, "field 'joinedUserAttend'"), R.id.joined_user_attend, "field 'joinedUserAttend'");
    target.joinedUserItemLayout = finder.castView(finder.findRequiredView(source, R.id.joined_item_layout, "field 'joinedUserItemLayout'"), R.id.joined_item_layout, "field 'joinedUserItemLayout'");
    target.phoneFriendLayout = finder.castView(finder.findRequiredView(source, R.id.phone_friend_layout, "field 'phoneFriendLayout'"), R.id.phone_friend_layout, "field 'phoneFriendLayout'");
    target.invitationTitle = finder.castView(finder.findRequiredView(source, R.id.invitation_title, "field 'invitationTitle'"), R.id.invitation_title, "field 'invitationTitle'");
    target.phoneFriendAvatar = finder.castView(finder.findRequiredView(source, R.id.phone_friend_avatar, "field 'phoneFriendAvatar'"), R.id.phone_friend_avatar, "field 'phoneFriendAvatar'");
    target.phoneFriendName = finder.castView(finder.findRequiredView(source, R.id.phone_friend_name, "field 'phoneFriendName'"), R.id.phone_friend_name, "field 'phoneFriendName'");
    target.invitationButton = finder.castView(finder.findRequiredView(source, R.id.invitation_button, "field 'invitationButton'"), R.id.invitation_button, "field 'invitationButton'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder for the same target.
   */
  protected PhoneBookListViewHolderUnbinder<T> createUnbinder(T target) {
    return new PhoneBookListViewHolderUnbinder<T>(target);
  }

  /**
   * This is an unchecked cast: an object that is not a T fails with ClassCastException when
   * bindViews assigns its fields.
   */
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
