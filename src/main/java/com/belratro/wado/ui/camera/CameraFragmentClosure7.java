/*
 * Handles a tap on an album-folder row: the clicked view's adapter position selects that folder,
 * then the folder popup is closed.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnRecyclerViewItemClickListener;

class CameraFragmentClosure7
  implements OnRecyclerViewItemClickListener
{
  final CameraFragment fragment;
  final CustomRecyclerView recyclerView;

  CameraFragmentClosure7(CameraFragment fragment, CustomRecyclerView recyclerView)
  {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  @Override
  public void onItemClick(View view, Object item)
  {
    // The position comes from the tapped view; the item argument is not used.
    int position = this.recyclerView.getChildAdapterPosition(view);
    this.fragment.selectFolder(position);
    this.fragment.albumFolderPopup.dismiss();
  }
}
