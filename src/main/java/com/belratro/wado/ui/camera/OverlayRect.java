/*
 * One overlay region: its bounds in the view, its first image's size, its word and touch band, the
 * frames it owns, and the crop source and destination used when images can be panned and zoomed.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

class OverlayRect {
    final CameraOverlayView view;
    RectF rect;
    int bitmapWidth, bitmapHeight;
    String text;
    RectF textRect;
    List<Bitmap> bitmaps;
    List<String> imagePaths;
    Rect cropRect;
    RectF destRect;
    boolean textClicked;

    OverlayRect(CameraOverlayView view, RectF rect) {
        this.view = view;
        textClicked = false;
        this.rect = rect;
        this.imagePaths = new ArrayList<>();
        this.bitmaps = new ArrayList<>();
        // destRect is still null here, so the band is taken from rect; the view's textPaint must
        // already exist.
        view.computeTextRect(this);
    }
}
