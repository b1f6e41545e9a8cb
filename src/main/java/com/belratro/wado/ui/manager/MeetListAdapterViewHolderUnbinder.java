/*
 * Undoes view binding for a MeetListAdapter$ViewHolder by nulling its ten view fields through the
 * overridable clearFields hook.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MeetListAdapterViewHolderUnbinder<T extends MeetListAdapter$ViewHolder> implements Unbinder {
  private T target;

  protected MeetListAdapterViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A null target means unbind already ran. The target is dropped after clearing, so each
    // unbinder can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    this.target = null;
  }

  protected void clearFields(T target) {
    target.mItemLayout = null;
    target.avatar = null;
    target.userName = null;
    target.optionsImage = null;
    target.gender = null;
    target.signature = null;
    target.alias = null;
    target.itemRipple = null;
    target.followRipple = null;
    target.mVipIcon = null;
  }
}
