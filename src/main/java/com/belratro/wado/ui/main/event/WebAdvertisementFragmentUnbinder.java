/*
 * ButterKnife unbinder for the web advertisement fragment: unbind nulls its seven bound views (web
 * container, top bar, web view, navigation and refresh controls, share image) once, and a second
 * call throws IllegalStateException.
 */
package com.belratro.wado.ui.main.event;

import butterknife.Unbinder;

public class WebAdvertisementFragmentUnbinder<T extends WebAdvertisementFragment> implements Unbinder {
  private T target;

  protected WebAdvertisementFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void unbindFields(T target) {
    target.mWebContainer = null;
    target.mTopBar = null;
    target.mWebView = null;
    target.mWebBack = null;
    target.mWebForward = null;
    target.mRefreshAction = null;
    target.mTopicShareImage = null;
  }

  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
