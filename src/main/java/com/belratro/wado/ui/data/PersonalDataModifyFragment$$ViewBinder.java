package com.belratro.wado.ui.data;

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
    PersonalDataModifyFragmentUnbinder<T> unbinder = createBinder(target);
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131559642, "field 'mTitle'"), 2131559642, "field 'mTitle'"));
    target.mLimitedText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131559646, "field 'mLimitedText'"), 2131559646, "field 'mLimitedText'"));
    target.mEditData = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131559645, "field 'mEditData'"), 2131559645, "field 'mEditData'"));
    target.mCancelRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, 2131559640, "field 'mCancelRipple'"), 2131559640, "field 'mCancelRipple'"));
    target.mSubmitRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, 2131559643, "field 'mSubmitRipple'"), 2131559643, "field 'mSubmitRipple'"));
    return unbinder;
  }
  
  protected PersonalDataModifyFragmentUnbinder<T> createBinder(T target)
  {
    return new PersonalDataModifyFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T)(PersonalDataModifyFragment)target, source);
  }
}
