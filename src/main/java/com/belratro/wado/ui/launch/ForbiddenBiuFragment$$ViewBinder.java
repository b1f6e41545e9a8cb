/*
 * Fills the back button, reason text and remaining-time text of a ForbiddenBiuFragment by finding
 * each required view by id in the source and casting it to the field type. It returns an unbinder
 * that later nulls those same fields.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForbiddenBiuFragment$$ViewBinder<T extends ForbiddenBiuFragment>
  implements ViewBinder
{
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder is created first. If any required view is missing, findRequiredView throws and
    // no unbinder is returned.
    ForbiddenBiuFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mBack = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.forbidden_biu_back, "field 'mBack'"), R.id.forbidden_biu_back, "field 'mBack'"));
    target.mGagReason = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.forbidden_biu_gag_reason, "field 'mGagReason'"), R.id.forbidden_biu_gag_reason, "field 'mGagReason'"));
    target.mGagLeftTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.forbidden_biu_gag_left_time, "field 'mGagLeftTime'"), R.id.forbidden_biu_gag_left_time, "field 'mGagLeftTime'"));
    
    return unbinder;
  }
  
  /**
   * Protected hook, so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected ForbiddenBiuFragmentUnbinder<T> createUnbinder(T target)
  {
    return new ForbiddenBiuFragmentUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Unchecked cast. A target that is not a ForbiddenBiuFragment throws ClassCastException before
    // any view is looked up.
    return bindViews(finder, (T)(ForbiddenBiuFragment)target, source);
  }
}
