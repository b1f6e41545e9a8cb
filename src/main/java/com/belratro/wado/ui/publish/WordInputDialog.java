/*
 * Collects a line of text. send passes the current text and callbackType to the listener, clean
 * empties the field, and tapping the mask only hides the soft keyboard. The fields are filled by
 * view binding, so these methods need binding to have run first.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

public class WordInputDialog {
    @BindView(R.id.word_input_view)
    View mView;
    @BindView(R.id.word_input_edit)
    EditText wordEditInput;

    private WordSelectListener sendListener;
    private InputMethodManager inputMethodManager;
    private int callbackType;

    private void hideKeyboard(){
        if (wordEditInput != null) {
            // Fetched once from the field's context and then cached.
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) wordEditInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Uses the field's window token. Nothing happens if the field was never bound.
            inputMethodManager.hideSoftInputFromWindow(wordEditInput.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.word_input_clean)
    public void clean(){
        this.wordEditInput.setText("");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.word_input_mask)
    public void clickMask() {
        hideKeyboard();
    }

    @OnClick(R.id.word_input_send)
    public void send() {
        if (sendListener != null) {
            // Empty text is sent as well. With no listener, nothing is sent but the keyboard is
            // still hidden.
            sendListener.onWordSelected(callbackType, this.wordEditInput.getText().toString());
        }
        hideKeyboard();
    }
}
