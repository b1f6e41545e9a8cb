package com.belratro.wado.ui.publish;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

public class WordInputDialog {
    @BindView(2131559776)
    View mView;
    @BindView(2131558617)
    EditText wordEditInput;

    private WordSelectListener sendListener;
    private InputMethodManager inputMethodManager;
    private int callbackType;

    private void hideKeyboard(){
        if (wordEditInput != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) wordEditInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(wordEditInput.getWindowToken(), 0);
        }
    }

    @OnClick(2131558619)
    public void clean(){
        this.wordEditInput.setText("");
    }

    @SuppressWarnings("unused")
    @OnClick(2131559766)
    public void clickMask() {
        hideKeyboard();
    }

    @OnClick(2131558618)
    public void send() {
        if (sendListener != null) {
            sendListener.onWordSelected(callbackType, this.wordEditInput.getText().toString());
        }
        hideKeyboard();
    }
}
