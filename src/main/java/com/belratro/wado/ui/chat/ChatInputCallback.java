/*
 * Forwards emotion-panel input events to a ChatFragment held through a weak reference, so the
 * panel does not keep the fragment alive. Each call does nothing once the fragment has been
 * collected.
 */
package com.belratro.wado.ui.chat;

import android.text.Spannable;

import com.belratro.wado.ui.chat.fragment.EmotionInputCallback;

import java.lang.ref.WeakReference;

class ChatInputCallback implements EmotionInputCallback {
    private WeakReference<ChatFragment> fragmentRef;

    public ChatInputCallback(ChatFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void deleteLast() {
        ChatFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.sendBackspace();
        }
    }

    @Override
    public void insertSpannable(Spannable spannable) {
        ChatFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.insertEmotion(spannable);
        }
    }

    @Override
    public void insertText(String emoji) {
        ChatFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.sendEmojiMessage(emoji);
        }
    }

    @Override
    public void sendText(String emoji) {
        ChatFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.sendStaticBigEmotion(emoji);
        }
    }
}
