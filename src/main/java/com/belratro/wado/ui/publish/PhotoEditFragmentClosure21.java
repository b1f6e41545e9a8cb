package com.belratro.wado.ui.publish;

import java.util.List;

class PhotoEditFragmentClosure21
  implements rx.b.f<List<ImageItem>, Object>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure21(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Object a(List<ImageItem> images)
  {
    this.fragment.mCameraOverlayView.setImages(images, 0);
    return null;
  }
}
