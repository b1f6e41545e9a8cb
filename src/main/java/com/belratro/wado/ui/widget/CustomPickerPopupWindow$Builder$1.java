package com.belratro.wado.ui.widget;

class CustomPickerPopupWindow$Builder$1 implements NumberPicker$OnValueChangeListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$1(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        if(builder.firstChangeListener != null)
            builder.firstChangeListener.onValueChange(picker, oldVal, newVal);
    }
}
