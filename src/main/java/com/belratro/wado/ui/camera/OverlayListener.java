/*
 * Callbacks from CameraOverlayView for a full capture, layout or content changes, region
 * selection, pinches with no zoom target, taps, and word taps.
 */
package com.belratro.wado.ui.camera;

public interface OverlayListener {
    void onPreviewCaptured();

    void onChanged();

    void onRectSelected(int index);

    void onScale(float scale);

    void onTap(float x, float y);

    void onTextClick(int index, String text);
}
