/*
 * Collects dialog options through chained setters and turns them into a ThemedDialog in create(),
 * which inflates R.layout.dialog_confirm and shows or hides the title, message, input field, icon
 * and each button depending on which fields were set. The setters only store values, so they must
 * all run before create(); create copies texts once, while the click and show handlers read
 * positiveListener, negativeListener, inputText and inputHint only when they fire. A null text
 * hides its part of the layout, and when both button texts are null the whole button row is
 * hidden. The input view built by create is kept in the public input field so callers can read
 * what was typed.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.ui.BaseActivity$MainActivity;

public class DialogBuilder {
    private String message;
    String inputText;
    String inputHint;
    private TextWatcher textWatcher;
    private String positiveText;
    private String negativeText;
    /**
     * Set by each create() call to that dialog's input view, so callers read the typed text from
     * here once create() has run.
     */
    public EditText input;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    /**
     * Zero means no icon; create() then hides the icon view.
     */
    private int iconRes;
    private SpannableStringBuilder title;
    Context context;

    /**
     * A null context falls back to BaseActivity$MainActivity.instance; create() and every setter
     * that takes a resource id use this context.
     */
    public DialogBuilder(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = BaseActivity$MainActivity.instance;
        }
    }

    @SuppressLint("Override")
    public ThemedDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThemedDialog dialog = new ThemedDialog(context,
                R.style.DialogTheme);
        // Adjust-pan moves the window so the focused input stays visible when the soft keyboard
        // opens, instead of resizing it.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View layout = inflater.inflate(R.layout.dialog_confirm, null);
        dialog.addContentView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));

        LinearLayout container = (LinearLayout) layout.findViewById(R.id.container);

        // title
        TextView titleView = (TextView) layout.findViewById(R.id.alertTitle);
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The top holder depends on message or hint only, so an input set with text but a null
        // hint is shown while this holder stays gone.
        layout.findViewById(R.id.holder_top).setVisibility(message != null || inputHint != null ? View.VISIBLE : View.GONE);

        // content
        TextView messageView = (TextView) layout.findViewById(R.id.message);
        if (message != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        input = (EditText) layout.findViewById(R.id.input);
        // Either a preset text or a hint is enough to show the input; setInput clears the message,
        // but calling setMessage after setInput brings the message back next to the input.
        if (inputText != null || inputHint != null) {
            input.setText(inputText);
            input.setHint(inputHint);
            input.setVisibility(View.VISIBLE);
            input.addTextChangedListener(this.textWatcher);
            // Selecting all on focus lets the first keystroke replace the preset text.
            input.setSelectAllOnFocus(true);
        } else {
            input.setVisibility(View.GONE);
            // With no input, the container background is made fully transparent.
            container.getBackground().setAlpha(0);
        }

        // button
        TextView okView = (TextView) layout.findViewById(R.id.ok);
        if (positiveText != null) {
            okView.setText(positiveText);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it can still read input; the dialog is
                    // dismissed even when no listener was given.
                    if (positiveListener != null)
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });
        } else {
            okView.setVisibility(View.GONE);
        }

        TextView cancelView = (TextView) layout.findViewById(R.id.cancel);
        if (negativeText != null) {
            cancelView.setText(negativeText);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null)
                        negativeListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                    // After a negative click the builder holds no context, so a later resource-id
                    // setter or another create() would have none to use.
                    context = null;
                }
            });
        } else {
            cancelView.setVisibility(View.GONE);
        }

        ImageView dialog_icon = (ImageView) layout.findViewById(R.id.dialog_icon);
        if (iconRes != 0) {
            dialog_icon.setImageResource(iconRes);
            dialog_icon.setVisibility(View.VISIBLE);
        } else {
            dialog_icon.setVisibility(View.GONE);
        }

        // With neither button text set, the whole button row is hidden, not just the two buttons.
        if (positiveText == null && negativeText == null) {
            layout.findViewById(R.id.layout_buttons).setVisibility(View.GONE);
        }

        dialog.setContentView(layout);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Showing the input also toggles the soft keyboard open as soon as the dialog
                // appears; a message-only dialog leaves the keyboard alone.
                if (inputText != null || inputHint != null) {
                    InputMethodManager imm = (InputMethodManager) input
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Tapping outside the dialog or pressing back cancels it without calling either button
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    public DialogBuilder setTitle(String title) {
        // A null title stays null, which makes create() hide the title view.
        return setTitle(title != null ? new SpannableStringBuilder(title) : null);
    }

    public DialogBuilder setTitle(SpannableStringBuilder title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setInput(String text, String hint, TextWatcher watcher) {
        // Input and message share the body, so setting an input drops any message set before it.
        this.message = null;
        this.inputText = text;
        this.inputHint = hint;
        this.textWatcher = watcher;
        return this;
    }

    public DialogBuilder setPositiveButton(String text,
                                           DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(int textId) {
        // An id of zero or less gives a null title; otherwise the resource must be plain text,
        // since the returned CharSequence is cast to String.
        return setTitle(textId > 0 ? (String) context.getText(textId) : null);
    }

    public DialogBuilder setMessage(int textId) {
        return setMessage(textId > 0 ? (String) context.getText(textId) : null);
    }

    public DialogBuilder setNegativeButton(String text,
                                           DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId,
                                           DialogInterface.OnClickListener listener) {
        // As with the title, an id of zero or less yields null text, which hides this button.
        return setPositiveButton(textId > 0 ? (String) context.getText(textId) : null, listener);
    }

    public DialogBuilder setNegativeButton(int textId,
                                           DialogInterface.OnClickListener listener) {
        // An id of zero or less hides the negative button; the listener is still stored.
        return setNegativeButton(textId > 0 ? (String) context.getText(textId) : null, listener);
    }

    public DialogBuilder setIcon(int resId) {
        this.iconRes = resId;
        return this;
    }
}
