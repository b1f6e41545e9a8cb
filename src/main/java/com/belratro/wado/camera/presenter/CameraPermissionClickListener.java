/*
 * Positive-button handler of the camera rationale dialog; it requests CAMERA again under request
 * code 1, which onPermissionResult treats as the camera result.
 */
package com.belratro.wado.camera.presenter;

import android.Manifest;
import android.content.DialogInterface;

class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    final CameraPresenterImpl presenter;

    CameraPermissionClickListener(CameraPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.presenter.view.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);

    }
}
