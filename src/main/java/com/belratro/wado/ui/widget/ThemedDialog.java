/*
 * Dialog subclass whose constructor just passes the context and theme through.
 */
package com.belratro.wado.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int theme) {
        super(context, theme);
    }
}
