package com.belratro.wado.ui.data;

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
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }


  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    CancelAuthenticationFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131559179, "field 'mShowUserData'");
    target.mShowUserData = finder.castView(view, 2131559179, "field 'mShowUserData'");
    view = finder.findRequiredView(source, 2131559184, "field 'mShowContact'");
    target.mShowContact = finder.castView(view, 2131559184, "field 'mShowContact'");
    view = finder.findRequiredView(source, 2131559186, "field 'mCancelAuthentication'");
    target.mCancelAuthentication = finder.castView(view, 2131559186, "field 'mCancelAuthentication'");
    view = finder.findRequiredView(source, 2131559180, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131559180, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131559185, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, 2131559185, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, 2131559181, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131559181, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131559182, "field 'mGender'");
    target.mGender = finder.castView(view, 2131559182, "field 'mGender'");
    view = finder.findRequiredView(source, 2131559183, "field 'mCity'");
    target.mCity = finder.castView(view, 2131559183, "field 'mCity'");
    view = finder.findRequiredView(source, 2131559176, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, 2131559176, "field 'mTopBar'");
    view = finder.findRequiredView(source, 2131559177, "field 'mLogo'");
    target.mLogo = finder.castView(view, 2131559177, "field 'mLogo'");
    view = finder.findRequiredView(source, 2131559178, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, 2131559178, "field 'mPrompt'");
    return unbinder;
  }

  protected CancelAuthenticationFragmentUnbinder<T> createUnbinder(T target) {
    return new CancelAuthenticationFragmentUnbinder<>(target);
  }
}
