/*
 * Binds the eleven views of the cancel-authentication layout, including the profile fields and the
 * confirm button, onto the matching fields of a CancelAuthenticationFragment through ButterKnife's
 * Finder, and returns that fragment's unbinder.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.TopBar;

public class CancelAuthenticationFragment$$ViewBinder<T extends com.belratro.wado.ui.data.CancelAuthenticationFragment> implements ViewBinder<T> {
  /**
   * Entry point for ButterKnife; it delegates straight to bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }


  /**
   * Every lookup is required: an id absent from the layout makes the Finder throw, with the quoted
   * field name in its message, rather than leaving a null field. castView casts each view to the
   * field's declared type, such as SimpleDraweeView for mAvatar or LinearLayout for the two
   * containers.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // Created before the lookups and returned once all eleven fields are set.
    CancelAuthenticationFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.cancel_authentication_user_data, "field 'mShowUserData'");
    target.mShowUserData = finder.castView(view, R.id.cancel_authentication_user_data, "field 'mShowUserData'");
    view = finder.findRequiredView(source, R.id.show_contact, "field 'mShowContact'");
    target.mShowContact = finder.castView(view, R.id.show_contact, "field 'mShowContact'");
    // Several fields differ in name from their ids: cancel_authentication_confirm goes to
    // mCancelAuthentication, and below, the contact id goes to mPhoneNumber and the user_sex id
    // goes to mGender.
    view = finder.findRequiredView(source, R.id.cancel_authentication_confirm, "field 'mCancelAuthentication'");
    target.mCancelAuthentication = finder.castView(view, R.id.cancel_authentication_confirm, "field 'mCancelAuthentication'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_user_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.cancel_authentication_user_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_contact, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.cancel_authentication_contact, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.cancel_authentication_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_user_sex, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.cancel_authentication_user_sex, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_user_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.cancel_authentication_user_city, "field 'mCity'");
    // The top bar has its own cancel_authentication_top_bar id rather than the top_bar id used in
    // the authentication layout.
    view = finder.findRequiredView(source, R.id.cancel_authentication_top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.cancel_authentication_top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.cancel_authentication_logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.cancel_authentication_prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.cancel_authentication_prompt, "field 'mPrompt'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder for the target.
   */
  protected CancelAuthenticationFragmentUnbinder<T> createUnbinder(T target) {
    return new CancelAuthenticationFragmentUnbinder<>(target);
  }
}
