/*
 * Binds ResetPasswordFragment's nine view fields: for each, the Finder looks up a required view by
 * resource id in source and casts it to the field's type, using the field description in error
 * messages. The returned ResetPasswordFragmentUnbinder nulls the same fields, so the binder and
 * unbinder must list the same set.
 */
package com.belratro.wado.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Created before any lookup, through an overridable factory, so a subclass can supply its
        // own unbinder.
        ResetPasswordFragmentUnbinder<T> unbinder =
                createUnbinder(target);

        View view;
        // findRequiredView fails when the id is absent from source, so a layout lacking any of
        // these ids aborts binding partway, with the earlier fields already set.
        view = finder.findRequiredView(source, R.id.input_phone, "field 'mInputPhone'");
        target.mInputPhone = finder.castView(view, R.id.input_phone, "field 'mInputPhone'");
        view = finder.findRequiredView(source, R.id.input_confirmed_code, "field 'mInputCode'");
        target.mInputCode = finder.castView(view, R.id.input_confirmed_code, "field 'mInputCode'");
        view = finder.findRequiredView(source, R.id.input_new_password, "field 'mInputPassword'");
        target.mInputPassword = finder.castView(view, R.id.input_new_password, "field 'mInputPassword'");
        view = finder.findRequiredView(source, R.id.get_captcha, "field 'mGetCode'");
        target.mGetCode = finder.castView(view, R.id.get_captcha, "field 'mGetCode'");
        view = finder.findRequiredView(source, R.id.get_captcha_ripple, "field 'mGetCodeRipple'");
        target.mGetCodeRipple = finder.castView(view, R.id.get_captcha_ripple, "field 'mGetCodeRipple'");
        view = finder.findRequiredView(source, R.id.confirm_reset_password_ripple, "field 'mConfirmRipple'");
        target.mConfirmRipple = finder.castView(view, R.id.confirm_reset_password_ripple, "field 'mConfirmRipple'");
        view = finder.findRequiredView(source, R.id.reset_password_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.reset_password_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.iv_clear_input_num, "field 'mClearInputNum'");
        target.mClearInputNum = finder.castView(view, R.id.iv_clear_input_num, "field 'mClearInputNum'");
        view = finder.findRequiredView(source, R.id.reset_password_snackbar, "field 'mSnackbarView'");
        target.mSnackbarView = finder.castView(view, R.id.reset_password_snackbar, "field 'mSnackbarView'");
        // The caller keeps this and calls unbind once when the views go away.
        return unbinder;
    }

    protected ResetPasswordFragmentUnbinder<T> createUnbinder(T target) {
        return new ResetPasswordFragmentUnbinder<T>(target);
    }

}
