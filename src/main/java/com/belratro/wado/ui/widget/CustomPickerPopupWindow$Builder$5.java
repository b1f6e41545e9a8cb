package com.belratro.wado.ui.widget;

import android.view.View;

class CustomPickerPopupWindow$Builder$5
    implements View.OnClickListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$5(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.cancelListener != null)
            builder.cancelListener.onClick(v);
    }
}
