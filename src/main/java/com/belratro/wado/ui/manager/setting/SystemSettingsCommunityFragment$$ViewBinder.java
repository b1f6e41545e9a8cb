/*
 * Binds the two views of SystemSettingsCommunityFragment. bind forwards to bindViews, which
 * creates the unbinder first and then finds and casts community_web_view and top_bar, in that
 * order. A missing id or a view of the wrong type stops binding at that field.
 */
package com.belratro.wado.ui.manager.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemSettingsCommunityFragment$$ViewBinder<T extends SystemSettingsCommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SystemSettingsCommunityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.community_web_view, "field 'mCommunityWebView'");
    target.mCommunityWebView = finder.castView(view, R.id.community_web_view, "field 'mCommunityWebView'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder for the same target.
   */
  protected SystemSettingsCommunityUnbinder<T> createUnbinder(T target) {
    return new SystemSettingsCommunityUnbinder<T>(target);
  }
}
