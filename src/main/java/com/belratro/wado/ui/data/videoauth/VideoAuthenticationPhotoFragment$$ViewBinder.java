/*
 * Binds the four views that VideoAuthenticationPhotoFragment marks with @BindView into the
 * matching fields of the target, using ButterKnife's Finder. It looks each view up by resource id
 * in the source, casts it to the field's type, and returns an Unbinder that createUnbinder builds
 * for that target.
 */
package com.belratro.wado.ui.data.videoauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class VideoAuthenticationPhotoFragment$$ViewBinder<T extends VideoAuthenticationPhotoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    VideoAuthenticationPhotoFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls finds a required view and then casts it. The quoted "field '…'" text
    // names the field in the error message raised if the id is missing or the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.videoAuthBg, "field 'videoAuthBg'");
    target.videoAuthBg = finder.castView(view, R.id.videoAuthBg, "field 'videoAuthBg'");
    view = finder.findRequiredView(source, R.id.takePhoto, "field 'takePhoto'");
    target.takePhoto = finder.castView(view, R.id.takePhoto, "field 'takePhoto'");
    view = finder.findRequiredView(source, R.id.selectPhotoFromAlbum, "field 'selectPhotoFromAlbum'");
    target.selectPhotoFromAlbum = finder.castView(view, R.id.selectPhotoFromAlbum, "field 'selectPhotoFromAlbum'");
    view = finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.mTopBar, "field 'mTopBar'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own Unbinder; bind calls it before any
   * field is assigned.
   */
  protected VideoAuthenticationPhotoFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoAuthenticationPhotoFragmentUnbinder<T>(target);
  }
}
