/*
 * Handles pinch zoom. With a zoom region set, onScale resizes that region's cropRect around its
 * centre, clamped between the source size and half the source's short side. It then rebuilds
 * destRect to letterbox the crop inside the region. With no zoom region, the factor goes to
 * listener.onScale. onScaleEnd ends the pinch and clears the target.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;

public class OverlayScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CameraOverlayView view;

    public OverlayScaleListener(CameraOverlayView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        if (view.zoomRectIndex >= 0 && view.zoomRectIndex < view.rects.size()) {
            OverlayRect rect = view.rects.get(view.zoomRectIndex);

            Bitmap bitmap = rect.bitmaps.get(0);
            // A factor above 1 gives positive deltas that shrink the crop, which zooms in: a
            // 1200-wide crop at 1.1 gives dw 120, an inset of 60 on each side, leaving 1080.
            int dw = (int) (rect.cropRect.width() * (scale - 1));
            int dh = (int) ((scale - 1) * rect.cropRect.height());
            // Split layouts clamp growth to the bitmap while keeping the region's aspect.
            if (view.overlayType != CameraOverlayView.OverlayType.ONE_RECT) {
                if (rect.cropRect.width() - dw > bitmap.getWidth()) {
                    dw = rect.cropRect.width() - bitmap.getWidth();
                    dh = (int) (dw * rect.rect.height() / rect.rect.width());
                }
                if (rect.cropRect.height() - dh > bitmap.getHeight()) {
                    dh = rect.cropRect.height() - bitmap.getHeight();
                    dw = (int) (dh * rect.rect.width() / rect.rect.height());
                }
            } else {
                if (rect.cropRect.height() - dh > bitmap.getHeight()) {
                    dh = rect.cropRect.height() - bitmap.getHeight();
                }
                if (rect.cropRect.width() - dw > bitmap.getWidth()) {
                    dw = rect.cropRect.width() - bitmap.getWidth();
                }
                // In a single region, zooming in moves only the longer side of the crop, so its
                // shape moves toward square.
                if (dw > 0 || dh > 0) {
                    if (rect.cropRect.width() > rect.cropRect.height()) {
                        dh = 0;
                    }
                    if (rect.cropRect.height() > rect.cropRect.width()) {
                        dw = 0;
                    }
                }
            }


            // Zooming in stops at half the source's short side: for a 1200-tall landscape source,
            // the crop height never goes below 600.
            if (bitmap.getWidth() < bitmap.getHeight()) {
                if (rect.cropRect.width() - dw < bitmap.getWidth() / 2) {
                    dw = rect.cropRect.width() - bitmap.getWidth() / 2;
                    dh = (int) (dw * rect.rect.height() / rect.rect.width());
                }
            } else {
                if (rect.cropRect.height() - dh < bitmap.getHeight() / 2) {
                    dh = rect.cropRect.height() - bitmap.getHeight() / 2;
                    dw = (int) (dh * rect.rect.width() / rect.rect.height());
                }
            }

            // Half of each delta comes off each side, which keeps the centre fixed; negative
            // deltas enlarge the crop.
            rect.cropRect.inset(dw / 2, dh / 2);
            rect.destRect = new RectF(rect.rect);
            if (rect.cropRect.width() > rect.cropRect.height()) {
                float h = rect.rect.width() * rect.cropRect.height() / rect.cropRect.width();
                rect.destRect.inset(0, (rect.rect.height() - h) / 2);
            } else if (rect.cropRect.width() < rect.cropRect.height()) {
                float w = rect.rect.height() * rect.cropRect.width() / rect.cropRect.height();
                rect.destRect.inset((rect.rect.width() - w) / 2, 0);
            }
            // Only a single region moves its word band to follow the new destRect.
            if (view.overlayType == CameraOverlayView.OverlayType.ONE_RECT) {
                view.computeTextRect(rect);
            }

            view.invalidate();
        } else {
            if (view.listener != null) {
                view.listener.onScale(scale);
            }
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        view.pinching = false;
        view.zoomRectIndex = -1;
        super.onScaleEnd(detector);
    }
}
