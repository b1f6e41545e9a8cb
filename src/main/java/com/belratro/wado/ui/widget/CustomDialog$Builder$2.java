package com.belratro.wado.ui.widget;

import android.view.View;

class CustomDialog$Builder$2
    implements View.OnClickListener
{
    final CustomDialog$Builder builder;
    final CustomDialog dialog;

    CustomDialog$Builder$2(CustomDialog$Builder builder, CustomDialog customdialog)
    {
        this.builder = builder;
        dialog = customdialog;
    }

    @Override
    public void onClick(View v)
    {
        if(builder.negativeListener != null)
            builder.negativeListener.onClick(dialog, -2);
        dialog.dismiss();
        builder.context = null;
    }
}
