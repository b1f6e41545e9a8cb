/*
 * Builds a full-screen PickerPopupWindow with up to three NumberPicker columns, a label and a
 * confirm button, from values stored by chained setters. create() inflates
 * R.layout.holder_number_picker, keeps the button, ripple and pickers in public fields so callers
 * can read picker values later, configures each column whose max is non-zero, and widens the first
 * picker when it is the only one. Every picker, the ripple, the confirm button and the picker
 * background get a handler that forwards to the matching stored listener only if it is not null.
 * None of the handlers set up here dismiss the popup, so that is left to the listeners or the
 * caller.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;

public class PickerDialogBuilder {
    /**
     * These public view fields are filled by create() and replaced on each later call, so they
     * point at the most recently built popup.
     */
    public Button confirmButton;
    public RippleView confirmRipple;
    public NumberPicker firstPicker;
    public NumberPicker secondPicker;
    public NumberPicker thirdPicker;
    View.OnClickListener rippleListener;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    private Context context;
    private String title;
    /**
     * For each column a max of 0 means unused: create() skips it, leaving the layout's own
     * visibility.
     */
    private int firstMin;
    private int firstMax;
    private int secondMin;
    private int secondMax;
    private int thirdMin;
    private int thirdMax;
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private String[] firstValues;
    private String[] secondValues;
    private String[] thirdValues;
    /**
     * Set only through setFirstPicker; when false, create() leaves the confirm button as the
     * layout defines it.
     */
    private boolean showConfirm;
    OnPickerValueChangeListener firstChangeListener;
    OnPickerValueChangeListener secondChangeListener;
    OnPickerValueChangeListener thirdChangeListener;

    public PickerDialogBuilder(Context context) {
        this.context = context;
    }

    public PickerPopupWindow create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.holder_number_picker, null);
        final PickerPopupWindow popup = new PickerPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The fully transparent background leaves only the inflated layout visible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.Animator_Fade_Menu);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up);
        View container = layout.findViewById(R.id.container);
        container.setAnimation(animation);
        confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
        confirmRipple = (RippleView) layout.findViewById(R.id.ripple_confirm);
        firstPicker = (NumberPicker) layout.findViewById(R.id.picker_1);
        secondPicker = (NumberPicker) layout.findViewById(R.id.picker_2);
        thirdPicker = (NumberPicker) layout.findViewById(R.id.picker_3);

        TextView t = (TextView) layout.findViewById(R.id.tv_label);
        // A title never set leaves the label text null.
        t.setText(title);
        RelativeLayout layoutPicker = (RelativeLayout) layout.findViewById(R.id.layout_picker);

        // The button is only ever made visible here, never hidden, so its state without
        // showConfirm comes from the layout.
        if (showConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        // Each configured column goes through the same steps in order: shown, range set, wrap
        // turned off, labels set, then the start value.
        if (firstMax != 0) {
            firstPicker.setVisibility(View.VISIBLE);
            firstPicker.setMinValue(firstMin);
            firstPicker.setMaxValue(firstMax);
            firstPicker.setWrapSelectorWheel(false);
            firstPicker.setDisplayedValues(firstValues);
            firstPicker.getChildAt(0).setFocusable(false);
            firstPicker.setValue(firstValue);
        }
        if (secondMax != 0) {
            secondPicker.setVisibility(View.VISIBLE);
            secondPicker.setMinValue(secondMin);
            secondPicker.setMaxValue(secondMax);
            secondPicker.setWrapSelectorWheel(false);
            secondPicker.setDisplayedValues(secondValues);
            secondPicker.getChildAt(0).setFocusable(false);
            secondPicker.setValue(secondValue);
        }
        if (thirdMax != 0) {
            thirdPicker.setVisibility(View.VISIBLE);
            thirdPicker.setMinValue(thirdMin);
            thirdPicker.setMaxValue(thirdMax);
            thirdPicker.setWrapSelectorWheel(false);
            thirdPicker.setDisplayedValues(thirdValues);
            thirdPicker.getChildAt(0).setFocusable(false);
            thirdPicker.setValue(thirdValue);
        }

        // a single picker takes the full width
        if (firstMax != 0 && secondMax == 0 && thirdMax == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstPicker.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            firstPicker.setLayoutParams(params);
        }

        // listeners
        firstPicker.setOnValueChangedListener(new OnPickerValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (firstChangeListener != null) {
                    firstChangeListener.onValueChange(picker, oldVal, newVal);
                }
            }
        });
        secondPicker.setOnValueChangedListener(new OnPickerValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (secondChangeListener != null) {
                    secondChangeListener.onValueChange(picker, oldVal, newVal);
                }
            }
        });
        thirdPicker.setOnValueChangedListener(new OnPickerValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (thirdChangeListener != null) {
                    thirdChangeListener.onValueChange(picker, oldVal, newVal);
                }
            }
        });
        // The ripple listener receives the RippleView itself as the clicked view.
        confirmRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (rippleListener != null) {
                    rippleListener.onClick(rippleView);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        // A click on the picker background area, rather than on a picker or the button, goes to
        // the cancel listener.
        layoutPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        return popup;
    }

    public PickerDialogBuilder setTitle(int textId) {
        // textId must name an existing resource; its text is converted to a String.
        this.title = context.getText(textId).toString();
        return this;
    }

    /**
     * The argument order is max before min; e.g. setSecondPicker(59, 0, 30, labels) gives a column
     * from 0 to 59 starting at 30, while a max of 0 leaves it unused.
     */
    public PickerDialogBuilder setSecondPicker(int max, int min, int value, String[] values) {
        this.secondMax = max;
        this.secondMin = min;
        this.secondValue = value;
        this.secondValues = values;
        return this;
    }

    /**
     * Besides the first column's range, value and labels, this also sets whether create() shows
     * the confirm button.
     */
    public PickerDialogBuilder setFirstPicker(int max, int min, int value, String[] values, boolean showConfirm) {
        this.firstMax = max;
        this.firstMin = min;
        this.firstValue = value;
        this.firstValues = values;
        this.showConfirm = showConfirm;
        return this;
    }

    public PickerDialogBuilder setRippleListener(View.OnClickListener rippleListener) {
        this.rippleListener = rippleListener;
        return this;
    }

    public PickerDialogBuilder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Same argument order as setSecondPicker: max, min, start value, labels.
     */
    public PickerDialogBuilder setThirdPicker(int max, int min, int value, String[] values) {
        this.thirdMax = max;
        this.thirdMin = min;
        this.thirdValue = value;
        this.thirdValues = values;
        return this;
    }

    public PickerDialogBuilder setFirstChangeListener(OnPickerValueChangeListener firstChangeListener) {
        this.firstChangeListener = firstChangeListener;
        return this;
    }

    public PickerDialogBuilder setSecondChangeListener(OnPickerValueChangeListener secondChangeListener) {
        this.secondChangeListener = secondChangeListener;
        return this;
    }

}
