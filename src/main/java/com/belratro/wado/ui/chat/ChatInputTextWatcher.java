/*
 * Swaps the chat input's trailing button as the user types. The send button shows while the text
 * has any non-whitespace character, and the more-button shows otherwise. The fragment is held
 * weakly, so the watcher does not pin it in memory.
 */
package com.belratro.wado.ui.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.lang.ref.WeakReference;

class ChatInputTextWatcher implements TextWatcher {
    private WeakReference<ChatFragment> fragmentRef;

    public ChatInputTextWatcher(ChatFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ChatFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Whitespace-only input, such as three spaces, counts as empty and keeps the
            // more-button visible.
            if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().trim().equals("")) {
                fragment.btnMoreRipple.setVisibility(View.GONE);
                fragment.buttonSendRipple.setVisibility(View.VISIBLE);
            } else {
                fragment.btnMoreRipple.setVisibility(View.VISIBLE);
                fragment.buttonSendRipple.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
