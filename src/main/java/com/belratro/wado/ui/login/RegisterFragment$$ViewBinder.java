/*
 * Assigns each view field of a RegisterFragment from the given source by resource id, using Butter
 * Knife's Finder. bind forwards to bindViews, which creates the unbinder for the target first,
 * then fills thirteen fields with one findRequiredView and castView pair each, and returns that
 * unbinder. Each lookup passes a description naming the field, and the Finder uses it in its error
 * when the view is absent or has the wrong type, so binding stops at the first such field.
 */
package com.belratro.wado.ui.login;

import android.support.design.widget.CoordinatorLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  /**
   * Entry point of the ViewBinder interface; all of the work happens in bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup; if a required view is missing, the method ends with
    // an exception and no unbinder is returned.
    RegisterFragmentUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found View to the field's declared type, so the get_code view must be
    // usable as a Button.
    target.mGetCode = finder.castView(finder.findRequiredView(source, R.id.get_code, "field 'mGetCode'"), R.id.get_code, "field 'mGetCode'");
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mClearPhoneNumInput = finder.castView(finder.findRequiredView(source, R.id.clear_phone_num_input, "field 'mClearPhoneNumInput'"), R.id.clear_phone_num_input, "field 'mClearPhoneNumInput'");
    target.mInputPhoneNum = finder.castView(finder.findRequiredView(source, R.id.input_phone_num, "field 'mInputPhoneNum'"), R.id.input_phone_num, "field 'mInputPhoneNum'");
    target.mInputCode = finder.castView(finder.findRequiredView(source, R.id.input_code, "field 'mInputCode'"), R.id.input_code, "field 'mInputCode'");
    target.mAgreementText = finder.castView(finder.findRequiredView(source, R.id.agreement_text, "field 'mAgreementText'"), R.id.agreement_text, "field 'mAgreementText'");
    target.mInputPassword = finder.castView(finder.findRequiredView(source, R.id.input_password, "field 'mInputPassword'"), R.id.input_password, "field 'mInputPassword'");
    target.mAgreePrompt = finder.castView(finder.findRequiredView(source, R.id.agree_prompt, "field 'mAgreePrompt'"), R.id.agree_prompt, "field 'mAgreePrompt'");
    target.mCloseFragment = finder.castView(finder.findRequiredView(source, R.id.close_fragment, "field 'mCloseFragment'"), R.id.close_fragment, "field 'mCloseFragment'");
    target.mNextStepRipple = finder.castView(finder.findRequiredView(source, R.id.next_step_ripple, "field 'mNextStepRipple'"), R.id.next_step_ripple, "field 'mNextStepRipple'");
    target.mGetCodeRipple = finder.castView(finder.findRequiredView(source, R.id.get_code_ripple, "field 'mGetCodeRipple'"), R.id.get_code_ripple, "field 'mGetCodeRipple'");
    target.mAgreementTextRipple = finder.castView(finder.findRequiredView(source, R.id.agreement_text_ripple, "field 'mAgreementTextRipple'"), R.id.agreement_text_ripple, "field 'mAgreementTextRipple'");
    // This container is the one the fragment later passes to CustomToast for its messages.
    target.mSnackbarView = finder.castView(finder.findRequiredView(source, R.id.snackbar_view, "field 'mSnackbarView'"), R.id.snackbar_view, "field 'mSnackbarView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own unbinder; bindViews returns whatever this
   * yields.
   */
  protected RegisterFragmentUnbinder<T> createUnbinder(T target) {
    return new RegisterFragmentUnbinder<T>(target);
  }
}
