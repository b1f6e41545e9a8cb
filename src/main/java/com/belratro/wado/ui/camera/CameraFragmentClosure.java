/*
 * Listens for resizes of the fragment's main layout and hides the word input once the height
 * returns to the first height it recorded, which it treats as the soft keyboard closing.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

import com.belratro.wado.ui.widget.ResizeListenFrameLayout;

class CameraFragmentClosure implements ResizeListenFrameLayout.OnResizeListener {
    final CameraFragment fragment;

    CameraFragmentClosure(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        // A lastPosition of -1 means no height has been recorded yet, so the first resize stores h
        // as the baseline. For example, with a baseline of 1800, a resize to 1100 and then back to
        // 1800 hides the input, but only if the word input container is visible.
        if (this.fragment.lastPosition == -1) {
            this.fragment.lastPosition = h;
        } else if (h == this.fragment.lastPosition && this.fragment.mWordInputContainer.getVisibility() == View.VISIBLE) {
            // back at the initial height: the keyboard has been closed
            this.fragment.hideWordInput();
        }
    }
}
