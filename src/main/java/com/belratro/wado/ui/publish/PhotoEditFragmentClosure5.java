/*
 * Handles taps on album thumbnails by placing the tapped image into a layout slot or taking it out
 * again. The slot count follows the selected block button: one for mBlockTypeOne, two for
 * mBlockTypeTwo, otherwise four. Paths are kept by slot index in selectedPaths, and the overlay is
 * told through access$7500. Once every slot is filled, the header offset is set to 0 through
 * access$7000. Thumbnails whose selection changed are refreshed in the image adapter.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.widget.OnItemClickListener;

class PhotoEditFragmentClosure5
  implements OnItemClickListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure5(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(View view, Object item)
  {
    // Taps that isRapidDuplicateTapWithin flags for 500 ms on this view id are dropped.
    if (!ConstellationUtils.isRapidDuplicateTapWithin(500L, view.getId()))
    {
      int position = this.fragment.mAlbumList.getChildAdapterPosition(view);
      // Guards against a position outside the album list, such as a negative one for a view with
      // no adapter position.
      if ((position < this.fragment.albumImages.size()) && (position >= 0))
      {
        String replacedPath = null;
        String path = ((SystemAlbumImageBean)this.fragment.albumImages.get(position)).path;
        if (!this.fragment.mBlockTypeOne.isSelected())
        {
          int blockCount;
          if (this.fragment.mBlockTypeTwo.isSelected()) {
            blockCount = 2;
          } else {
            blockCount = 4;
          }
          // Tapping an image that is already placed removes it again
          for (int index = 0; index < blockCount; index++) {
            if (path.equals(this.fragment.selectedPaths.get(index)))
            {
              this.fragment.selectedPaths.remove(Integer.valueOf(index));
              this.fragment.imageAdapter.notifyItemChanged(position);
              // The overlay is told to select the emptied slot, and the return skips the placement
              // below.
              this.fragment.mCameraOverlayView.selectItem(index);
              return;
            }
          }
          int rectIndex = this.fragment.mCameraOverlayView.getCurrentRectIndex();
          // Example with two blocks: rect index 0 or 1 fills that slot; an index of 2 or more
          // overwrites slot 1 and keeps its old path in replacedPath.
          if (rectIndex < blockCount)
          {
            this.fragment.selectedPaths.put(rectIndex, path);
          }
          else
          {
            replacedPath = (String)this.fragment.selectedPaths.get(blockCount - 1);
            this.fragment.selectedPaths.put(blockCount - 1, path);
            rectIndex = blockCount - 1;
          }
          PhotoEditFragment.access$7500(this.fragment, path, rectIndex);
          // Once filled slots reach blockCount, for example the second image with two blocks, the
          // header offset is set to 0 through access$7000.
          if (this.fragment.selectedPaths.size() >= blockCount) {
            PhotoEditFragment.access$7000(this.fragment, 0.0F);
          }
        }
        else
        {
          // In the single-block layout, slot 0 is overwritten on every tap and the header offset
          // is set to 0 at once.
          replacedPath = (String)this.fragment.selectedPaths.get(0);
          this.fragment.selectedPaths.put(0, path);
          PhotoEditFragment.access$7500(this.fragment, path, 0);
          PhotoEditFragment.access$7000(this.fragment, 0.0F);
        }
        // The thumbnail that lost its slot is refreshed unless it is the tapped one, which is
        // refreshed just below; -1 means the old path is not in the album list.
        if (replacedPath != null)
        {
          int replacedPosition = this.fragment.presenter.findImageIndex(this.fragment.albumImages, replacedPath);
          if ((replacedPosition != -1) && (replacedPosition != position)) {
            this.fragment.imageAdapter.notifyItemChanged(replacedPosition);
          }
        }
        this.fragment.imageAdapter.notifyItemChanged(position);
      }
    }
  }
}
