/*
 * Binds the five views of the tag-selection screen onto the fragment's package-visible fields.
 * Each view is looked up by resource id in source and cast to its field type: the tag container,
 * the count label, the snackbar host and the two ripple buttons. bind casts the untyped target and
 * delegates to bindViews, which returns the unbinder created before the fields are assigned.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class PersonalDataSelectTagFragment$$ViewBinder<T extends PersonalDataSelectTagFragment>
  implements ViewBinder
{
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder is created from the target first. Subclasses may override createBinder to
    // change it.
    PersonalDataSelectTagFragmentUnbinder<T> unbinder = createBinder(target);
    // Every lookup is required and carries a field description, so an absent or mistyped view
    // fails binding instead of leaving a null field.
    target.mTagLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_select_tag_layout, "field 'mTagLayout'"), R.id.personal_data_select_tag_layout, "field 'mTagLayout'"));
    target.mSelectTagNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_select_tag_num, "field 'mSelectTagNum'"), R.id.personal_data_select_tag_num, "field 'mSelectTagNum'"));
    // The CoordinatorLayout is bound because the fragment shows its snackbars inside it.
    target.mSnackbarView = ((CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_select_tag_snackbar_view, "field 'mSnackbarView'"), R.id.personal_data_select_tag_snackbar_view, "field 'mSnackbarView'"));
    target.mBackRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_select_tag_back_ripple, "field 'mBackRipple'"), R.id.personal_data_select_tag_back_ripple, "field 'mBackRipple'"));
    target.mConfirmRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_select_tag_confirm_ripple, "field 'mConfirmRipple'"), R.id.personal_data_select_tag_confirm_ripple, "field 'mConfirmRipple'"));
    return unbinder;
  }
  
  protected PersonalDataSelectTagFragmentUnbinder<T> createBinder(T target)
  {
    return new PersonalDataSelectTagFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Narrows the untyped target to PersonalDataSelectTagFragment, then to T, before delegating.
    return bindViews(finder, (T)(PersonalDataSelectTagFragment)target, source);
  }
}
