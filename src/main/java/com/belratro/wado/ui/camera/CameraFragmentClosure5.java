/*
 * Click listener that forwards any tap on its view to CameraFragment's dismissCustomWordTour,
 * whichever view fired it.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

class CameraFragmentClosure5
  implements View.OnClickListener
{
  final CameraFragment fragment;

  CameraFragmentClosure5(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.dismissCustomWordTour();
  }
}
