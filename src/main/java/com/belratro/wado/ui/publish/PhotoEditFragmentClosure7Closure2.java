/*
 * Error handler of the filter rebuild: casts the raw Action1 argument to Throwable, hides the
 * overlay shown before the work, and logs the message and stack under the fragment's tag.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.logger.AppLogger;

class PhotoEditFragmentClosure7Closure2
  implements rx.functions.Action1
{
  final PhotoEditFragmentClosure7 parent;
  
  PhotoEditFragmentClosure7Closure2(PhotoEditFragmentClosure7 parent)
  {
    this.parent = parent;
  }
  
  public void handleError(Throwable throwable)
  {
    this.parent.fragment.hideOverlay();
    AppLogger.warn(PhotoEditFragment.TAG, throwable.getMessage(), throwable);
  }
  
  @Override
  public void call(Object error)
  {
    handleError((Throwable)error);
  }
}
