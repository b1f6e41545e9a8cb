package com.belratro.wado.ui.data;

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
    PersonalDataSelectTagFragmentUnbinder<T> unbinder = createBinder(target);
    target.mTagLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131558955, "field 'mTagLayout'"), 2131558955, "field 'mTagLayout'"));
    target.mSelectTagNum = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558954, "field 'mSelectTagNum'"), 2131558954, "field 'mSelectTagNum'"));
    target.mSnackbarView = ((CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, 2131558956, "field 'mSnackbarView'"), 2131558956, "field 'mSnackbarView'"));
    target.mBackRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, 2131558950, "field 'mBackRipple'"), 2131558950, "field 'mBackRipple'"));
    target.mConfirmRipple = ((RippleView)finder.castView((View)finder.findRequiredView(source, 2131558952, "field 'mConfirmRipple'"), 2131558952, "field 'mConfirmRipple'"));
    return unbinder;
  }
  
  protected PersonalDataSelectTagFragmentUnbinder<T> createBinder(T target)
  {
    return new PersonalDataSelectTagFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T)(PersonalDataSelectTagFragment)target, source);
  }
}
