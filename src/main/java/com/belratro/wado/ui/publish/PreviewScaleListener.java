/*
 * Handles pinch gestures on the preview overlay. When onDown picked an item into zoomIndex, each
 * scale step resizes that item's drawRect within limits and recomputes its displayRect. Otherwise
 * the factor is forwarded to the callback's onZoom. onScaleEnd clears pinching and zoomIndex.
 */
package com.belratro.wado.ui.publish;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;

/**
 * This listener handles zoom of the preview and scaling of the moving item.
 */
public class PreviewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PreviewOverlayView overlay;

    public PreviewScaleListener(PreviewOverlayView view) {
        overlay = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        if (overlay.zoomIndex >= 0 && overlay.zoomIndex < overlay.items.size()) {
            PreviewItem item = overlay.items.get(overlay.zoomIndex);

            // Shrink deltaWidth and deltaHeight for drawRect scaling.
            int deltaWidth = (int) (item.drawRect.width() * (scale - 1));
            // A positive delta shrinks drawRect, because inset moves edges inward; e.g. width 200
            // at scale 1.1 gives delta 20 and a width of 180.
            int deltaHeight = (int) (item.drawRect.height() * (scale - 1));

            // Handle if drawRect not in the boundary.
            if (overlay.layoutMode != 1) {
                // Outside layoutMode 1, a pinch-out can't grow drawRect past the bound. The
                // clamped side's partner is recomputed from originRect's aspect ratio, keeping the
                // shape.
                if ((item.drawRect.width() - deltaWidth) > item.boundWidth) {
                    deltaWidth = item.drawRect.width() - item.boundWidth;
                    deltaHeight = (int) (deltaWidth * item.originRect.height() / item.originRect.width());
                }
                if ((item.drawRect.height() - deltaHeight) > item.boundHeight) {
                    deltaHeight = item.drawRect.height() - item.boundHeight;
                    deltaWidth = (int) (deltaHeight * item.originRect.width() / item.originRect.height());
                }
            } else {
                // In layoutMode 1 each side is clamped on its own, so the ratio may change.
                if ((item.drawRect.height() - deltaHeight) > item.boundHeight) {
                    deltaHeight = item.drawRect.height() - item.boundHeight;
                }
                if ((item.drawRect.width() - deltaWidth) > item.boundWidth) {
                    deltaWidth = item.drawRect.width() - item.boundWidth;
                }
                // handle none-equivalent scales.
                if (deltaWidth > 0 || deltaHeight > 0) {
                    // When shrinking, only the longer side changes. A square drawRect keeps both
                    // deltas.
                    if (item.drawRect.width() > item.drawRect.height()) {
                        deltaHeight = 0;
                    }
                    if (item.drawRect.height() > item.drawRect.width()) {
                        deltaWidth = 0;
                    }
                }
            }

            // Handle for minimum value limitation.
            if (item.boundWidth < item.boundHeight) {
                // Shrinking stops at half the bound's shorter side; e.g. boundWidth 300, width 160
                // and delta 20 would give 140, so the delta becomes 10 and the width 150.
                if ((item.drawRect.width() - deltaWidth) < (item.boundWidth / 2)) {
                    deltaWidth = item.drawRect.width() - (item.boundWidth / 2);
                    deltaHeight = (int) (deltaWidth * item.originRect.height() / item.originRect.width());
                }
            } else {
                if ((item.drawRect.height() - deltaHeight) < (item.boundHeight / 2)) {
                    deltaHeight = item.drawRect.height() - (item.boundHeight / 2);
                    deltaWidth = (int) (deltaHeight * item.originRect.width() / item.originRect.height());
                }
            }

            // Half of each delta comes off both sides. Odd deltas lose one unit to integer
            // division.
            item.drawRect.inset(deltaWidth / 2, deltaHeight / 2);

            // displayRect is originRect narrowed to drawRect's aspect ratio; e.g. originRect
            // 200x200 with drawRect 400x200 gives offset 100, so 50 comes off the top and 50 off
            // the bottom. A square drawRect leaves displayRect equal to originRect.
            item.displayRect = new RectF(item.originRect);
            if (item.drawRect.width() > item.drawRect.height()) {
                float offset = item.drawRect.height() * item.originRect.width() / item.drawRect.width();
                item.displayRect.inset(0, (item.originRect.height() - offset) / 2);
            } else if (item.drawRect.width() < item.drawRect.height()) {
                float offset = item.drawRect.width() * item.originRect.height() / item.drawRect.height();
                item.displayRect.inset((item.originRect.width() - offset) / 2, 0);
            }
            if (overlay.layoutMode == 1) PreviewOverlayView.access$5600(overlay, item);
            overlay.invalidate();
        } else if (overlay.callback != null) {
            // the callback of zoom for view, including all the images be zoomed.
            overlay.callback.onZoom(scale);
        }

        // Returning true makes the detector measure the next factor from this event rather than
        // accumulating it.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Ending a pinch clears the picked item, so a following scroll moves nothing until the
        // next onDown.
        overlay.pinching = false;
        overlay.zoomIndex = -1;
        super.onScaleEnd(detector);
    }
}
