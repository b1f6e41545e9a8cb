package com.belratro.wado.ui.publish;

import rx.d_2;

class PhotoEditFragmentClosure26Closure2Closure1
  implements rx.b.f<ImageItem, d_2<ImageItem>>
{
  final PhotoEditFragmentClosure26Closure2 parent;
  
  PhotoEditFragmentClosure26Closure2Closure1(PhotoEditFragmentClosure26Closure2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public d_2<ImageItem> a(ImageItem image)
  {
    return this.parent.parent.fragment.cameraController.filterPhoto(image.getBitmap());
  }
}
