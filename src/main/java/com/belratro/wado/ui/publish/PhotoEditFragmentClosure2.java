/*
 * Popup dismiss handler that restores the dropdown icon, the cancel button and the cancel-word
 * view, and hides the folder list in the captured recycler view.
 */
package com.belratro.wado.ui.publish;

import android.widget.PopupWindow;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.CustomRecyclerView;

class PhotoEditFragmentClosure2 implements PopupWindow.OnDismissListener {
	final PhotoEditFragment fragment;
	final CustomRecyclerView recyclerView;


	PhotoEditFragmentClosure2(final PhotoEditFragment fragment, final CustomRecyclerView recyclerView) {
		this.fragment = fragment;
		this.recyclerView = recyclerView;
	}

	@Override
	public void onDismiss() {
		try {
			fragment.mAlbumFolderIcon.setImageResource(R.drawable.ic_album_dropdown);
			fragment.mCancel.setVisibility(0);
			// Publish or next appears only once the overlay reports all images loaded: mPublishPK
			// while editing, mNext otherwise.
			if (fragment.mCameraOverlayView.isAllLoaded()) {
				if (fragment.isEditing()) {
					fragment.mPublishPK.setVisibility(0);
				} else {
					fragment.mNext.setVisibility(0);
				}
			}
			// Any NullPointerException, such as getView() returning null after the fragment's view
			// is gone, is printed and skips the remaining steps.
			fragment.folderAdapter.hideList(recyclerView);
			fragment.getView().findViewById(R.id.photo_edit_cancel_word).setVisibility(0);
		} catch (final NullPointerException e) {
			e.printStackTrace();
		}

	}
}
