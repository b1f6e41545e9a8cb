/*
 * Butter Knife view binder for LoginFragment. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it straight into the fragment's package-private
 * fields. It then returns the unbinder built for that target.
 */
package com.belratro.wado.ui.login;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the layout
   * must contain all seven ids.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned and returned unchanged after them.
    LoginFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mLogin = finder.castView(finder.findRequiredView(source, R.id.rv_login, "field 'mLogin'"), R.id.rv_login, "field 'mLogin'");
    target.mForgetPassword = finder.castView(finder.findRequiredView(source, R.id.rv_forget_password, "field 'mForgetPassword'"), R.id.rv_forget_password, "field 'mForgetPassword'");
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'mBack'"), R.id.ib_back, "field 'mBack'");
    target.mClearInput = finder.castView(finder.findRequiredView(source, R.id.ib_clear_input, "field 'mClearInput'"), R.id.ib_clear_input, "field 'mClearInput'");
    target.mInputPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_input_phone_num, "field 'mInputPhoneNum'"), R.id.et_input_phone_num, "field 'mInputPhoneNum'");
    target.mInputPassword = finder.castView(finder.findRequiredView(source, R.id.et_input_password, "field 'mInputPassword'"), R.id.et_input_password, "field 'mInputPassword'");
    target.mSnackbarView = finder.castView(finder.findRequiredView(source, R.id.rl_snackbar_view, "field 'mSnackbarView'"), R.id.rl_snackbar_view, "field 'mSnackbarView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected LoginFragmentUnbinder<T> createUnbinder(T target) {
    return new LoginFragmentUnbinder<>(target);
  }
}
