/*
 * Passes each animated float value to access$7500. At value 0 it also scrolls the album list to
 * the top and zeroes imageOffset, keeping the offset that the scroll listener accumulates in step
 * with the list.
 */
package com.belratro.wado.ui.camera;

import com.belratro.wado.common.logger.WDLog;
import com.nineoldandroids.animation.ValueAnimator;

class CameraFragmentClosure22 implements ValueAnimator.AnimatorUpdateListener {
    final CameraFragment fragment;

    CameraFragmentClosure22(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        try {
            float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            CameraFragment.access$7500(this.fragment, value);
            if (value == 0.0f) {
                this.fragment.mAlbumList.scrollToPosition(0);
                this.fragment.imageOffset = 0;
            }
        } catch (NullPointerException e) {
            WDLog.error(CameraFragment.TAG, "", e);
        }
    }
}
