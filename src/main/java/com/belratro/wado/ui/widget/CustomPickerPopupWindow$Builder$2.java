package com.belratro.wado.ui.widget;

class CustomPickerPopupWindow$Builder$2
    implements NumberPicker$OnValueChangeListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$2(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        if(builder.secondChangeListener != null)
            builder.secondChangeListener.onValueChange(picker, oldVal, newVal);
    }
}
