package com.belratro.wado.ui.widget;

import android.view.View;

class CustomListPopupWindow$Builder$3 implements View.OnClickListener
{
    final CustomListPopupWindow$Builder builder;
    final CustomListPopupWindow window;

    CustomListPopupWindow$Builder$3(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
    {
        this.builder = builder;
        window = customlistpopupwindow;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.thirdListener != null)
        {
            window.dismiss();
            builder.thirdListener.onClick(v);
        }
    }
}
