/*
 * First step of the slot re-filter chain: reads the images the overlay currently holds at the
 * given position, which the later steps filter and write back.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

class PhotoEditFragmentClosure26Closure3
  implements rx.functions.Func1<Integer, List<ImageItem>>
{
  final PhotoEditFragmentClosure26 parent;
  
  PhotoEditFragmentClosure26Closure3(PhotoEditFragmentClosure26 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public List<ImageItem> call(Integer position)
  {
    return this.parent.fragment.mCameraOverlayView.getSubItemsAt(position.intValue());
  }
}
