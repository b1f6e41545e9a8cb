/*
 * Holds one preview region's state. originRect is its place in the view, and drawRect is the
 * rectangle panned and scaled within boundWidth and boundHeight. touchRect is an optional action
 * area, and tag is passed with item actions.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

class PreviewItem {
    final PreviewOverlayView overlay;
    int type;
    Rect drawRect;
    RectF touchRect;
    RectF originRect;
    RectF displayRect;
    int boundWidth;
    int boundHeight;
    Bitmap bitmap;
    String tag;
    boolean clicked;
    List<ImageItem> children;
    List<ImageItem> subItems;

    PreviewItem(PreviewOverlayView overlayView, RectF rect) {
        overlay = overlayView;
        clicked = false;
        originRect = rect;
        children = new ArrayList<>();
        // The overlay receives the item during construction, before callers set drawRect or the
        // bounds.
        PreviewOverlayView.access$5600(overlayView, this);
    }
}
