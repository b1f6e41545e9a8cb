package com.belratro.wado.ui.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneBookListAdapter$ViewHolder$$ViewBinder<T extends com.belratro.wado.ui.manager.PhoneBookListAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    PhoneBookListViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.joinedUserLayout = finder.castView(finder.findRequiredView(source, 2131559446, "field 'joinedUserLayout'"), 2131559446, "field 'joinedUserLayout'");
    view = finder.findRequiredView(source, 2131559445, "field 'joinedUserTitle'");
    target.joinedUserTitle = finder.castView(view, 2131559445, "field 'joinedUserTitle'");
    target.joinedAvatar = finder.castView(finder.findRequiredView(source, 2131559447, "field 'joinedAvatar'"), 2131559447, "field 'joinedAvatar'");
    target.joinedUserName = finder.castView(finder.findRequiredView(source, 2131559448, "field 'joinedUserName'"), 2131559448, "field 'joinedUserName'");
    target.joinedUserDescription = finder.castView(finder.findRequiredView(source, 2131559449, "field 'joinedUserDescription'"), 2131559449, "field 'joinedUserDescription'");
    target.joinedUserAttend = finder.castView(finder.findRequiredView(source, 2131559450, "field 'joinedUserAttend'"), 2131559450, "field 'joinedUserAttend'");
    target.joinedUserItemLayout = finder.castView(finder.findRequiredView(source, 2131559451, "field 'joinedUserItemLayout'"), 2131559451, "field 'joinedUserItemLayout'");
    target.phoneFriendLayout = finder.castView(finder.findRequiredView(source, 2131559453, "field 'phoneFriendLayout'"), 2131559453, "field 'phoneFriendLayout'");
    target.invitationTitle = finder.castView(finder.findRequiredView(source, 2131559452, "field 'invitationTitle'"), 2131559452, "field 'invitationTitle'");
    target.phoneFriendAvatar = finder.castView(finder.findRequiredView(source, 2131559454, "field 'phoneFriendAvatar'"), 2131559454, "field 'phoneFriendAvatar'");
    target.phoneFriendName = finder.castView(finder.findRequiredView(source, 2131559455, "field 'phoneFriendName'"), 2131559455, "field 'phoneFriendName'");
    target.invitationButton = finder.castView(finder.findRequiredView(source, 2131559456, "field 'invitationButton'"), 2131559456, "field 'invitationButton'");
    return unbinder;
  }

  protected PhoneBookListViewHolderUnbinder<T> createUnbinder(T target) {
    return new PhoneBookListViewHolderUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
