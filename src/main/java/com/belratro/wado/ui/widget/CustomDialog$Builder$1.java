package com.belratro.wado.ui.widget;

import android.view.View;

class CustomDialog$Builder$1 implements View.OnClickListener
{
    final CustomDialog$Builder builder;
    final CustomDialog dialog;

    CustomDialog$Builder$1(CustomDialog$Builder builder, CustomDialog customdialog)
    {
        this.builder = builder;
        dialog = customdialog;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.positiveListener != null)
            builder.positiveListener.onClick(dialog, -1);
        dialog.dismiss();
    }
}
