/*
 * Callback that emotion input uses to insert text or spans, delete the last entry, and send.
 */
package com.belratro.wado.ui.chat.fragment;

import android.text.Spannable;

public interface EmotionInputCallback {
    

    void insertText(String text);

    void insertSpannable(Spannable spannable);

    void deleteLast();

    void sendText(String mark);
}
