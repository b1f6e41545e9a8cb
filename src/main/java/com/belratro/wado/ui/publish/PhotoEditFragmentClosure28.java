/*
 * Click handler that dismisses the shooting-time guide, ignoring any tap that ConstellationUtils
 * reports as a rapid repeat on the same view id.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;

class PhotoEditFragmentClosure28
  implements View.OnClickListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure28(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
      this.fragment.dismissShootingTimeGuide();
    }
  }
}
