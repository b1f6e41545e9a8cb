package com.belratro.wado.ui.widget;

/**
 * {@link NumberPicker} 选中值变化监听.
 */
public interface OnPickerValueChangeListener {
    void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
