package net.i2p.android.ext.floatingactionbutton;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * A TouchDelegate that forwards touch events to a group of inner delegates.
 */
public class TouchDelegateGroup extends TouchDelegate {

    /**
     * The base class requires bounds. onTouchEvent is fully overridden, so these bounds are never
     * used for hit testing.
     */
    private static final Rect emptyBounds = new Rect();

    private final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    private TouchDelegate activeDelegate;

    /**
     * Starts false, so no events are forwarded until setEnabled(true) is called.
     */
    private boolean enabled;

    public TouchDelegateGroup(View uiComponent) {
        super(emptyBounds, uiComponent);
    }

    /**
     * Removes all delegates from this group
     */
    public void clearDelegates() {
        delegates.clear();
        // Dropping the active delegate stops forwarding for the rest of any gesture in progress.
        activeDelegate = null;
    }

    /**
     * Adds a new delegate to this group
     *
     * @param delegate The inner delegate to add
     */
    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Enables/Disables this group.
     *
     * @param enabled Whether this Delegate is enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchDelegate delegate = null;

        if (enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Find delegate that consumes DOWN event
                    for (int i = 0; i < delegates.size(); i++) {
                        TouchDelegate d = delegates.get(i);
                        if (d.onTouchEvent(event)) {
                            activeDelegate = d;
                            return true;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Use the delegate that consumed the DOWN event
                    delegate = activeDelegate;
                    // Cleared before forwarding, so the next gesture starts without an owner.
                    activeDelegate = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // MOVE goes only to the delegate that owns the gesture, if there is one.
                    delegate = activeDelegate;
            }

            if (delegate != null) {
                return delegate.onTouchEvent(event);
            }
        }

        // When the group is disabled, or no delegate handles the event, it is not consumed.
        return false;
    }

}
