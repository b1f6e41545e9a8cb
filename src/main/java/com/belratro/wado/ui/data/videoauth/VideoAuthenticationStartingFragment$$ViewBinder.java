/*
 * Looks up three required views in the given source by resource id, casts each one and assigns it
 * to the matching fragment field. It returns an unbinder that later clears those same three
 * fields. bind is the untyped entry point: it casts the target to T and delegates to bindViews.
 */
package com.belratro.wado.ui.data.videoauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class VideoAuthenticationStartingFragment$$ViewBinder<T extends VideoAuthenticationStartingFragment> implements ViewBinder {
  protected VideoAuthenticationStartingFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoAuthenticationStartingFragmentUnbinder<>(target);
  }

  public Unbinder bindViews(Finder finder, final T target,
      Object source) {
    // The unbinder is created first with the same target whose fields are assigned below, so the
    // returned object clears exactly what this call set.
    VideoAuthenticationStartingFragmentUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_auth_bg, "field 'videoAuthBg'");
    target.videoAuthBg = finder.castView(view, R.id.video_auth_bg, "field 'videoAuthBg'");
    view = finder.findRequiredView(source, R.id.shoot_a_video_from_camera, "field 'shootVideoFromCamera'");
    target.shootVideoFromCamera = finder.castView(view, R.id.shoot_a_video_from_camera, "field 'shootVideoFromCamera'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    return viewBinding;
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
