/*
 * Folder list item handler: turns the clicked child view into its adapter position, selects that
 * folder in the fragment, then closes the folder popup. The recycler view is captured at
 * construction because the callback receives only the view and the item.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnItemClickListener;

class PhotoEditFragmentClosure33
  implements OnItemClickListener
{
  final PhotoEditFragment fragment;
  final CustomRecyclerView recyclerView;
  
  PhotoEditFragmentClosure33(PhotoEditFragment fragment, CustomRecyclerView recyclerView)
  {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }
  
  @Override
  public void onItemClick(View view, Object item)
  {
    int position = this.recyclerView.getChildAdapterPosition(view);
    this.fragment.selectFolder(position);
    this.fragment.folderPopup.dismiss();
  }
}
