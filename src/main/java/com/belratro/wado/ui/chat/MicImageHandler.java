/*
 * Swaps the microphone image during recording: each message's what value indexes
 * ChatFragment.emotionDrawables, and that drawable is set on micImage. The fragment is weakly
 * held, and values outside 0 to length minus 1 are ignored.
 */
package com.belratro.wado.ui.chat;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MicImageHandler extends Handler {
    private final WeakReference<ChatFragment> fragmentRef;

    public MicImageHandler(ChatFragment chatFragment) {
        fragmentRef = new WeakReference<>(chatFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        ChatFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        if (msg.what >= 0 && msg.what < fragment.emotionDrawables.length) {
            // 切换msg切换图片
            fragment.micImage.setImageDrawable(fragment.emotionDrawables[msg.what]);
        }
    }
}
