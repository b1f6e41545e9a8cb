/*
 * Handles taps on album list items by placing the tapped image into a slot of the current block
 * layout or removing it. Block type one always replaces slot 0. Otherwise two or four slots are
 * used, tapping an image that is already placed clears its slot, and a new image goes to the
 * overlay's current rect or, when that index is out of range, overwrites the last slot. The
 * displaced image's row and the tapped row are then refreshed in the adapter.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.widget.OnRecyclerViewItemClickListener;

class CameraFragmentClosure11 implements OnRecyclerViewItemClickListener {
    final CameraFragment fragment;

    CameraFragmentClosure11(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onItemClick(View v, Object obj) {
        int size;
        int i;
        // Taps that isRapidTap flags are ignored, as are adapter positions at or past
        // images.size().
        if (!ConstellationUtils.isRapidTap()) {
            int position = this.fragment.mAlbumList.getChildAdapterPosition(v);
            if (position < this.fragment.images.size()) {
                String path = ((SystemAlbumImageBean) this.fragment.images.get(position)).path;
                String sourceTarget = null;
                if (this.fragment.mBlockTypeOne.isSelected()) {
                    sourceTarget = (String) this.fragment.selectedImages.get(0);
                    this.fragment.selectedImages.put(0, path);
                    CameraFragment.access$7000(this.fragment, path, 0);
                    CameraFragment.access$6700(this.fragment, 0.0f);
                } else {
                    if (this.fragment.mBlockTypeTwo.isSelected()) {
                        size = 2;
                    } else {
                        size = 4;
                    }
                    // tapping an already selected image deselects it
                    for (i = 0; i < size; i++) {
                        if (path.equals(this.fragment.selectedImages.get(i))) {
                            this.fragment.selectedImages.remove(Integer.valueOf(i));
                            this.fragment.albumAdapter.notifyItemChanged(position);
                            this.fragment.mCameraOverlayView.selectRect(i);
                            return;
                        }
                    }
                    // An in-range current rect takes the image directly. Otherwise the image
                    // overwrites the last slot and the displaced path is kept; for example, size 2
                    // with rect index 2 puts the image in slot 1.
                    int targetPosition = this.fragment.mCameraOverlayView.getCurrentRectIndex();
                    if (targetPosition < size) {
                        this.fragment.selectedImages.put(targetPosition, path);
                    } else {
                        targetPosition = size - 1;
                        sourceTarget = (String) this.fragment.selectedImages.get(targetPosition);
                        this.fragment.selectedImages.put(targetPosition, path);
                    }
                    CameraFragment.access$7000(this.fragment, path, targetPosition);
                    // access$6700(0) runs once every slot holds an image, whereas in block type
                    // one it runs after each pick.
                    if (this.fragment.selectedImages.size() >= size) {
                        CameraFragment.access$6700(this.fragment, 0.0f);
                    }
                }
                // The displaced image's row is refreshed unless it was not found or is the tapped
                // row, which is refreshed below in any case.
                if (sourceTarget != null) {
                    int sourcePosition = this.fragment.presenter.findImageIndex(this.fragment.images, sourceTarget);
                    if (!(sourcePosition == -1 || sourcePosition == position)) {
                        this.fragment.albumAdapter.notifyItemChanged(sourcePosition);
                    }
                }
                this.fragment.albumAdapter.notifyItemChanged(position);
            }
        }
    }
}
