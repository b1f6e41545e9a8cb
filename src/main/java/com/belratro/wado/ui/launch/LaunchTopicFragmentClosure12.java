/*
 * Callback for an image encode. A non-empty file path becomes the fragment's upload image and is
 * shown; an empty path or an error shows a tip. onSuccess casts its result to String and forwards
 * it to onAnimationEncoded.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.WebpUtil$Callback;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.AppTip;

class LaunchTopicFragmentClosure12
  implements WebpUtil$Callback
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure12(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  public void onAnimationEncoded(String filePath)
  {
    try {
      WDLog.info(LaunchTopicFragment.TAG, "encode anim success\uff0c filePath:" + filePath);
      if ((filePath == null) || ("".equals(filePath)))
      {
        AppTip.makeText(WadoApplication.getContext(), R.string.dialog_cancel, 0).show();
        ConstellationUtils.deleteFileIfExists(filePath);
      } else {
        this.outerFragment.uploadImageUrl = filePath;
        this.outerFragment.showTopicImage(filePath, true);
      }
    } catch (NullPointerException ne) {
    }
    // This call sits outside the try, so the loading indicator is hidden even when a
    // NullPointerException was swallowed.
    this.outerFragment.hideLoading();
  }

  @Override
  public void onError(String error)
  {
    this.outerFragment.hideLoading();
    AppTip.makeText(WadoApplication.getContext(), R.string.dialog_cancel, 0).show();
  }

  @Override
  public void onSuccess(Object obj)
  {
    // A non-String result throws ClassCastException here, outside the handler's try.
    onAnimationEncoded((String)obj);
  }
}
