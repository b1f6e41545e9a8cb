/*
 * Rx mapping step that loads a scaled bitmap for a file path, telling the presenter whether
 * mBlockTypeOne is currently selected.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

class PhotoEditFragmentClosure24
  implements rx.functions.Func1<String, Bitmap>
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure24(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public Bitmap call(String path)
  {
    return this.fragment.presenter.loadScaledBitmap(path, this.fragment.mBlockTypeOne.isSelected());
  }
}
