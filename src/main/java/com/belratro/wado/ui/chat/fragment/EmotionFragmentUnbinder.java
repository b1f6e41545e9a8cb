/*
 * Releases the view references bound into an EmotionFragment by nulling both fields, and only
 * once: a second unbind call throws IllegalStateException because target is already null.
 */
package com.belratro.wado.ui.chat.fragment;

import butterknife.Unbinder;

public class EmotionFragmentUnbinder <T extends EmotionFragment> implements Unbinder {
  private T target;

  protected EmotionFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mEmotionPagePointListBg = null;
    target.mEmotionPage = null;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    target = null;
  }
}
