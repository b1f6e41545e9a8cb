package com.belratro.wado.ui.filter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SquareFilterUserListAdapter$ViewHolder$$ViewBinder<T extends SquareFilterUserListAdapter.ViewHolder> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_avatar, "field 'userAvatar'");
    target.userAvatar = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_signature, "field 'userSignature'");
    target.userSignature = (TextView) view;
    return Unbinder.EMPTY;
  }

  public static void reset(SquareFilterUserListAdapter.ViewHolder target) {
    target.userAvatar = null;
    target.userName = null;
    target.userSignature = null;
  }
}
