/*
 * A click listener that calls the fragment's dismissPuzzleTour, whichever view it is attached to.
 */
package com.belratro.wado.ui.camera;

import android.view.View;

class CameraFragmentClosure2 implements View.OnClickListener {
    final CameraFragment fragment;

    CameraFragmentClosure2(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissPuzzleTour();
    }
}
