/*
 * Collects a message, title, button labels with their listeners and optional input settings, then
 * create() inflates one dialog layout and shows or hides each part according to which of these
 * values are null. Setters return the builder for chaining, and the int overloads resolve string
 * resources through the stored context. The button and show listeners keep a reference to the
 * builder and read its fields when events fire, so listener setters called after create() still
 * take effect. create() assigns editText, which stays null until then.
 */
package com.belratro.wado.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.ui.BaseActivity$MainActivity;

public class CustomDialog$Builder
{
    private TextWatcher textWatcher;
    private SpannableStringBuilder message;
    private String title;
    private String positiveText;
    private String negativeText;
    String inputText;
    String inputHint;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    /**
     * Assigned by create() and null before it; the show listener also goes through it to reach the
     * input method service.
     */
    public EditText editText;
    Context context;
    /**
     * A null context falls back to the static instance field of BaseActivity$MainActivity; every
     * resource lookup and create() use the stored context.
     */
    public CustomDialog$Builder(Context context)
    {
        if(context != null)
            this.context = context;
        else
            this.context = BaseActivity$MainActivity.instance;
    }

    public CustomDialog$Builder setMessage(int message)
    {
        // Resource ids of zero or less map to null, which makes create() hide the message view;
        // the same rule holds for the other int overloads.
        return setMessage(message > 0 ? (String)context.getText(message) : null);
    }

    public CustomDialog$Builder setTitle(int title)
    {
        return setTitle(title > 0 ? (String)context.getText(title) : null);
    }

    public CustomDialog$Builder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener)
    {
        return setPositiveButton(positiveText > 0 ? (String)context.getText(positiveText) : null, listener);
    }

    public CustomDialog$Builder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener)
    {
        return setNegativeButton(negativeText > 0 ? (String)context.getText(negativeText) : null, listener);
    }

    public CustomDialog$Builder setMessage(String message)
    {
        // Plain text is wrapped so both overloads share one field; null stays null and hides the
        // message.
        SpannableStringBuilder sp = message != null ? new SpannableStringBuilder(message) : null;
        return setMessage(sp);
    }

    public CustomDialog$Builder setMessage(SpannableStringBuilder message)
    {
        this.message = message;
        return this;
    }

    public CustomDialog$Builder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public CustomDialog$Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener)
    {
        this.positiveText = positiveText;
        positiveListener = listener;
        return this;
    }

    public CustomDialog$Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener)
    {
        this.negativeText = negativeText;
        negativeListener = listener;
        return this;
    }

    /**
     * Clears any title already set, so setTitle must come after setInput to keep one; create()
     * shows the input field when inputText or inputHint is non-null.
     */
    public CustomDialog$Builder setInput(String inputText, String inputHint, TextWatcher textWatcher)
    {
        title = null;
        this.inputText = inputText;
        this.inputHint = inputHint;
        this.textWatcher = textWatcher;
        return this;
    }

    @SuppressLint("Override")
    public CustomDialog create()
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
        // 32 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens.
        dialog.getWindow().setSoftInputMode(32);
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        final LinearLayout ll = (LinearLayout)layout.findViewById(R.id.ll);
        TextView textView = (TextView)layout.findViewById(R.id.dialog_message);
        if(message != null)
        {
            // 0 and 8 are View.VISIBLE and View.GONE throughout create(); a gone view takes no
            // space in the layout.
            textView.setVisibility(0);
            textView.setText(message);
        } else
        {
            textView.setVisibility(8);
        }
        // The middle section depends on title and hint only: setInput("abc", null, w) leaves both
        // null, so it is gone while the input field below is visible.
        layout.findViewById(R.id.dialog_middle).setVisibility(title == null && inputHint == null ? 8 : 0);
        TextView titleView = (TextView)layout.findViewById(R.id.dialog_title);
        if(title != null)
        {
            titleView.setText(title);
            titleView.setVisibility(0);
        } else
        {
            titleView.setVisibility(8);
        }
        editText = (EditText)layout.findViewById(R.id.dialog_input);
        if(inputText == null && inputHint == null)
        {
            editText.setVisibility(8);
            // Without an input field the ll container gets the popup_mask color as its background.
            ll.setBackgroundColor(context.getResources().getColor(R.color.popup_mask));
        } else
        {
            editText.setText(inputText);
            editText.setHint(inputHint);
            editText.setVisibility(0);
            editText.addTextChangedListener(textWatcher);
            editText.setSelectAllOnFocus(true);
        }
        // message only: center the message text in the dialog
        if(title == null && inputText == null && inputHint == null)
        {
            // -1 is MATCH_PARENT, then the height is overridden to 80 dp with 20 dp side margins;
            // gravity 17 is Gravity.CENTER.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.height = DensityUtil.dpToPx(80F);
            lp.leftMargin = DensityUtil.dpToPx(20F);
            lp.rightMargin = DensityUtil.dpToPx(20F);
            textView.setLayoutParams(lp);
            textView.setGravity(17);
        }
        Button button = (Button)layout.findViewById(R.id.positiveButton);
        if(positiveText != null)
        {
            button.setText(positiveText);
            // The click handler holds this builder rather than the listener itself, so it calls
            // whatever positiveListener holds at click time.
            button.setOnClickListener(new PositiveClickListener(this, dialog));
        } else
        {
            button.setVisibility(8);
        }
        button = (Button)layout.findViewById(R.id.negativeButton);
        if(negativeText != null)
        {
            button.setText(negativeText);
            button.setOnClickListener(new NegativeClickListener(this, dialog));
        } else
        {
            button.setVisibility(8);
        }
        // With neither label the whole button bar is gone, leaving outside touch and back, both
        // enabled below, as the ways to close the dialog.
        if(positiveText == null && negativeText == null)
            layout.findViewById(R.id.dialog_button).setVisibility(8);
        dialog.setContentView(layout);
        dialog.setOnShowListener(new KeyboardShowListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Calls positiveListener with -1, DialogInterface.BUTTON_POSITIVE, and only afterwards
     * dismisses, so the listener runs while the dialog is still showing; a null listener just
     * dismisses.
     */
    static class PositiveClickListener implements View.OnClickListener
    {
        final CustomDialog$Builder builder;
        final CustomDialog dialog;

        PositiveClickListener(CustomDialog$Builder builder, CustomDialog customdialog)
        {
            this.builder = builder;
            dialog = customdialog;
        }

        @Override
        public void onClick(View v)
        {
            if(builder.positiveListener != null)
                builder.positiveListener.onClick(dialog, -1);
            dialog.dismiss();
        }
    }

    /**
     * Same as the positive path with -2, DialogInterface.BUTTON_NEGATIVE, but it also sets the
     * builder's context to null, which later int setters and create() on this builder read.
     */
    static class NegativeClickListener
        implements View.OnClickListener
    {
        final CustomDialog$Builder builder;
        final CustomDialog dialog;

        NegativeClickListener(CustomDialog$Builder builder, CustomDialog customdialog)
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

    /**
     * Runs each time the dialog is shown; it reaches the input method service through editText's
     * context, so create() must have set editText.
     */
    static class KeyboardShowListener
        implements DialogInterface.OnShowListener
    {
        final CustomDialog$Builder builder;

        KeyboardShowListener(CustomDialog$Builder builder)
        {
            this.builder = builder;
        }

        @Override
        public void onShow(DialogInterface dialog)
        {
            // bring up the soft keyboard when the dialog has an input field
            if(builder.inputText != null || builder.inputHint != null)
            {
                // toggleSoftInput(0, 2) passes no show flags and
                // InputMethodManager.HIDE_NOT_ALWAYS as hide flags; being a toggle, it closes the
                // keyboard if it is already open.
                InputMethodManager m = (InputMethodManager)builder.editText.getContext().getSystemService("input_method");
                m.toggleSoftInput(0, 2);
            }
        }
    }
}
