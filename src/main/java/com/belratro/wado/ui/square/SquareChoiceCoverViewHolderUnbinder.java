/*
 * Nulls the choice-cover and item-layout views of a SquareChoiceCoverAdapter.ViewHolder when
 * unbind() is called, then forgets the holder so a repeat call throws.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareChoiceCoverViewHolderUnbinder<T extends SquareChoiceCoverAdapter.ViewHolder>
    implements
        Unbinder {
   private T target;

  protected SquareChoiceCoverViewHolderUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mChoiceCover = null;
    target.mItemLayout = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
