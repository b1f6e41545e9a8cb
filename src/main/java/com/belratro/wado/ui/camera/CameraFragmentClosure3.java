/*
 * Click listener that forwards any tap on its view to CameraFragment's dismissShootingTimeTour,
 * whichever view fired it.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

class CameraFragmentClosure3
  implements View.OnClickListener
{
  final CameraFragment fragment;

  CameraFragmentClosure3(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.dismissShootingTimeTour();
  }
}
