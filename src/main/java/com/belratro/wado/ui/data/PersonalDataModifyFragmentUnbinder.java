/*
 * Clears the five view fields of a PersonalDataModifyFragment on the first unbind call. Repeating
 * the call throws.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class PersonalDataModifyFragmentUnbinder<T extends PersonalDataModifyFragment>
  implements Unbinder
{
  private T target;
  
  protected PersonalDataModifyFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mTitle = null;
    fragment.mLimitedText = null;
    fragment.mEditData = null;
    fragment.mCancelRipple = null;
    fragment.mSubmitRipple = null;
  }
  
  @Override
  public final void unbind()
  {
    // A null target means the fields were already released, so calling unbind again is an error.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    releaseViews(this.target);
    this.target = null;
  }
}
