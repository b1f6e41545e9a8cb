package com.belratro.wado.ui.manager.setting;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.widget.RippleView;

public class SystemSettingChangePasswordFragment$$ViewBinder<T extends SystemSettingChangePasswordFragment> implements ViewBinder {

  public SystemSettingChangePasswordFragment$$ViewBinder() {
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ChangePasswordUnbinder<T> unbinder = this.createUnbinder(target);
    target.changePasswordOld = (EditText)finder.castView((View)finder.findRequiredView(source, 2131559155, "field \'changePasswordOld\'"), 2131559155, "field \'changePasswordOld\'");
    target.changePasswordNew = (EditText)finder.castView((View)finder.findRequiredView(source, 2131559159, "field \'changePasswordNew\'"), 2131559159, "field \'changePasswordNew\'");
    target.submitChangePassword = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559162, "field \'submitChangePassword\'"), 2131559162, "field \'submitChangePassword\'");
    target.mTopBar = (TopBar)finder.castView((View)finder.findRequiredView(source, 2131558529, "field \'mTopBar\'"), 2131558529, "field \'mTopBar\'");
    target.changePasswordbg = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131559153, "field \'changePasswordbg\'"), 2131559153, "field \'changePasswordbg\'");
    target.oldPasswordVisibilityFlag = (CheckBox)finder.castView((View)finder.findRequiredView(source, 2131559157, "field \'oldPasswordVisibilityFlag\'"), 2131559157, "field \'oldPasswordVisibilityFlag\'");
    target.newPasswordVisibilityFlag = (CheckBox)finder.castView((View)finder.findRequiredView(source, 2131559161, "field \'newPasswordVisibilityFlag\'"), 2131559161, "field \'newPasswordVisibilityFlag\'");
    target.oldPasswordVisibilityFlagRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559156, "field \'oldPasswordVisibilityFlagRipple\'"), 2131559156, "field \'oldPasswordVisibilityFlagRipple\'");
    target.newPasswordVisibilityFlagRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559160, "field \'newPasswordVisibilityFlagRipple\'"), 2131559160, "field \'newPasswordVisibilityFlagRipple\'");
    target.mSnackbarView = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, 2131559164, "field \'mSnackbarView\'"), 2131559164, "field \'mSnackbarView\'");
    return unbinder;
  }

  protected ChangePasswordUnbinder<T> createUnbinder(T target) {
    return new ChangePasswordUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return this.bindViews(finder, (T) (SystemSettingChangePasswordFragment) target, source);
  }
}
