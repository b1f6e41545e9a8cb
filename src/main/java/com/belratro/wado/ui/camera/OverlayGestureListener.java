/*
 * Handles single-finger gestures by reading and changing CameraOverlayView's package fields
 * directly. onDown picks the region a drag will pan, onScroll moves that region's crop window
 * across its source image, and onSingleTapConfirmed sends a tap to word editing, to the current
 * region's tap callback, or to the select-and-replace flow.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CameraOverlayView view;

    public OverlayGestureListener(CameraOverlayView view) {
        super();
        this.view = view;
    }

    /**
     * Each gesture starts with no pan target; the first region under the finger becomes the target
     * only if its crop is movable.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        view.zoomRectIndex = -1;
        for (int i = 0; i < view.rects.size(); i++) {
            OverlayRect r = view.rects.get(i);
            if (r == null) continue;

            if (r.rect.contains(e.getX(0), e.getY(0))) {
                if (view.imageChangeable && r.cropRect != null) {
                    view.zoomRectIndex = i;
                }
                break;
            }
        }
        return super.onDown(e);
    }

    /**
     * Turns view-pixel drag distance into source pixels, clamps it so the crop stays inside the
     * first bitmap, then shifts the crop. A 1200-wide crop in a 540-wide region turns a 10-px drag
     * into about 22 px.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.zoomRectIndex >= 0 && view.zoomRectIndex < view.rects.size() && !view.pinching) {
            OverlayRect rect = view.rects.get(view.zoomRectIndex);
            if (rect.bitmaps != null && rect.bitmaps.size() > 0) {
                Bitmap bitmap = rect.bitmaps.get(0);
                distanceX = distanceX * rect.cropRect.width() / rect.rect.width();
                distanceY = distanceY * rect.cropRect.height() / rect.rect.height();
                if (rect.cropRect.left + distanceX < 0) {
                    distanceX = -rect.cropRect.left;
                } else if (rect.cropRect.right + distanceX > bitmap.getWidth()) {
                    distanceX = bitmap.getWidth() - rect.cropRect.right;
                }
                if (rect.cropRect.top + distanceY < 0) {
                    distanceY = -rect.cropRect.top;
                } else if (rect.cropRect.bottom + distanceY > bitmap.getHeight()) {
                    distanceY = bitmap.getHeight() - rect.cropRect.bottom;
                }
                // Rect holds ints, so the fractional part of each shift is dropped.
                rect.cropRect.offset(distanceX > 0 ? (int) distanceX : (int) distanceX,
                        distanceY > 0 ? (int) distanceY : (int) distanceY);
                view.invalidate();
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }


    /**
     * The word band is checked before the region itself. A tap on the word flags it and reports
     * it, but only if a listener is set. A tap on the current region goes to onTap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        for (int i = 0; i < view.rects.size(); i++) {
            OverlayRect rect = view.rects.get(i);
            if (rect == null) continue;
            if (rect.textRect != null && rect.textRect.contains(e.getX(), e.getY())) {
                if (view.listener != null) {
                    rect.textClicked = true;
                    view.listener.onTextClick(i, rect.text);
                }
                break;
            } else if (rect.rect.contains(e.getX(), e.getY())) {
                view.tipFrames = 0;
                if (i == view.currentIndex) {
                    if (view.listener != null) {
                        view.listener.onTap(e.getX(), e.getY());
                    }
                    view.tipRectIndex = -1;
                    break;
                }

                // 选中的框
                if ((view.tipRectIndex != -1 && view.tipRectIndex == i)
                        || rect.imagePaths == null || rect.imagePaths.size() == 0) {

                    // An empty region, or a filled one tapped again while its tip shows, becomes
                    // current at once; selectRect deletes its images.
                    view.selectRect(i);
                    view.tipRectIndex = -1;
                    break;
                }
                // A first tap on a filled region only shows the tip, which lasts ten draws.
                view.tipRectIndex = i;
                view.tipFrames = 10;
                break;
            }
        }

        return super.onSingleTapConfirmed(e);
    }
}
