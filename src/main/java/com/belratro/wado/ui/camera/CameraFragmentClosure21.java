/*
 * Runs the overlay's prepareImages on a background thread. Afterwards, on the UI thread and only
 * if the fragment is still added, it calls access$7100 with an empty string and false.
 */
package com.belratro.wado.ui.camera;

import android.os.AsyncTask;

class CameraFragmentClosure21 extends AsyncTask<Void, Void, Void> {
    final CameraFragment fragment;

    CameraFragmentClosure21(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.fragment.mCameraOverlayView.prepareImages();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this.fragment.isAdded()) {
            CameraFragment.access$7100(this.fragment, "", false);
        }
    }
}
