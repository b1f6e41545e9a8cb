package com.belratro.wado.ui.widget;

import android.view.View;

class CustomPickerPopupWindow$Builder$6
    implements View.OnClickListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$6(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.outsideListener != null)
            builder.outsideListener.onClick(v);
    }
}
