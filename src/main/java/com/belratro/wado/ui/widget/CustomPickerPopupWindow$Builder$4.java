package com.belratro.wado.ui.widget;

import android.view.View;

class CustomPickerPopupWindow$Builder$4
    implements View.OnClickListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$4(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.confirmListener != null)
            builder.confirmListener.onClick(v);
    }
}
