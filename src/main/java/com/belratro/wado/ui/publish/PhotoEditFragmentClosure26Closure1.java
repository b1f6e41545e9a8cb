/*
 * Last step of the slot re-filter chain: writes the filtered list back into the overlay at the
 * captured position and emits null, since only the side effect matters.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

class PhotoEditFragmentClosure26Closure1
  implements rx.functions.Func1<List<ImageItem>, Object>
{
  final PhotoEditFragmentClosure26 parent;
  /**
   * Position of the slot being re-filtered, captured so the result returns to the same slot it was
   * read from.
   */
  final Integer position;
  
  PhotoEditFragmentClosure26Closure1(PhotoEditFragmentClosure26 parent, Integer position)
  {
    this.parent = parent;
    this.position = position;
  }
  
  @Override
  public Object call(List<ImageItem> images)
  {
    this.parent.fragment.mCameraOverlayView.replaceImages(images, this.position.intValue());
    return null;
  }
}
