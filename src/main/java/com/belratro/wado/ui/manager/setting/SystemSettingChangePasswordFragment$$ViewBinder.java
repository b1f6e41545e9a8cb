/*
 * Binds SystemSettingChangePasswordFragment's annotated fields to views looked up by id in source,
 * and returns the unbinder that later releases them. Butter Knife calls bind with untyped objects.
 * bind casts the target and delegates to bindViews, which creates the unbinder first and then
 * fills ten fields.
 */
package com.belratro.wado.ui.manager.setting;

import com.belratro.wado.R;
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

  /**
   * Each field takes two steps. findRequiredView looks the id up in source and reports a missing
   * view using the quoted field description. castView then checks that the view is of the field's
   * type, for example EditText for changePasswordOld.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup, so a lookup that throws leaves no unbinder returned and no
    // partial binding reported as done.
    ChangePasswordUnbinder<T> unbinder = this.createUnbinder(target);
    target.changePasswordOld = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.changePasswordOld, "field \'changePasswordOld\'"), R.id.changePasswordOld, "field \'changePasswordOld\'");
    target.changePasswordNew = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.changePasswordNew, "field \'changePasswordNew\'"), R.id.changePasswordNew, "field \'changePasswordNew\'");
    target.submitChangePassword = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.submitChangePassword, "field \'submitChangePassword\'"), R.id.submitChangePassword, "field \'submitChangePassword\'");
    target.mTopBar = (TopBar)finder.castView((View)finder.findRequiredView(source, R.id.mTopBar, "field \'mTopBar\'"), R.id.mTopBar, "field \'mTopBar\'");
    target.changePasswordbg = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.changePasswordbg, "field \'changePasswordbg\'"), R.id.changePasswordbg, "field \'changePasswordbg\'");
    target.oldPasswordVisibilityFlag = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.oldPasswordVisibilityFlag, "field \'oldPasswordVisibilityFlag\'"), R.id.oldPasswordVisibilityFlag, "field \'oldPasswordVisibilityFlag\'");
    target.newPasswordVisibilityFlag = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.newPasswordVisibilityFlag, "field \'newPasswordVisibilityFlag\'"), R.id.newPasswordVisibilityFlag, "field \'newPasswordVisibilityFlag\'");
    target.oldPasswordVisibilityFlagRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.oldPasswordVisibilityFlagRipple, "field \'oldPasswordVisibilityFlagRipple\'"), R.id.oldPasswordVisibilityFlagRipple, "field \'oldPasswordVisibilityFlagRipple\'");
    target.newPasswordVisibilityFlagRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.newPasswordVisibilityFlagRipple, "field \'newPasswordVisibilityFlagRipple\'"), R.id.newPasswordVisibilityFlagRipple, "field \'newPasswordVisibilityFlagRipple\'");
    target.mSnackbarView = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.mSnackbarView, "field \'mSnackbarView\'"), R.id.mSnackbarView, "field \'mSnackbarView\'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply a different unbinder for the same target.
   */
  protected ChangePasswordUnbinder<T> createUnbinder(T target) {
    return new ChangePasswordUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to SystemSettingChangePasswordFragment is checked at run time, so any other target
    // fails here with ClassCastException.
    return this.bindViews(finder, (T) (SystemSettingChangePasswordFragment) target, source);
  }
}
