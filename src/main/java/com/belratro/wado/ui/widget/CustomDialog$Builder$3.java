package com.belratro.wado.ui.widget;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class CustomDialog$Builder$3
    implements DialogInterface.OnShowListener
{
    final CustomDialog$Builder builder;

    CustomDialog$Builder$3(CustomDialog$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        // bring up the soft keyboard when the dialog has an input field
        if(builder.inputText != null || builder.inputHint != null)
        {
            InputMethodManager m = (InputMethodManager)builder.editText.getContext().getSystemService("input_method");
            m.toggleSoftInput(0, 2);
        }
    }
}
