/*
 * Click listener that forwards any tap on its view to CameraFragment's dismissTopicLinesTour,
 * whichever view fired it.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

class CameraFragmentClosure4
  implements View.OnClickListener
{
  final CameraFragment fragment;

  CameraFragmentClosure4(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.dismissTopicLinesTour();
  }
}
