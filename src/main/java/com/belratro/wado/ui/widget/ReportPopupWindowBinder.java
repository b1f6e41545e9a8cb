/*
 * Clears view bindings for a ReportPopupWindow$Builder: unbind nulls the target's reportLayout,
 * removes listeners from the five button views and drops the target reference.
 */
package com.belratro.wado.ui.widget;

import android.view.View;

import butterknife.Unbinder;

public class ReportPopupWindowBinder<T extends ReportPopupWindow$Builder> implements Unbinder {
  private T target;

  View firstButton;
  View fifthButton;
  View fourthButton;
  View thirdButton;
  View secondButton;

  protected ReportPopupWindowBinder(T target) {
    this.target = target;
  }

  @Override public final void unbind() {
    // A second unbind finds target null and throws, so each binder unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    resetViews(target);
    this.target = null;
  }

  protected void resetViews(T target) {
    target.reportLayout = null;
    // The button fields must be non-null here, or resetViews throws.
    firstButton.setOnClickListener(null);
    firstButton.setOnTouchListener(null);
    secondButton.setOnClickListener(null);
    secondButton.setOnTouchListener(null);
    thirdButton.setOnClickListener(null);
    thirdButton.setOnTouchListener(null);
    fourthButton.setOnClickListener(null);
    fourthButton.setOnTouchListener(null);
    // Only the click listener is removed from the fifth button.
    fifthButton.setOnClickListener(null);
  }
}
