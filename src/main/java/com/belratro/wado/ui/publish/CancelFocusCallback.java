/*
 * Camera autofocus callback that cancels autofocus on the reporting camera as soon as a focus
 * result arrives.
 */
package com.belratro.wado.ui.publish;

import android.hardware.Camera;

class CancelFocusCallback implements Camera.AutoFocusCallback {

    final AutoFocusRunnable owner;

    CancelFocusCallback(AutoFocusRunnable afr) {
        owner = afr;
    }

    @Override
    public void onAutoFocus(boolean arg0, Camera arg1) {
        arg1.cancelAutoFocus();
    }
}
