/*
 * Builds a full-screen, transparent popup list whose rows are hidden or filled in from the
 * builder's settings, with a cancel row and a tappable backdrop. Setters store texts, flags and
 * listeners; create() inflates the layout, sets each row's text or visibility once, and attaches
 * one forwarding listener per row plus one on the backdrop. Each forwarding listener reads its
 * builder field at click time, dismisses the window and then calls the stored listener. A row with
 * no listener ignores taps and leaves the window open.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtil;

public class CustomListPopupWindow$Builder
{
    private String firstText;
    private String secondText;
    private String thirdText;
    private Context context;
    private boolean showLastItem;
    private boolean showMiddleItem;
    View.OnClickListener firstListener;
    View.OnClickListener secondListener;
    /**
     * Called by the last row, which setLastItem controls.
     */
    View.OnClickListener thirdListener;
    /**
     * Called by the third row, which setThirdItem fills.
     */
    View.OnClickListener fourthListener;
    View.OnClickListener cancelListener;
    View.OnClickListener backgroundListener;
    /**
     * Color resource applied to the cancel text when bottomButtonStyle is nonzero.
     */
    private int bottomTextColor;
    /**
     * Zero, the field default, leaves the cancel row's styling as the layout defines it.
     */
    private int bottomButtonStyle;
    public CustomListPopupWindow$Builder(Context context)
    {
        showLastItem = false;
        this.context = context;
    }

    public CustomListPopupWindow$Builder setFirstItem(int firstText, View.OnClickListener listener)
    {
        // Id 0 maps to null, which hides the first row and its divider in create().
        this.firstText = firstText != 0 ? (String)context.getText(firstText) : null;
        firstListener = listener;
        return this;
    }

    public CustomListPopupWindow$Builder setCancelListener(View.OnClickListener listener)
    {
        cancelListener = listener;
        return this;
    }

    public CustomListPopupWindow$Builder setShowMiddleItem(boolean showMiddleItem)
    {
        this.showMiddleItem = showMiddleItem;
        return this;
    }

    public CustomListPopupWindow$Builder setLastItem(boolean isVisible, View.OnClickListener listener)
    {
        // Only toggles visibility of the last row and its divider; its text comes from the layout.
        showLastItem = isVisible;
        thirdListener = listener;
        return this;
    }

    @SuppressWarnings("deprecation")
    public CustomListPopupWindow create()
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.custom_list_popup_window, null);
        // -1 for width and height is MATCH_PARENT, so the popup covers the screen; true makes it
        // focusable.
        final CustomListPopupWindow window = new CustomListPopupWindow(layout, -1, -1, true);
        // A ColorDrawable of 0 is fully transparent, leaving any visible backdrop to the layout
        // itself.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.PickerPopupAnimation);
        LinearLayout llContent = (LinearLayout)layout.findViewById(R.id.ll_content);
        RelativeLayout rlPopup = (RelativeLayout)layout.findViewById(R.id.rl_popup);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_enter);
        // The slide_left_enter animation is set on the content panel, while the window itself uses
        // PickerPopupAnimation.
        llContent.setAnimation(animation);
        LinearLayout llMiddle = (LinearLayout)layout.findViewById(R.id.ll_middle);
        LinearLayout llFirst = (LinearLayout)layout.findViewById(R.id.ll_first);
        LinearLayout llSecond = (LinearLayout)layout.findViewById(R.id.ll_second);
        LinearLayout llLast = (LinearLayout)layout.findViewById(R.id.ll_last);
        LinearLayout llThird = (LinearLayout)layout.findViewById(R.id.ll_third);
        LinearLayout llCancel = (LinearLayout)layout.findViewById(R.id.ll_cancel);
        View vMiddle = layout.findViewById(R.id.v_middle);
        View vLast = layout.findViewById(R.id.v_last);
        View vFirst = layout.findViewById(R.id.v_first);
        View vThird = layout.findViewById(R.id.v_third);
        TextView tvFirst = (TextView)layout.findViewById(R.id.tv_first);
        TextView tvSecond = (TextView)layout.findViewById(R.id.tv_second);
        TextView tvThird = (TextView)layout.findViewById(R.id.tv_third);
        TextView tvCancel = (TextView)layout.findViewById(R.id.tv_cancel);
        // For a nonzero style the cancel row gets the bottomTextColor resource as text color, a 1
        // pixel top margin and a 53 dp height.
        if(bottomButtonStyle != 0)
        {
            tvCancel.setTextColor(context.getResources().getColor(bottomTextColor));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.topMargin = 1;
            lp.height = DensityUtil.dpToPx(context, 53F);
            llCancel.setLayoutParams(lp);
        }
        // Unlike the other rows, the cancel row's visibility depends on its listener rather than
        // on a text.
        if(cancelListener == null)
            llCancel.setVisibility(8);
        // llMiddle is null-checked, so a layout without ll_middle skips the middle row; vMiddle is
        // only touched inside this branch.
        if(llMiddle != null)
        {
            llMiddle.setVisibility(showMiddleItem ? 0 : 8);
            vMiddle.setVisibility(showMiddleItem ? 0 : 8);
        }
        if(firstText != null)
            tvFirst.setText(firstText);
        else
        {
            llFirst.setVisibility(8);
            vFirst.setVisibility(8);
        }
        llLast.setVisibility(showLastItem ? 0 : 8);
        vLast.setVisibility(showLastItem ? 0 : 8);
        // The second row is never hidden here; its text is set even when secondText is null.
        if(tvSecond != null)
            tvSecond.setText(secondText);
        if(thirdText != null)
            tvThird.setText(thirdText);
        else
        {
            llThird.setVisibility(8);
            vThird.setVisibility(8);
        }
        // Listeners are attached to every row, hidden ones included.
        llFirst.setOnClickListener(new FirstItemClickListener(this, window));
        llSecond.setOnClickListener(new SecondItemClickListener(this, window));
        llLast.setOnClickListener(new LastItemClickListener(this, window));
        llThird.setOnClickListener(new ThirdItemClickListener(this, window));
        llCancel.setOnClickListener(new CancelItemClickListener(this, window));
        // Taps on the backdrop go to backgroundListener; without one the window does not close on
        // them.
        rlPopup.setOnClickListener(new BackgroundClickListener(this, window));
        return window;
    }

    public CustomListPopupWindow$Builder setSecondItem(int secondText, View.OnClickListener listener)
    {
        // Unlike the first and third setters there is no zero check; the id goes straight to
        // getText.
        this.secondText = (String)context.getText(secondText);
        secondListener = listener;
        return this;
    }

    public CustomListPopupWindow$Builder setBackgroundListener(View.OnClickListener listener)
    {
        backgroundListener = listener;
        return this;
    }

    /**
     * Despite the parameter name this fills the third row; its listener is stored in
     * fourthListener.
     */
    public CustomListPopupWindow$Builder setThirdItem(int cancelText, View.OnClickListener listener)
    {
        thirdText = cancelText != 0 ? (String)context.getText(cancelText) : null;
        fourthListener = listener;
        return this;
    }

    /**
     * Dismisses before calling firstListener, so the handler runs with the window already closing;
     * with no listener the tap is ignored.
     */
    static class FirstItemClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        FirstItemClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.firstListener != null)
            {
                window.dismiss();
                builder.firstListener.onClick(v);
            }
        }
    }

    /**
     * Forwards second-row taps the same way, dismissing first and then calling secondListener.
     */
    static class SecondItemClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        SecondItemClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.secondListener != null)
            {
                window.dismiss();
                builder.secondListener.onClick(v);
            }
        }
    }

    /**
     * Serves the last row, forwarding to thirdListener.
     */
    static class LastItemClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        LastItemClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.thirdListener != null)
            {
                window.dismiss();
                builder.thirdListener.onClick(v);
            }
        }
    }

    /**
     * Serves the third row, forwarding to fourthListener.
     */
    static class ThirdItemClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        ThirdItemClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.fourthListener != null)
            {
                window.dismiss();
                builder.fourthListener.onClick(v);
            }
        }
    }

    /**
     * Forwards cancel-row taps to cancelListener after dismissing.
     */
    static class CancelItemClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        CancelItemClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.cancelListener != null)
            {
                window.dismiss();
                builder.cancelListener.onClick(v);
            }
        }
    }

    /**
     * Forwards backdrop taps; the window closes only if backgroundListener is set.
     */
    static class BackgroundClickListener implements View.OnClickListener
    {
        final CustomListPopupWindow$Builder builder;
        final CustomListPopupWindow window;

        BackgroundClickListener(CustomListPopupWindow$Builder builder, CustomListPopupWindow customlistpopupwindow)
        {
            this.builder = builder;
            window = customlistpopupwindow;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.backgroundListener != null)
            {
                window.dismiss();
                builder.backgroundListener.onClick(v);
            }
        }
    }
}
