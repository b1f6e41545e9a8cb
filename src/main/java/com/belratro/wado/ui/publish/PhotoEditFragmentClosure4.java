/*
 * Reacts to the camera overlay's preview events. Clearing a region brings back the live camera
 * controls, depending on shootMode. A tap freezes the preview by showing the next or PK-publish
 * button and releasing the camera 100 ms later. Drags move a focus marker and set the camera focus
 * point, and zoom goes straight to the controller. In shootMode 1, selecting a slot frees its
 * album image. An item action opens a text dialog whose result goes back to that item.
 */
package com.belratro.wado.ui.publish;

import android.graphics.RectF;

import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.camera.TextInputDialog;

class PhotoEditFragmentClosure4
  implements PreviewCallback
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure4(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRegionCleared()
  {
    // Visibility codes follow android.view.View: 0 is VISIBLE, 4 is INVISIBLE, 8 is GONE.
    this.fragment.mNext.setVisibility(8);
    this.fragment.mPublishPK.setVisibility(8);
    // shootMode 1 skips camera work; otherwise the camera is reopened unless in PK mode, and the
    // surface layout is adjusted in both cases.
    if (this.fragment.shootMode != 1)
    {
      if (!this.fragment.isPkMode) {
        this.fragment.cameraController.openCamera();
      }
      this.fragment.adjustSurfaceLayout();
    }
    // The lens switch shows only when more than one camera exists and the mode is not shootMode 1.
    if ((this.fragment.cameraController.getCameraCount() > 1) && (this.fragment.shootMode != 1)) {
      this.fragment.mSwitchLens.setVisibility(0);
    } else {
      this.fragment.mSwitchLens.setVisibility(8);
    }
    this.fragment.mPhotograph.setVisibility(0);
    // The frame chooser returns only in shootMode 2 and only when the fragment is not editing.
    if ((this.fragment.shootMode == 2) && (!this.fragment.isEditing())) {
      this.fragment.mFrameChooseLayout.setVisibility(0);
    }
    if (this.fragment.shootMode != 1) {
      this.fragment.mTakePhotoFilterLayout.setVisibility(0);
    }
  }
  
  @Override
  public void onZoom(float scale)
  {
    this.fragment.cameraController.setZoom(scale);
  }
  
  @Override
  public void onDrag(float x, float y)
  {
    if (this.fragment.shootMode != 1)
    {
      // The marker's y is shifted down by the top bar height, while the focus math below uses the
      // raw y against the preview rectangle; no focus is set without a rectangle.
      PhotoEditFragment.access$7100(this.fragment, x, this.fragment.mTopBarView.getHeight() + y);
      RectF previewRect = this.fragment.mCameraOverlayView.getPreViewRect();
      if (previewRect != null)
      {
        // Map the touch point into the camera's -1000..1000 focus area space
        int focusX = (int)((x - previewRect.left) * 2000.0F / this.fragment.mSurfaceView.getWidth() - 1000.0F);
        // Example with preview left 0 and surface width 1080: x 540 gives 540*2000/1080-1000 = 0,
        // the centre; x 1080 gives 1000 and x 0 gives -1000.
        int focusY = (int)((y - previewRect.top) * 2000.0F / this.fragment.mSurfaceView.getHeight() - 1000.0F);
        this.fragment.cameraController.setFocusPoint(focusX, focusY);
      }
    }
  }
  
  @Override
  public void onItemSelected(int index)
  {
    if (this.fragment.shootMode == 1)
    {
      // Only shootMode 1 drops the slot's path; the album cell for that path is refreshed when
      // findImageIndex returns a non-negative position.
      String path = (String)this.fragment.selectedPaths.get(index);
      if (path != null)
      {
        int position = this.fragment.presenter.findImageIndex(this.fragment.albumImages, path);
        this.fragment.selectedPaths.remove(Integer.valueOf(index));
        if (position >= 0) {
          this.fragment.imageAdapter.notifyItemChanged(position);
        }
      }
    }
  }
  
  @Override
  public void onItemAction(int index, String text)
  {
    // The index is captured in the dialog callback so the confirmed text returns to the same
    // overlay item; the custom-word guide is closed once the dialog is shown.
    new TextInputDialog(this.fragment.getActivity(), this.fragment.mMainLayout).setText(text).setCallback(new PhotoEditFragmentClosure4Closure2(this, index)).show();
    this.fragment.dismissCustomWordGuide();
    // Records the click with EventTracker under the clickCountFormal event.
    EventTracker.track("clickCountFormal", "clickPlace", "发布话题_拍摄_编辑台词");
  }
  
  @Override
  public void onTap()
  {
    // Editing shows the PK-publish button; otherwise the next button appears.
    if (this.fragment.isEditing()) {
      this.fragment.mPublishPK.setVisibility(0);
    } else {
      this.fragment.mNext.setVisibility(0);
    }
    // Camera release runs 100 ms later from the surface view's queue, after the visibility changes
    // in this method have been made.
    this.fragment.mSurfaceView.postDelayed(new PhotoEditFragmentClosure4Closure1(this), 100L);
    this.fragment.mSwitchLens.setVisibility(8);
    this.fragment.mPhotograph.setVisibility(4);
    if (this.fragment.shootMode == 2) {
      this.fragment.mFrameChooseLayout.setVisibility(8);
    }
  }
}
