package com.belratro.wado.ui.filter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SquareFilterUserListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SquareFilterUserListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_avatar, "field 'userAvatar'");
    target.userAvatar = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_square_filter_user_signature, "field 'userSignature'");
    target.userSignature = (TextView) view;
  }

  public static void reset(SquareFilterUserListAdapter.ViewHolder target) {
    target.userAvatar = null;
    target.userName = null;
    target.userSignature = null;
  }
}
