/*
 * Drops the view references bound onto a special-event list view holder. The unbinder is
 * single-use and throws if unbind is called again.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class SpecialEventAdapterViewHolderUnbinder<T extends SpecialEventAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected SpecialEventAdapterViewHolderUnbinder(T target) {
    this.target = target;
  }

  /**
   * Clears the four bound view fields; overridable for subclasses.
   */
  protected void unbindFields(T target) {
    target.mEventImage = null;
    target.mTypeTitle = null;
    target.mItemRipple = null;
    target.mItemLayout = null;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
