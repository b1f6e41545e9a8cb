/*
 * Receives the extracted frame paths on the main thread and passes them to showPuzzleNames,
 * skipping the call when the presenter has no view.
 */
package com.belratro.wado.camera.presenter;

import java.util.List;

class ImageListCallback implements rx.functions.Action1<List<String>> {
    final CameraPresenterImpl presenter;

    ImageListCallback(CameraPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<String> paths) {
        if (this.presenter.view != null)
            this.presenter.view.showPuzzleNames(paths);
    }
}
