/*
 * Click handler that closes the topic-switch guide unless ConstellationUtils reports the tap as a
 * rapid repeat on the same view id. A NullPointerException thrown while dismissing is logged under
 * the fragment's tag instead of propagating.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;

class PhotoEditFragmentClosure30
  implements View.OnClickListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure30(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
      try
      {
        this.fragment.dismissTopicSwitchGuide();
        return;
      }
      catch (NullPointerException e)
      {
        AppLogger.warn(PhotoEditFragment.TAG, "", e);
      }
    }
  }
}
