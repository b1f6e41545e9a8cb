/*
 * Turns single-pointer touch events into drag and fling callbacks. ACTION_DOWN starts a
 * VelocityTracker and records the point. Moves are ignored until their distance from that point
 * reaches the touch slop; after that, each move reports its delta and becomes the new reference.
 * After a drag, ACTION_UP may report a fling, and UP and CANCEL both recycle the tracker.
 */
package uk.co.senab.photoview.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {
	/**
	 * Reference point for drag deltas; stays at the down point until dragging starts.
	 */
	float lastX;
	float lastY;
	 private VelocityTracker velocityTracker;
	 private boolean isDragging;
    protected OnGestureListener listener;
    final float touchSlop;
    final float minFlingVelocity;
    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Every coordinate read goes through getEventX and getEventY.
     */
    float getEventX(MotionEvent event) {
        return event.getX();
    }

    @Override
    public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only these four action values are handled; any other action changes nothing and is still
        // reported as consumed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getEventX(ev);
                lastY = getEventY(ev);
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(ev);
                final float y = getEventY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // Use Pythagoras to see if drag length is at least the
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // With a slop of 8, dx 6 and dy 6 give about 8.49, so the drag starts, and its
                // first delta spans the whole distance from the down point. listener must be set
                // by then, or onDrag throws.
                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getEventX(ev);
                        lastY = getEventY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is at least minFlingVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated: with minFlingVelocity 100, vX -300 and vY 50
                            // pass because 300 ≥ 100, and onFling gets 300 and -50.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    // Cleared so that events before the next down skip tracking.
                    velocityTracker = null;
                }
                break;
            }
            // Ends the gesture without a fling.
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
        }
        return true;
    }
}
