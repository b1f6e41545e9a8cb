/*
 * Binds the top bar and the online-service row of SystemSettingsHelpFragment. bind forwards to
 * bindViews, which creates the unbinder and then finds and casts help_top_bar and
 * online_service_ripple, in that order. This screen's bar uses the help_top_bar id, not the
 * top_bar id used by the other settings pages.
 */
package com.belratro.wado.ui.manager.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemSettingsHelpFragment$$ViewBinder<T extends SystemSettingsHelpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SystemSettingsHelpUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.help_top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.help_top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.online_service_ripple, "field 'mOnlineServiceRipple'");
    target.mOnlineServiceRipple = finder.castView(view, R.id.online_service_ripple, "field 'mOnlineServiceRipple'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder for the same target.
   */
  protected SystemSettingsHelpUnbinder<T> createUnbinder(T target) {
    return new SystemSettingsHelpUnbinder<T>(target);
  }
}
