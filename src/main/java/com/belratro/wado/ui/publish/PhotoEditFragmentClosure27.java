/*
 * Drags the camera header up and down with a touch on the album area and snaps it fully open or
 * fully hidden on release. A down event saves the header's translation as pendingOffset.
 * shouldInterceptTouchEvent decides, from the drag distance, albumPageIndex and the header
 * position, whether the gesture is claimed by setting albumLoaded. Moves then place the header at
 * pendingOffset plus the drag, clamped. On release, firstLoadFlag (set while the drag moves
 * upward) picks the hidden or the shown end.
 */
package com.belratro.wado.ui.publish;

import android.view.MotionEvent;

import com.nineoldandroids.view.ViewHelper;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;

class PhotoEditFragmentClosure27
  implements TouchInterceptionFrameLayout.TouchInterceptionListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure27(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDownMotionEvent(MotionEvent event)
  {
    // Remember where the header sits so later moves are applied relative to this start.
    this.fragment.pendingOffset = ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout);
    if (this.fragment.albumListTopOffset == 0) {
      // The album list height is cached only while albumListTopOffset is still 0, so it is read
      // once.
      this.fragment.albumListTopOffset = this.fragment.mAlbumList.getHeight();
    }
  }
  
  @Override
  public void onMoveMotionEvent(MotionEvent event, float diffX, float diffY)
  {
    float offset = 0.0F;
    // Example with header height 300 and pendingOffset -100: diffY -250 gives -350, clamped to
    // -300; diffY 150 gives 50, clamped to 0; diffY -50 gives -150, used as is.
    float target = this.fragment.pendingOffset + diffY;
    // Clamp the header between fully hidden and fully shown
    if (target <= -this.fragment.mCameraContainerHeaderLayout.getHeight())
    {
      offset = -this.fragment.mCameraContainerHeaderLayout.getHeight();
      // Reaching either end clears albumLoaded, so shouldInterceptTouchEvent stops claiming the
      // gesture until it sets the flag again.
      this.fragment.albumLoaded = false;
    }
    else if (target >= 0.0F)
    {
      this.fragment.albumLoaded = false;
    }
    else
    {
      offset = target;
    }
    PhotoEditFragment.access$8000(this.fragment, offset);
  }
  
  @Override
  public boolean shouldInterceptTouchEvent(MotionEvent event, boolean moving, float diffX, float diffY)
  {
    boolean intercept = false;
    // Small vertical movements are ignored
    if ((!(diffY >= -5.0F)) || (!(diffY <= 5.0F)))
    {
      // firstLoadFlag is true when diffY fell since the last check, meaning the finger is now
      // moving up; lastOffsetValue keeps diffY for the next comparison.
      this.fragment.firstLoadFlag = diffY < this.fragment.lastOffsetValue;
      this.fragment.lastOffsetValue = diffY;
      // Interception is switched on only while albumPageIndex is at most 3 and the header is
      // either not fully hidden or being dragged downward; otherwise albumLoaded keeps its earlier
      // value.
      if ((this.fragment.albumPageIndex <= 3) && ((ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout) != -this.fragment.mCameraContainerHeaderLayout.getHeight()) || (diffY > 0.0F))) {
        this.fragment.albumLoaded = true;
      }
      intercept = this.fragment.albumLoaded;
    }
    return intercept;
  }
  
  @Override
  public void onUpOrCancelMotionEvent(MotionEvent event)
  {
    // Reset so the next gesture's first move compares against 0.
    this.fragment.lastOffsetValue = 0.0F;
    if (ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout) < 0.0F)
    {
      // A header resting at 0 is left alone; any raised header goes fully hidden if the last
      // movement was upward, else back to 0.
      if (this.fragment.firstLoadFlag) {
        PhotoEditFragment.access$7000(this.fragment, -this.fragment.mCameraContainerHeaderLayout.getHeight());
      } else {
        PhotoEditFragment.access$7000(this.fragment, 0.0F);
      }
    }
  }
}
