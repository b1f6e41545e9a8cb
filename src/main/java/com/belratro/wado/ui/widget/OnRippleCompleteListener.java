/*
 * Receives the RippleView whose ripple finished; ShareDialog starts sharing from it.
 */
package com.belratro.wado.ui.widget;

public interface OnRippleCompleteListener {
    void onComplete(RippleView rippleView);
}
