/*
 * Last step of a shoot, run on the main thread. It hands both photo lists to the listener, then
 * clears capturing so another shoot can start.
 */
package com.belratro.wado.ui.publish;

class ResultCallback implements rx.functions.Action1<Object> {

    final CameraCapture owner;

    ResultCallback(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public void call(Object object) {
        if (owner.listener != null) {
            owner.listener.onPhotosReady(owner.filteredPhotos, owner.originalPhotos);
        }
        owner.capturing = false;
    }
}
