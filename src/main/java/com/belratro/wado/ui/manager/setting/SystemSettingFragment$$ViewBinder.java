/*
 * Fills the view fields of a SystemSettingFragment from a layout source. bind forwards to
 * bindViews, which first creates the unbinder for the target. It then looks up each of the 21
 * required view ids in a fixed order and casts each found view to its field's declared type before
 * assigning it. There is no branching, so the first id absent from the source, or the first view
 * of the wrong type, stops binding at that field and leaves the later fields unset. The unbinder
 * is returned only after every lookup has succeeded.
 */
package com.belratro.wado.ui.manager.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * Generic over T so a subclass of SystemSettingFragment is bound through the same assignments. The
 * fields are written directly on the target, so they must stay non-private and in this package.
 */
public class SystemSettingFragment$$ViewBinder<T extends SystemSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup, from the target alone, so it exists even though no field has been
    // assigned yet.
    SystemSettingUnbinder<T> unbinder = createUnbinder(target);
    // One reused local holds each found view only until the cast on the following line.
    View view;
    // Each pair is a lookup followed by a cast. findRequiredView fails with the quoted field
    // description when the id is missing from source. castView fails if the view is not the
    // field's type, for example when the message_notify_switch view is not a RippleView.
    view = finder.findRequiredView(source, R.id.message_notify_switch, "field 'mMessageNotifySwitch'");
    target.mMessageNotifySwitch = finder.castView(view, R.id.message_notify_switch, "field 'mMessageNotifySwitch'");
    view = finder.findRequiredView(source, R.id.chat_message_switch, "field 'mChatMessageSwitch'");
    target.mChatMessageSwitch = finder.castView(view, R.id.chat_message_switch, "field 'mChatMessageSwitch'");
    view = finder.findRequiredView(source, R.id.update_version_in_wifi, "field 'mUpdateVersionInWifiSwitch'");
    target.mUpdateVersionInWifiSwitch = finder.castView(view, R.id.update_version_in_wifi, "field 'mUpdateVersionInWifiSwitch'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'mChangePassword'");
    target.mChangePassword = finder.castView(view, R.id.change_password, "field 'mChangePassword'");
    view = finder.findRequiredView(source, R.id.delete_cache, "field 'mDeleteCache'");
    target.mDeleteCache = finder.castView(view, R.id.delete_cache, "field 'mDeleteCache'");
    view = finder.findRequiredView(source, R.id.check_version, "field 'mCheckVersion'");
    target.mCheckVersion = finder.castView(view, R.id.check_version, "field 'mCheckVersion'");
    view = finder.findRequiredView(source, R.id.use_help, "field 'mUseHelp'");
    target.mUseHelp = finder.castView(view, R.id.use_help, "field 'mUseHelp'");
    view = finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs'");
    target.mAboutUs = finder.castView(view, R.id.about_us, "field 'mAboutUs'");
    view = finder.findRequiredView(source, R.id.user_feedback, "field 'mUserFeedback'");
    target.mUserFeedback = finder.castView(view, R.id.user_feedback, "field 'mUserFeedback'");
    view = finder.findRequiredView(source, R.id.community_norms, "field 'mCommunityNorms'");
    target.mCommunityNorms = finder.castView(view, R.id.community_norms, "field 'mCommunityNorms'");
    view = finder.findRequiredView(source, R.id.share_to_friend, "field 'mShareToFriend'");
    target.mShareToFriend = finder.castView(view, R.id.share_to_friend, "field 'mShareToFriend'");
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout'");
    target.mLogout = finder.castView(view, R.id.logout, "field 'mLogout'");
    // The open and close images come in pairs, one pair per toggle row. The fragment keeps one
    // image of each pair visible, so both images must exist in the layout.
    view = finder.findRequiredView(source, R.id.message_notify_switch_open, "field 'mMessageNotifySwitchOpen'");
    target.mMessageNotifySwitchOpen = finder.castView(view, R.id.message_notify_switch_open, "field 'mMessageNotifySwitchOpen'");
    view = finder.findRequiredView(source, R.id.message_notify_switch_close, "field 'mMessageNotifySwitchClose'");
    target.mMessageNotifySwitchClose = finder.castView(view, R.id.message_notify_switch_close, "field 'mMessageNotifySwitchClose'");
    view = finder.findRequiredView(source, R.id.chat_msg_switch_open, "field 'mChatMessageSwitchOpen'");
    target.mChatMessageSwitchOpen = finder.castView(view, R.id.chat_msg_switch_open, "field 'mChatMessageSwitchOpen'");
    view = finder.findRequiredView(source, R.id.chat_msg_switch_close, "field 'mChatMessageSwitchClose'");
    target.mChatMessageSwitchClose = finder.castView(view, R.id.chat_msg_switch_close, "field 'mChatMessageSwitchClose'");
    view = finder.findRequiredView(source, R.id.update_version_switch_open, "field 'mUpdateVersionInWifiSwitchOpen'");
    target.mUpdateVersionInWifiSwitchOpen = finder.castView(view, R.id.update_version_switch_open, "field 'mUpdateVersionInWifiSwitchOpen'");
    view = finder.findRequiredView(source, R.id.update_version_switch_close, "field 'mUpdateVersionInWifiSwitchClose'");
    target.mUpdateVersionInWifiSwitchClose = finder.castView(view, R.id.update_version_switch_close, "field 'mUpdateVersionInWifiSwitchClose'");
    // These three are bound last. A layout that lacks any of them fails only after every earlier
    // field has already been assigned.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.sys_setting_bg, "field 'sysSettingBg'");
    target.sysSettingBg = finder.castView(view, R.id.sys_setting_bg, "field 'sysSettingBg'");
    view = finder.findRequiredView(source, R.id.delete_cache_line, "field 'mDeleteCacheLine'");
    target.mDeleteCacheLine = finder.castView(view, R.id.delete_cache_line, "field 'mDeleteCacheLine'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply its own unbinder. It receives the same
   * target that bindViews fills.
   */
  protected SystemSettingUnbinder<T> createUnbinder(T target) {
    return new SystemSettingUnbinder<T>(target);
  }
}
