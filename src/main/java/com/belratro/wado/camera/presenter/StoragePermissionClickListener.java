/*
 * Positive-button handler of the storage rationale dialog; it requests WRITE_EXTERNAL_STORAGE
 * again under request code 13, which onPermissionResult handles as the storage result.
 */
package com.belratro.wado.camera.presenter;

import android.Manifest;
import android.content.DialogInterface;

class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    final CameraPresenterImpl presenter;

    StoragePermissionClickListener(CameraPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.presenter.view.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13);
    }
}
