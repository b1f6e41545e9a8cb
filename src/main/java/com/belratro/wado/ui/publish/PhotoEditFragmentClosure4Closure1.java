/*
 * Delayed task posted by the overlay tap handler; it releases the camera through the fragment's
 * controller 100 ms after the tap.
 */
package com.belratro.wado.ui.publish;

class PhotoEditFragmentClosure4Closure1
  implements Runnable
{
  final PhotoEditFragmentClosure4 parent;
  
  PhotoEditFragmentClosure4Closure1(PhotoEditFragmentClosure4 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    this.parent.fragment.cameraController.releaseCamera();
  }
}
