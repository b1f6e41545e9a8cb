/*
 * Looks up the required avatar view in the given source, casts it to the field's type and stores
 * it in the holder's mAvatar field, then returns the unbinder that createUnbinder built before the
 * lookup ran.
 */
package com.belratro.wado.ui.main.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder$$ViewBinder<T extends TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mAvatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    return unbinder;
  }

  protected TopicApprovedUserUnbinder<T> createUnbinder(T target) {
    return new TopicApprovedUserUnbinder<T>(target);
  }
}
