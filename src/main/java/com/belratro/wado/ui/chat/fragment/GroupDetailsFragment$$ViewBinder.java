package com.belratro.wado.ui.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.chat.easemob.widget.ExpandGridView;

public class GroupDetailsFragment$$ViewBinder<T extends GroupDetailsFragment> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558557, "field 'userGridview'");
    target.userGridview = (ExpandGridView) view;
    view = finder.findRequiredView(source, 2131558559, "field 'rl_switch_block_groupmsg'");
    target.rl_switch_block_groupmsg = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558560, "field 'iv_switch_block_groupmsg'");
    target.iv_switch_block_groupmsg = (ImageView) view;
    view = finder.findRequiredView(source, 2131558561, "field 'iv_switch_unblock_groupmsg'");
    target.iv_switch_unblock_groupmsg = (ImageView) view;
    view = finder.findRequiredView(source, 2131558562, "field 'clearAllHistory'");
    target.clearAllHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558563, "field 'exitGroup'");
    target.exitGroup = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558526, "field 'topBar'");
    target.topBar = (TopBar) view;
    view = finder.findRequiredView(source, 2131558558, "field 'groupNameDisplay'");
    target.groupNameDisplay = (TextView) view;
    return Unbinder.EMPTY;
  }

  public static void reset(GroupDetailsFragment target) {
    target.userGridview = null;
    target.rl_switch_block_groupmsg = null;
    target.iv_switch_block_groupmsg = null;
    target.iv_switch_unblock_groupmsg = null;
    target.clearAllHistory = null;
    target.exitGroup = null;
    target.topBar = null;
    target.groupNameDisplay = null;
  }
}
