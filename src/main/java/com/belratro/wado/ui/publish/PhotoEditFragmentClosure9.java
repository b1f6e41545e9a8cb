/*
 * Runnable that dismisses the preview popup only when it exists and is showing. A
 * NullPointerException raised while doing so is logged under the fragment's tag rather than
 * thrown.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoEditFragmentClosure9
  implements Runnable
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure9(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      if ((this.fragment.previewPopup != null) && (this.fragment.previewPopup.isShowing())) {
        this.fragment.previewPopup.dismiss();
      }
      return;
    }
    catch (NullPointerException e)
    {
      AppLogger.warn(PhotoEditFragment.TAG, "", e);
    }
  }
}
