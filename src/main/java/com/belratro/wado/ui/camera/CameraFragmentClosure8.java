/*
 * When the album-folder popup closes, restores the dropdown icon and the Cancel button and tells
 * the folder adapter to hide its list.
 */
package com.belratro.wado.ui.camera;

import com.belratro.wado.R;
import android.widget.PopupWindow;

import com.belratro.wado.ui.widget.CustomRecyclerView;

class CameraFragmentClosure8
  implements PopupWindow.OnDismissListener
{
  final CameraFragment fragment;
  final CustomRecyclerView recyclerView;

  CameraFragmentClosure8(CameraFragment fragment, CustomRecyclerView recyclerView)
  {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  @Override
  public void onDismiss()
  {
    this.fragment.mAlbumFolderIcon.setImageResource(R.drawable.ic_camera_album_dropdown);
    this.fragment.mCancel.setVisibility(0);
    // Next reappears only when the overlay already holds an image; 0 is View.VISIBLE.
    if (this.fragment.mCameraOverlayView.hasImage())
      this.fragment.mNext.setVisibility(0);
    this.fragment.folderAdapter.hideList(this.recyclerView);
  }
}
