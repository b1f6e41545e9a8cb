package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import rx.d_2;

class PhotoEditFragmentClosure22
  implements rx.b.f<Bitmap, d_2<ImageItem>>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure22(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public d_2<ImageItem> a(Bitmap bitmap)
  {
    return this.fragment.cameraController.filterPhoto(bitmap);
  }
}
