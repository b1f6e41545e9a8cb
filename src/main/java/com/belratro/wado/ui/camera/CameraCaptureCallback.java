package com.belratro.wado.ui.camera;

/** The outcome of a {@link TextInputDialog}. */
public interface CameraCaptureCallback {
    void onCancel();

    void onConfirm(String text);
}
