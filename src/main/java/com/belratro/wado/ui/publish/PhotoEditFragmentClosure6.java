/*
 * Ripple listener that, when the ripple view reports completion, runs the fragment's onClick with
 * mNext as if that button had been clicked.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PhotoEditFragmentClosure6
  implements OnRippleCompleteListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure6(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onComplete(RippleView rippleView)
  {
    this.fragment.onClick(this.fragment.mNext);
  }
}
