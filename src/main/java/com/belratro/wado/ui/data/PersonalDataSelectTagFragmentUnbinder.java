/*
 * Holds a PersonalDataSelectTagFragment from construction and clears its five view fields on the
 * first unbind. Any later unbind throws.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class PersonalDataSelectTagFragmentUnbinder<T extends PersonalDataSelectTagFragment>
  implements Unbinder
{
  private T target;
  
  protected PersonalDataSelectTagFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mTagLayout = null;
    fragment.mSelectTagNum = null;
    fragment.mSnackbarView = null;
    fragment.mBackRipple = null;
    fragment.mConfirmRipple = null;
  }
  
  @Override
  public final void unbind()
  {
    // target becomes null only after releaseViews succeeds, so a null here proves an earlier
    // unbind finished.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    releaseViews(this.target);
    this.target = null;
  }
}
