package com.belratro.wado.ui.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.TopBar;

public class AuthenticationFragment$$ViewBinder<T extends com.belratro.wado.ui.data.AuthenticationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }


  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    AuthenticationFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131559169, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, 2131559169, "field 'mTopBar'");
    view = finder.findRequiredView(source, 2131559170, "field 'mLogo'");
    target.mLogo = finder.castView(view, 2131559170, "field 'mLogo'");
    view = finder.findRequiredView(source, 2131559171, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, 2131559171, "field 'mPrompt'");
    view = finder.findRequiredView(source, 2131559172, "field 'mStatement1'");
    target.mStatement1 = finder.castView(view, 2131559172, "field 'mStatement1'");
    view = finder.findRequiredView(source, 2131559173, "field 'mStatement2'");
    target.mStatement2 = finder.castView(view, 2131559173, "field 'mStatement2'");
    view = finder.findRequiredView(source, 2131559174, "field 'mStatement3'");
    target.mStatement3 = finder.castView(view, 2131559174, "field 'mStatement3'");
    view = finder.findRequiredView(source, 2131559175, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, 2131559175, "field 'mConfirm'");
    return unbinder;
  }

  protected AuthenticationFragmentUnbinder<T> createUnbinder(T target) {
    return new AuthenticationFragmentUnbinder<>(target);
  }
}
