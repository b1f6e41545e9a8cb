/*
 * Works with PreviewScaleListener on shared fields of one overlay. onDown picks the movable item
 * under the finger into zoomIndex. onScroll pans that item's drawRect inside its bounds.
 * onSingleTapConfirmed runs the tap cases (action area, drag start, hint and select) using
 * currentIndex, hintIndex and hintCount.
 */
package com.belratro.wado.ui.publish;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * This listener handles item selection, item scrolling and drop & drag for the preview overlay.
 */
public class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PreviewOverlayView overlay;

    public PreviewGestureListener(PreviewOverlayView view) {
        overlay = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reset on every touch, so a press outside every item, or on an item that can't change,
        // leaves nothing to move or scale.
        overlay.zoomIndex = -1;
        for (int i = 0; i < overlay.items.size(); i++) {
            PreviewItem item = overlay.items.get(i);
            // Only the first item whose originRect holds the first pointer counts. The loop stops
            // there even when that item can't be moved.
            if (item != null && item.originRect.contains(e.getX(0), e.getY(0))) {
                if (overlay.imageChangeable && item.drawRect != null) {
                    overlay.zoomIndex = i; // Preview which item is moving.
                }
                break;
            }
        }
        return super.onDown(e);
    }

    /**
     * Preview item scrolling.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Panning needs an item picked in onDown and no pinch in progress. Items without children
        // are never moved.
        if (overlay.zoomIndex >= 0 && overlay.zoomIndex < overlay.items.size() && !overlay.pinching) {
            PreviewItem item = overlay.items.get(overlay.zoomIndex);

            if (item.children != null && item.children.size() > 0) {
                // Shrink deltaX and deltaY for drawRect scrolling.
                distanceX = distanceX * item.drawRect.width() / (float) item.originRect.width();
                // Finger distance is scaled from originRect units to drawRect units; e.g. a
                // 400-wide drawRect in a 200-wide originRect turns a 10 px scroll into 20.
                distanceY = distanceY * item.drawRect.height() / (float) item.originRect.height();

                // Handle if drawRect beyond the view.
                if (item.drawRect.left + distanceX < 0) {
                    // Clamps so drawRect stays within 0 to boundWidth and 0 to boundHeight; e.g.
                    // left 5 with distance -20 becomes -5, putting left at 0.
                    distanceX = 0 - item.drawRect.left;
                } else if (item.drawRect.right + distanceX > item.boundWidth) {
                    distanceX = item.boundWidth - item.drawRect.right;
                }
                if (item.drawRect.top + distanceY < 0) {
                    distanceY = 0 - item.drawRect.top;
                } else if (item.drawRect.bottom + distanceY > item.boundHeight) {
                    distanceY = item.boundHeight - item.drawRect.bottom;
                }

                // Offsets are truncated to int, so a scaled distance below one unit moves nothing.
                item.drawRect.offset((int) distanceX, (int) distanceY);

                overlay.invalidate();
            }
        }
        // The superclass gets the adjusted distances and returns false.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Preview the selected item.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // In pkMode item 0 is skipped, so it can't be tapped. Action areas are also handled only
        // outside pkMode.
        int start = overlay.pkMode ? 1 : 0;
        // handle preview selected item tap event.
        for (int i = start; i < overlay.items.size(); i++) {
            PreviewItem item = overlay.items.get(i);
            if (item != null) {
                // A tap in touchRect takes priority over originRect. With a callback, the item is
                // marked clicked and its index and tag go to onItemAction. Without one, nothing
                // happens but the loop still stops.
                if (!overlay.pkMode && item.touchRect != null && item.touchRect.contains(e.getX(), e.getY())) {
                    // handle tap event for touchRect.
                    if (overlay.callback != null) {
                        item.clicked = true;
                        overlay.callback.onItemAction(i, item.tag);
                    }
                    break;
                } else if (item.originRect.contains(e.getX(), e.getY())) {
                    // handle tap event.
                    overlay.hintCount = 0;
                    // Tapping the item already current starts a drag at the tap point and clears
                    // any pending hint.
                    if (i == overlay.currentIndex) {
                        // start the drop & drag.
                        if (overlay.callback != null)
                            overlay.callback.onDrag(e.getX(), e.getY());

                        // clear the selected state.
                        overlay.hintIndex = -1;
                        break;
                    } else if (overlay.hintIndex != -1 && overlay.hintIndex == i || item.children == null || item.children.size() == 0) {
                        // Dismiss Preview.
                        overlay.selectItem(i);
                        // Reached by a second tap on the hinted item, or by any tap on an item
                        // without children. Because && binds before ||, the hint check is just one
                        // of the alternatives.
                        overlay.hintIndex = -1;
                        break;
                    } else {
                        // Trigger Preview.
                        overlay.hintIndex = i;
                        // A first tap on another item with children only marks it as hinted with
                        // hintCount 10. Selection waits for a second tap.
                        overlay.hintCount = 10;
                        break;
                    }
                }
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
