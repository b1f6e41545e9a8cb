/*
 * Lets a vertical drag slide the camera header: touch-down snapshots its translation, each move
 * adds diffY to that snapshot and clamps it, and release snaps the header fully open or closed.
 * The gesture's state lives in CameraFragment fields shared by all four callbacks.
 */
package com.belratro.wado.ui.camera;

import android.view.MotionEvent;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.nineoldandroids.view.ViewHelper;

class CameraFragmentClosure23
  implements TouchInterceptionFrameLayout.TouchInterceptionListener
{
  final CameraFragment fragment;

  CameraFragmentClosure23(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDownMotionEvent(MotionEvent event)
  {
    this.fragment.headerOffset = ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout);
    // headerHeight is filled from the album list only while still zero.
    if (this.fragment.headerHeight == 0)
    {
      this.fragment.headerHeight = this.fragment.mAlbumList.getHeight();
    }
  }

  @Override
  public void onMoveMotionEvent(MotionEvent event, float diffX, float diffY)
  {
    // Example: with a 200px header, offset -50 and diffY -180 give -230, clamped to -200; reaching
    // either limit clears needsLayout so interception stops.
    float f = this.fragment.headerOffset + diffY;
    // clamp the header between fully hidden and fully shown
    if (f <= -this.fragment.mCameraContainerHeaderLayout.getHeight())
    {
      f = -this.fragment.mCameraContainerHeaderLayout.getHeight();
      this.fragment.needsLayout = false;
    }
    else if (f >= 0.0F)
    {
      f = 0.0F;
      this.fragment.needsLayout = false;
    }
    CameraFragment.access$7500(this.fragment, f);
  }

  @Override
  public boolean shouldInterceptTouchEvent(MotionEvent event, boolean moving, float diffX, float diffY)
  {
    boolean bool = false;
    // small vertical movements are never intercepted
    if (!(diffY >= -5.0F) || !(diffY <= 5.0F))
    {
      // cameraReady records whether this sample moved further up than the previous one, and later
      // picks the snap direction.
      this.fragment.cameraReady = diffY < this.fragment.scrollRatio;
      this.fragment.scrollRatio = diffY;
      if ((this.fragment.imageOffset <= 3) && ((ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout) != -this.fragment.mCameraContainerHeaderLayout.getHeight()) || (diffY > 0.0F)))
        this.fragment.needsLayout = true;
      bool = this.fragment.needsLayout;
    }
    return bool;
  }

  @Override
  public void onUpOrCancelMotionEvent(MotionEvent event)
  {
    // Resetting scrollRatio makes the next gesture compare against zero; only a header that is at
    // least partly hidden is snapped, hidden if the last drag went up, shown otherwise.
    this.fragment.scrollRatio = 0.0F;
    if (ViewHelper.getTranslationY(this.fragment.mCameraContainerHeaderLayout) < 0.0F)
    {
      if (this.fragment.cameraReady)
        CameraFragment.access$6700(this.fragment, -this.fragment.mCameraContainerHeaderLayout.getHeight());
      else
        CameraFragment.access$6700(this.fragment, 0.0F);
    }
  }
}
