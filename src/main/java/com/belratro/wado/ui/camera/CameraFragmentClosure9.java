/*
 * Reads the focus view's width once after layout and stores it as focusSize.
 */
package com.belratro.wado.ui.camera;

import android.view.ViewTreeObserver;

class CameraFragmentClosure9
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final CameraFragment fragment;

  CameraFragmentClosure9(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout()
  {
    // Unregistering first keeps later layout passes from running this again.
    this.fragment.focusView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.fragment.focusSize = this.fragment.focusView.getWidth();
  }
}
