/*
 * Caps the publish caption field at ten lines. After every edit, if the fragment's content field
 * reports more than ten lines, one character is removed, the caret moves to the end and a limit
 * message is shown through the fragment. The fragment is held weakly, so the watcher does nothing
 * once the fragment is collected.
 */
package com.belratro.wado.ui.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.belratro.wado.R;

import java.lang.ref.WeakReference;

class ContentLimitWatcher implements TextWatcher {
    private WeakReference<PhotoPublishFragment> fragmentRef;

    public ContentLimitWatcher(PhotoPublishFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        PhotoPublishFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (fragment.publishPhotoContentEdit.getLineCount() > 10) {
                String text = s.toString();
                String newText;
                int index = fragment.publishPhotoContentEdit.getSelectionStart();
                // A collapsed caret at index 1 to length-1 drops the character just before it,
                // e.g. "abc" with the caret at 2 becomes "ac". A selection, a caret at 0 or a
                // caret at the end drops the last character instead.
                if (index == fragment.publishPhotoContentEdit.getSelectionEnd() && index < text.length() && index >= 1) {
                    newText = text.substring(0, index - 1) + text.substring(index);
                } else {
                    newText = text.substring(0, text.length() - 1);
                }
                // setText fires this watcher again, so trimming repeats one character at a time
                // until ten lines or fewer remain.
                fragment.publishPhotoContentEdit.setText(newText);
                fragment.publishPhotoContentEdit.setSelection(fragment.publishPhotoContentEdit.getText().length());
                PhotoPublishFragment.access$4800(fragment, R.string.publish_content_limited);
            }
        }
    }
}
