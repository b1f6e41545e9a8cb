/*
 * Per-image step of the slot re-filter: reaches the fragment through two parent links and passes
 * the image's bitmap to the camera controller's filterPhoto.
 */
package com.belratro.wado.ui.publish;

import rx.Observable;

class PhotoEditFragmentClosure26Closure2Closure1
  implements rx.functions.Func1<ImageItem, Observable<ImageItem>>
{
  final PhotoEditFragmentClosure26Closure2 parent;
  
  PhotoEditFragmentClosure26Closure2Closure1(PhotoEditFragmentClosure26Closure2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public Observable<ImageItem> call(ImageItem image)
  {
    return this.parent.parent.fragment.cameraController.filterPhoto(image.getBitmap());
  }
}
