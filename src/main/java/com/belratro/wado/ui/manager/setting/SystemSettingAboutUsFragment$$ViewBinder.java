package com.belratro.wado.ui.manager.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemSettingAboutUsFragment$$ViewBinder<T extends SystemSettingAboutUsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.community_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.community_web_view, "field 'mWebView'");
    return new Unbinder() {
      @Override
      public void unbind() {
        target.mTopBar = null;
        target.mWebView = null;
      }
    };
  }
}
