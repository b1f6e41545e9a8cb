/*
 * Forwards emotion-panel input to a topic detail fragment that is held only weakly, so this
 * callback never keeps the fragment alive. Spannable inserts and delete-last requests reach the
 * fragment while it still exists and are dropped once it has been collected.
 */
package com.belratro.wado.ui.main.topic;

import android.text.Spannable;

import com.belratro.wado.ui.chat.fragment.EmotionInputCallback;

import java.lang.ref.WeakReference;

class TopicDetailChatListener implements EmotionInputCallback {


    /**
     * Read again on each callback, because get() returns null once the fragment has been garbage
     * collected.
     */
    private WeakReference<TopicDetailFragment> fragmentRef;

    public TopicDetailChatListener(TopicDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void insertText(String text) {

    }

    @Override
    public void insertSpannable(final Spannable spannable) {
        final TopicDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.insertEmotion(spannable);
        }
    }

    @Override
    public void deleteLast() {
        final TopicDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.deleteLastInput();
        }
    }

    @Override
    public void sendText(String text) {

    }
}
