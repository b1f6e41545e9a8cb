/*
 * Binds the play fragment's single VideoView by looking up video_view in the source, casting it
 * and assigning mVideoView. It returns a VideoPlayFragmentUnbinder that nulls that field on
 * unbind. bind casts the untyped target to T and delegates to bindViews.
 */
package com.belratro.wado.ui.data.videoauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class VideoPlayFragment$$ViewBinder<T extends VideoPlayFragment> implements ViewBinder {
  protected VideoPlayFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoPlayFragmentUnbinder<>(target);
  }

  public Unbinder bindViews(Finder finder, final T target,
      Object source) {
    VideoPlayFragmentUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    return viewBinding;
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
