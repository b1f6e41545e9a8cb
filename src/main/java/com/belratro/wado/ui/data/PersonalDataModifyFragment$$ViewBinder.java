/*
 * Binds the five views of the text-edit screen onto the fragment's package-visible fields. Each
 * view is looked up by resource id in source and cast to the field's type. bind is the untyped
 * entry point: it casts target and delegates to bindViews, which creates the unbinder first and
 * returns it once every field is set.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class PersonalDataModifyFragment$$ViewBinder<T extends PersonalDataModifyFragment>
  implements ViewBinder
{
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder is built from the target before any field is assigned. A subclass can override
    // createBinder to supply a different one.
    PersonalDataModifyFragmentUnbinder<T> unbinder = createBinder(target);
    // Each lookup is a required one with a field description, so a missing id or wrong view type
    // makes binding fail instead of leaving the field null.
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_modify_title, "field 'mTitle'"), R.id.personal_data_modify_title, "field 'mTitle'"));
    target.mLimitedText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_modify_limited_text, "field 'mLimitedText'"), R.id.personal_data_modify_limited_text, "field 'mLimitedText'"));
    target.mEditData = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_modify_edit_data, "field 'mEditData'"), R.id.personal_data_modify_edit_data, "field 'mEditData'"));
    target.mCancelRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_modify_cancel_ripple, "field 'mCancelRipple'"), R.id.personal_data_modify_cancel_ripple, "field 'mCancelRipple'"));
    target.mSubmitRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, R.id.personal_data_modify_submit_ripple, "field 'mSubmitRipple'"), R.id.personal_data_modify_submit_ripple, "field 'mSubmitRipple'"));
    return unbinder;
  }
  
  protected PersonalDataModifyFragmentUnbinder<T> createBinder(T target)
  {
    return new PersonalDataModifyFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The double cast narrows the untyped target first to PersonalDataModifyFragment and then to T
    // for bindViews.
    return bindViews(finder, (T)(PersonalDataModifyFragment)target, source);
  }
}
