/*
 * Single no-argument callback for telling a listener about a dismissal.
 */
package com.belratro.wado.ui.publish;

public interface DismissListener {
    void onDismiss();
}
