/*
 * Dialog subclass passing a context and theme to Dialog.
 */
package com.belratro.wado.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog{

	public CustomDialog(Context context,int theme) {
		super(context,theme);
	}
}
