/*
 * One-shot layout listener: on the first global layout it unregisters itself and stores the
 * preview image's measured width as previewSize, so later layouts do not overwrite it.
 */
package com.belratro.wado.ui.publish;

import android.view.ViewTreeObserver;

class PhotoEditFragmentClosure3
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure3(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onGlobalLayout()
  {
    this.fragment.previewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.fragment.previewSize = this.fragment.previewImage.getWidth();
  }
}
