package com.belratro.wado.ui.widget;

import android.view.View;

class CustomListPopupWindow$Builder$4 implements View.OnClickListener
{
    final CustomListPopupWindow$Builder builder;
    final CustomListPopupWindow window;

    CustomListPopupWindow$Builder$4(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
    {
        this.builder = builder;
        window = customlistpopupwindow;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.fourthListener != null)
        {
            window.dismiss();
            builder.fourthListener.onClick(v);
        }
    }
}
