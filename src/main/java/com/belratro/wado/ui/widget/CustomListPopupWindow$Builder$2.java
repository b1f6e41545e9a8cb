package com.belratro.wado.ui.widget;

import android.view.View;

class CustomListPopupWindow$Builder$2 implements View.OnClickListener
{
    final CustomListPopupWindow$Builder builder;
    final CustomListPopupWindow window;

    CustomListPopupWindow$Builder$2(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
    {
        this.builder = builder;
        window = customlistpopupwindow;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.secondListener != null)
        {
            window.dismiss();
            builder.secondListener.onClick(v);
        }
    }
}
