/*
 * Builds a full-screen popup with a title, up to three NumberPicker columns, confirm and cancel
 * buttons and a tappable backdrop. Setters store each picker's max, min, start value and display
 * labels; create() inflates the layout, configures every picker whose max value is nonzero,
 * publishes the pickers and buttons through public fields and wires forwarding listeners. Those
 * listeners read the builder's fields when an event fires, so listeners set after create() still
 * apply. None of them dismisses the window; closing it is left to the caller's listeners.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;

public class CustomPickerPopupWindow$Builder
{
    private Context context;
    private String title;
    /**
     * Maximum values double as on-switches: create() configures a picker only when its max is
     * nonzero.
     */
    private int firstMaxValue;
    private int secondMaxValue;
    private int thirdMaxValue;
    private int firstMinValue;
    private int secondMinValue;
    private int thirdMinValue;
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    /**
     * Label arrays handed to each picker's setDisplayedValues; null is passed through as is.
     */
    private String firstDisplayedValues[];
    private String secondDisplayedValues[];
    private String thirdDisplayedValues[];
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    /**
     * Public picker and button fields are assigned by create() and stay null before it; callers
     * read the chosen values from the pickers.
     */
    public NumberPicker firstPicker;
    public NumberPicker secondPicker;
    public NumberPicker thirdPicker;
    NumberPicker$OnValueChangeListener firstChangeListener;
    NumberPicker$OnValueChangeListener secondChangeListener;
    NumberPicker$OnValueChangeListener thirdChangeListener;
    public Button cancelButton;
    public Button confirmButton;
    View.OnClickListener outsideListener;
    /**
     * Set only through setFirstPicker; true makes create() show the cancel button.
     */
    private boolean showCancelButton;
    public CustomPickerPopupWindow$Builder(Context context)
    {
        this.context = context;
    }

    public CustomPickerPopupWindow$Builder setTitle(int resId)
    {
        // No zero check: the id goes straight to getText and the result is converted to a String.
        title = context.getText(resId).toString();
        return this;
    }

    /**
     * Argument order is max, min, value, labels, the same as the other picker setters.
     */
    public CustomPickerPopupWindow$Builder setSecondPicker(int secondMaxValue, int secondMinValue, int secondValue, String secondDisplayedValues[])
    {
        this.secondMaxValue = secondMaxValue;
        this.secondMinValue = secondMinValue;
        this.secondValue = secondValue;
        this.secondDisplayedValues = secondDisplayedValues;
        return this;
    }

    public CustomPickerPopupWindow$Builder setFirstPicker(int firstMaxValue, int firstMinValue, int value, String displayedValues[], boolean showCancelButton)
    {
        this.firstMaxValue = firstMaxValue;
        this.firstMinValue = firstMinValue;
        firstValue = value;
        firstDisplayedValues = displayedValues;
        // The cancel button flag rides along with the first picker, so calling setFirstPicker is
        // the only way to show it.
        this.showCancelButton = showCancelButton;
        return this;
    }

    public CustomPickerPopupWindow$Builder setConfirmListener(View.OnClickListener listener)
    {
        confirmListener = listener;
        return this;
    }

    public CustomPickerPopupWindow$Builder setFirstChangeListener(NumberPicker$OnValueChangeListener listener)
    {
        firstChangeListener = listener;
        return this;
    }

    public CustomPickerPopupWindow create()
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.custom_picker_popup_window, null);
        // -1 by -1 is MATCH_PARENT in both directions and true makes the popup focusable.
        final CustomPickerPopupWindow window = new CustomPickerPopupWindow(layout, -1, -1, true);
        // ColorDrawable(0) gives a fully transparent window background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.PickerPopupAnimation);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_enter);
        layout.findViewById(R.id.ll_content).setAnimation(animation);
        cancelButton = (Button)layout.findViewById(R.id.button_time_cancel);
        confirmButton = (Button)layout.findViewById(R.id.button_time_confirm);
        firstPicker = (NumberPicker)layout.findViewById(R.id.number_picker_time_first);
        secondPicker = (NumberPicker)layout.findViewById(R.id.number_picker_time_second);
        thirdPicker = (NumberPicker)layout.findViewById(R.id.number_picker_time_third);
        TextView tvTitle = (TextView)layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RelativeLayout rlPopup = (RelativeLayout)layout.findViewById(R.id.mine_count);
        // False leaves the button as the layout defines it rather than hiding it.
        if(showCancelButton)
            cancelButton.setVisibility(0);
        // a picker is shown only when its max value has been set
        if(firstMaxValue != 0)
        {
            firstPicker.setVisibility(0);
            // A max of zero counts as unset, so a range ending at 0 is never shown:
            // setFirstPicker(0, 0, 0, null, false) leaves the first picker as the layout defines
            // it.
            firstPicker.setMinValue(firstMinValue);
            firstPicker.setMaxValue(firstMaxValue);
            firstPicker.setWrapSelectorWheel(false);
            firstPicker.setDisplayedValues(firstDisplayedValues);
            firstPicker.getChildAt(0).setFocusable(false);
            firstPicker.setValue(firstValue);
        }
        if(secondMaxValue != 0)
        {
            secondPicker.setVisibility(0);
            secondPicker.setMinValue(secondMinValue);
            secondPicker.setMaxValue(secondMaxValue);
            secondPicker.setWrapSelectorWheel(false);
            secondPicker.setDisplayedValues(secondDisplayedValues);
            secondPicker.getChildAt(0).setFocusable(false);
            secondPicker.setValue(secondValue);
        }
        if(thirdMaxValue != 0)
        {
            thirdPicker.setVisibility(0);
            thirdPicker.setMinValue(thirdMinValue);
            thirdPicker.setMaxValue(thirdMaxValue);
            thirdPicker.setWrapSelectorWheel(false);
            thirdPicker.setDisplayedValues(thirdDisplayedValues);
            thirdPicker.getChildAt(0).setFocusable(false);
            thirdPicker.setValue(thirdValue);
        }
        // only the first picker is used: let it take the full width
        if(firstMaxValue != 0 && secondMaxValue == 0 && thirdMaxValue == 0)
        {
            // The cast expects firstPicker's parent to be a LinearLayout; width -1 is
            // MATCH_PARENT.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)firstPicker.getLayoutParams();
            layoutParams.width = -1;
            firstPicker.setLayoutParams(layoutParams);
        }
        // Change listeners go on all three pickers, including ones left unconfigured.
        firstPicker.setOnValueChangedListener(new FirstPickerChangeListener(this));
        secondPicker.setOnValueChangedListener(new SecondPickerChangeListener(this));
        thirdPicker.setOnValueChangedListener(new ThirdPickerChangeListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // mine_count is the backdrop view; its taps go to outsideListener.
        rlPopup.setOnClickListener(new OutsideClickListener(this));
        return window;
    }

    /**
     * Stores the third column; create() skips it while thirdMaxValue stays 0.
     */
    public CustomPickerPopupWindow$Builder setThirdPicker(int thirdMaxValue, int thirdMinValue, int value, String displayedValues[])
    {
        this.thirdMaxValue = thirdMaxValue;
        this.thirdMinValue = thirdMinValue;
        thirdValue = value;
        thirdDisplayedValues = displayedValues;
        return this;
    }

    /**
     * Called for backdrop taps; the popup stays open unless this listener closes it.
     */
    public CustomPickerPopupWindow$Builder setOutsideListener(View.OnClickListener listener)
    {
        outsideListener = listener;
        return this;
    }

    public CustomPickerPopupWindow$Builder setSecondChangeListener(NumberPicker$OnValueChangeListener listener)
    {
        secondChangeListener = listener;
        return this;
    }

    /**
     * Forwards value changes of the first picker with the same picker, old and new values; nothing
     * happens while firstChangeListener is null.
     */
    static class FirstPickerChangeListener implements NumberPicker$OnValueChangeListener
    {
        final CustomPickerPopupWindow$Builder builder;

        FirstPickerChangeListener(CustomPickerPopupWindow$Builder builder)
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

    /**
     * Same forwarding for the second picker via secondChangeListener.
     */
    static class SecondPickerChangeListener
        implements NumberPicker$OnValueChangeListener
    {
        final CustomPickerPopupWindow$Builder builder;

        SecondPickerChangeListener(CustomPickerPopupWindow$Builder builder)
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

    /**
     * Same forwarding for the third picker via thirdChangeListener.
     */
    static class ThirdPickerChangeListener
        implements NumberPicker$OnValueChangeListener
    {
        final CustomPickerPopupWindow$Builder builder;

        ThirdPickerChangeListener(CustomPickerPopupWindow$Builder builder)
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

    /**
     * Forwards confirm taps to confirmListener; the view passed on is the confirm button.
     */
    static class ConfirmClickListener
        implements View.OnClickListener
    {
        final CustomPickerPopupWindow$Builder builder;

        ConfirmClickListener(CustomPickerPopupWindow$Builder builder)
        {
            this.builder = builder;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.confirmListener != null)
                builder.confirmListener.onClick(v);
        }
    }

    /**
     * Forwards cancel-button taps to cancelListener when it is non-null.
     */
    static class CancelClickListener
        implements View.OnClickListener
    {
        final CustomPickerPopupWindow$Builder builder;

        CancelClickListener(CustomPickerPopupWindow$Builder builder)
        {
            this.builder = builder;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.cancelListener != null)
                builder.cancelListener.onClick(v);
        }
    }

    /**
     * Forwards backdrop taps to outsideListener.
     */
    static class OutsideClickListener
        implements View.OnClickListener
    {
        final CustomPickerPopupWindow$Builder builder;

        OutsideClickListener(CustomPickerPopupWindow$Builder builder)
        {
            this.builder = builder;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.outsideListener != null)
                builder.outsideListener.onClick(v);
        }
    }
}
