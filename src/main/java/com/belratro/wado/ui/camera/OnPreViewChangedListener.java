package com.belratro.wado.ui.camera;

/** What the camera fragment hears from its overlay: preview frozen or resumed, pinch, text tap, image removal, focus tap. */
public interface OnPreViewChangedListener {
    void onPreviewCaptured();

    void onPreviewResumed();

    void onScale(float scale);

    void onWordClick(int index, String text);

    void onImageRemoved(int index);

    void onTouchFocus(float x, float y);
}
