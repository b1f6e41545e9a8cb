/*
 * Dialog subclass whose protected constructor passes a null context to Dialog.
 */
package com.belratro.wado.ui.launch;

import android.app.Dialog;

public class CategorySelectDialog extends Dialog
{
  protected CategorySelectDialog()
  {
    super(null);
  }

}
