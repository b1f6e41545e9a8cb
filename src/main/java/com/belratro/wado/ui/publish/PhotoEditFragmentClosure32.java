/*
 * Runnable that pops the fragment manager's back stack; if the fragment has no manager by then and
 * a NullPointerException results, it is logged under the fragment's tag.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoEditFragmentClosure32
  implements Runnable
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure32(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.fragment.getFragmentManager().popBackStack();
      return;
    }
    catch (NullPointerException e)
    {
      AppLogger.warn(PhotoEditFragment.TAG, "", e);
    }
  }
}
