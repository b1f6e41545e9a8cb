/*
 * Runnable that pops the fragment back stack, but only while CameraFragment is still added to its
 * activity.
 */
package com.belratro.wado.ui.camera;

class CameraFragmentClosure6
  implements Runnable
{
  final CameraFragment fragment;

  CameraFragmentClosure6(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (this.fragment.isAdded())
      this.fragment.getFragmentManager().popBackStack();
  }
}
