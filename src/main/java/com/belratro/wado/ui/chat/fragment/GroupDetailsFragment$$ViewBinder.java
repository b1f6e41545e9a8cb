/*
 * Looks up each of the eight views the group-details fragment needs in the inflated source by
 * layout id and casts it into the matching fragment field. The static reset nulls the same eight
 * fields.
 */
package com.belratro.wado.ui.chat.fragment;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.chat.easemob.widget.ExpandGridView;

public class GroupDetailsFragment$$ViewBinder<T extends GroupDetailsFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the target field, for the library's error message if the id
   * is absent. Each cast must match the view type in the layout, or a ClassCastException is thrown
   * here.
   */
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_people_chat_group_activity, "field 'userGridview'");
    target.userGridview = (ExpandGridView) view;
    view = finder.findRequiredView(source, R.id.rl_switch_block_groupmsg, "field 'rl_switch_block_groupmsg'");
    target.rl_switch_block_groupmsg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_switch_block_groupmsg, "field 'iv_switch_block_groupmsg'");
    target.iv_switch_block_groupmsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_switch_unblock_groupmsg, "field 'iv_switch_unblock_groupmsg'");
    target.iv_switch_unblock_groupmsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_clear_all_history, "field 'clearAllHistory'");
    target.clearAllHistory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_exit_group, "field 'exitGroup'");
    target.exitGroup = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.top_bar_chat_more_back, "field 'topBar'");
    target.topBar = (TopBar) view;
    view = finder.findRequiredView(source, R.id.tv_group_chat_more_title, "field 'groupNameDisplay'");
    target.groupNameDisplay = (TextView) view;
    // Returning Unbinder.EMPTY means unbinding through the returned object does nothing; the
    // fields are cleared only by calling reset.
    return Unbinder.EMPTY;
  }

  /**
   * Clears exactly the fields that bind assigns, so a field added to bind needs a matching line
   * here.
   */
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
