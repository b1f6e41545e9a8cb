package com.belratro.wado.ui.widget;

/**
 * {@link NumberPicker} 选中值变化监听(旧名), 同 {@link OnPickerValueChangeListener}.
 */
public interface NumberPicker$OnValueChangeListener extends OnPickerValueChangeListener {
}
