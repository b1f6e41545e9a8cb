/*
 * Rx flat-mapping step that hands a bitmap to the fragment's camera controller filterPhoto, so
 * downstream receives whatever ImageItem stream that call produces.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import rx.Observable;

class PhotoEditFragmentClosure22
  implements rx.functions.Func1<Bitmap, Observable<ImageItem>>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure22(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Observable<ImageItem> call(Bitmap bitmap)
  {
    return this.fragment.cameraController.filterPhoto(bitmap);
  }
}
