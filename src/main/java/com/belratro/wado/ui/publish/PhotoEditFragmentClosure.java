/*
 * Reacts to offset changes, acting only while the fragment is added and the offset equals 2. It
 * posts FlagEvent(true) on the main bus, then either runs the first-visit setup or reopens camera
 * and album state. After that it shows the center layout and starts the display for the current
 * shootMode.
 */
package com.belratro.wado.ui.publish;

import android.view.animation.DecelerateInterpolator;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FlagEvent;
import com.belratro.wado.ui.widget.OffsetChangeListener;

class PhotoEditFragmentClosure implements OffsetChangeListener {
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure(final PhotoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOffsetChanged(final int p0) {
		if (fragment.isAdded() && p0 == 2) {
			BusProvider.getMainBus().post(new FlagEvent(true));
			if (fragment.firstVisit) {
				fragment.bindListeners();
				fragment.loadTemplates();
				PhotoEditFragment.access$7200(fragment, fragment.shootMode);
				fragment.restoreBlockType();
				fragment.showTopicSwitchGuide();
				if (fragment.isEditing()) {
					fragment.showOverlay();
					fragment.presenter.loadThumbnail(fragment.editingBiu.getTopic().getImageUrl(), fragment.mCameraOverlayView.getMaxImageSize(), fragment.editingBiu.getLayout());
					fragment.mCameraOverlayView.setWords(fragment.editingBiu.getWords());
				}
			} else {
				// On a later visit the camera is opened here only when shootMode is not 1 and the
				// overlay does not report all images loaded.
				if (fragment.shootMode != 1 && (!fragment.mCameraOverlayView.isAllLoaded())) {
					fragment.cameraController.openCamera();
				}
				fragment.imageAdapter.notifyDataSetChanged();
			}
			fragment.mCenterLayout.setVisibility(0);
			// With shootMode 1, mInterceptionLayout slides to translationY 0 over 500 ms after a
			// 300 ms delay; otherwise the camera opens, the overlay shows, and the surface shows
			// only outside editing.
			if (fragment.shootMode == 1) {
				fragment.mInterceptionLayout.animate().translationY(0.0f).setDuration(500).setInterpolator(new DecelerateInterpolator()).setStartDelay(300);
			} else {
				fragment.cameraController.openCamera();
				fragment.mCameraOverlayView.setVisibility(0);
				if (!fragment.isEditing()) {
					fragment.mSurfaceView.setVisibility(0);
				}
			}
		}
	}
}
