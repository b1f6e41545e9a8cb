package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字/文字选择器, 值变化时通知 {@link OnPickerValueChangeListener}.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnPickerValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener((OnValueChangeListener) null);
            return;
        }
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
