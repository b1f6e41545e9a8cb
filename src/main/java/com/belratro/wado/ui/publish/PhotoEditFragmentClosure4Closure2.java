/*
 * Text dialog callback for one overlay item. Confirm writes the text into the item at the captured
 * index. Both confirm and cancel then clear the overlay's clicked state and let the fragment show
 * the puzzle guide if needed.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.ui.camera.CameraCaptureCallback;

class PhotoEditFragmentClosure4Closure2
  implements CameraCaptureCallback
{
  final PhotoEditFragmentClosure4 parent;
  final int index;
  
  PhotoEditFragmentClosure4Closure2(PhotoEditFragmentClosure4 parent, int index)
  {
    this.parent = parent;
    this.index = index;
  }
  
  @Override
  public void onCancel()
  {
    this.parent.fragment.mCameraOverlayView.clearClickedItems();
    this.parent.fragment.showPuzzleGuideIfNeeded();
  }
  
  @Override
  public void onConfirm(String text)
  {
    this.parent.fragment.mCameraOverlayView.setItemText(this.index, text);
    this.parent.fragment.mCameraOverlayView.clearClickedItems();
    this.parent.fragment.showPuzzleGuideIfNeeded();
  }
}
