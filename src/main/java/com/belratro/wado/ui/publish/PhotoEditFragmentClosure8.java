/*
 * Sticker picker listener that hands the chosen sticker and its file path directly to the camera
 * overlay to load.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.model.models.StickerBean;

class PhotoEditFragmentClosure8
  implements StickerSelectListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure8(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onStickerSelected(StickerBean sticker, String path)
  {
    this.fragment.mCameraOverlayView.loadSticker(sticker, path);
  }
}
