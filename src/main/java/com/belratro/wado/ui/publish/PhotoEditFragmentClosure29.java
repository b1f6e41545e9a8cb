/*
 * Runnable that shows the custom-word guide and drops any NullPointerException from that call
 * without logging, so it does not propagate.
 */
package com.belratro.wado.ui.publish;

class PhotoEditFragmentClosure29
  implements Runnable
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure29(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.fragment.showCustomWordGuide();
      return;
    }
    catch (NullPointerException e) {}
  }
}
