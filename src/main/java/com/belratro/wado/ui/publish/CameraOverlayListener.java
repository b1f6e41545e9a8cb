package com.belratro.wado.ui.publish;

/** What the photo edit fragment hears from its overlay: camera or edit mode, pinch, focus tap, image removal, text tap. */
public interface CameraOverlayListener {
    void onCameraMode();

    void onEditMode();

    void onZoom(float scale);

    void onFocus(float x, float y);

    void onImageRemoved(int index);

    void onTextEdit(int index, String text);
}
