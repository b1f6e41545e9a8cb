/*
 * Binds the eight views that VideoAuthenticationResultFragment marks with @BindView into its
 * fields through ButterKnife's Finder. Each view is looked up by resource id in the source and
 * cast to its field type; a missing id fails the whole bind. The returned Unbinder comes from
 * createUnbinder.
 */
package com.belratro.wado.ui.data.videoauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class VideoAuthenticationResultFragment$$ViewBinder<T extends VideoAuthenticationResultFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    VideoAuthenticationResultFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The background field videoAuthBg binds to id video_authentication_result_video_auth_bg, not
    // to the videoAuthBg id used on the photo screen, so the layout must contain that id.
    view = finder.findRequiredView(source, R.id.video_authentication_result_video_auth_bg, "field 'videoAuthBg'");
    target.videoAuthBg = finder.castView(view, R.id.video_authentication_result_video_auth_bg, "field 'videoAuthBg'");
    view = finder.findRequiredView(source, R.id.playVideo, "field 'playVideo'");
    target.playVideo = finder.castView(view, R.id.playVideo, "field 'playVideo'");
    view = finder.findRequiredView(source, R.id.uploadVideoAgain, "field 'uploadVideoAgain'");
    target.uploadVideoAgain = finder.castView(view, R.id.uploadVideoAgain, "field 'uploadVideoAgain'");
    view = finder.findRequiredView(source, R.id.cancelAuth, "field 'cancelAuth'");
    target.cancelAuth = finder.castView(view, R.id.cancelAuth, "field 'cancelAuth'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.mTopBar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.authResult, "field 'authResult'");
    target.authResult = finder.castView(view, R.id.authResult, "field 'authResult'");
    view = finder.findRequiredView(source, R.id.authPhoto, "field 'authPhoto'");
    target.authPhoto = finder.castView(view, R.id.authPhoto, "field 'authPhoto'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can substitute its own Unbinder; it is created before any
   * field is assigned.
   */
  protected VideoAuthenticationResultFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoAuthenticationResultFragmentUnbinder<T>(target);
  }
}
