package com.belratro.wado.ui.widget;

class CustomPickerPopupWindow$Builder$3
    implements NumberPicker$OnValueChangeListener
{
    final CustomPickerPopupWindow$Builder builder;

    CustomPickerPopupWindow$Builder$3(CustomPickerPopupWindow$Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        if(builder.thirdChangeListener != null)
            builder.thirdChangeListener.onValueChange(picker, oldVal, newVal);
    }
}
