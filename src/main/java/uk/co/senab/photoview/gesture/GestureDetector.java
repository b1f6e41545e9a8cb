package uk.co.senab.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    public boolean isScaling();

    public void setListener(OnGestureListener listener);

}
