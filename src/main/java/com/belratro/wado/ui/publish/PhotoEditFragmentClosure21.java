/*
 * Rx mapping step that writes a list of filtered images into the camera overlay starting at slot 0
 * and emits null, since only the side effect matters.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

class PhotoEditFragmentClosure21
  implements rx.functions.Func1<List<ImageItem>, Object>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure21(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Object call(List<ImageItem> images)
  {
    this.fragment.mCameraOverlayView.replaceImages(images, 0);
    return null;
  }
}
