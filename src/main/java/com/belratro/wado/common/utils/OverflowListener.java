/*
 * Callback that ByteLengthFilter invokes when input is cut or refused.
 */
package com.belratro.wado.common.utils;

public interface OverflowListener {
    void onOverflow();
}
