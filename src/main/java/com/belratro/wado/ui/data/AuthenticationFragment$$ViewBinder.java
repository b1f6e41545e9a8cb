/*
 * Binds the seven views of the authentication layout onto the matching fields of an
 * AuthenticationFragment through ButterKnife's Finder and returns an unbinder made for that
 * fragment.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.TopBar;

public class AuthenticationFragment$$ViewBinder<T extends com.belratro.wado.ui.data.AuthenticationFragment> implements ViewBinder<T> {
  /**
   * Entry point for ButterKnife; it only delegates, so all the lookups live in bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }


  /**
   * Every lookup is required: an id missing from the layout makes the Finder throw, with the
   * quoted field name in its message, instead of leaving a null field. castView then casts each
   * view to the field's declared type, such as Button for mConfirm or TopBar for mTopBar.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after all seven fields are set.
    AuthenticationFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.authentication_logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.authentication_logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.authentication_prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.authentication_prompt, "field 'mPrompt'");
    view = finder.findRequiredView(source, R.id.authentication_statement1, "field 'mStatement1'");
    target.mStatement1 = finder.castView(view, R.id.authentication_statement1, "field 'mStatement1'");
    view = finder.findRequiredView(source, R.id.authentication_statement2, "field 'mStatement2'");
    target.mStatement2 = finder.castView(view, R.id.authentication_statement2, "field 'mStatement2'");
    view = finder.findRequiredView(source, R.id.authentication_statement3, "field 'mStatement3'");
    target.mStatement3 = finder.castView(view, R.id.authentication_statement3, "field 'mStatement3'");
    view = finder.findRequiredView(source, R.id.authentication_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.authentication_confirm, "field 'mConfirm'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder for the target.
   */
  protected AuthenticationFragmentUnbinder<T> createUnbinder(T target) {
    return new AuthenticationFragmentUnbinder<>(target);
  }
}
