/*
 * Shows a change-password form with old and new password fields, each paired with a checkbox that
 * switches its text between masked and visible. initViews caches the input method service and
 * wires the listeners. It also creates a ChangePasswordPresenterImpl, which receives the session
 * user's id and both entered passwords when the submit ripple completes. The overridden view
 * callbacks do three things: show or hide the loading overlay, report messages as a toast or an
 * error snackbar, and clear the fields. onDestroy detaches the presenter.
 */
package com.belratro.wado.ui.manager.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.view.InputLimitWatcher;
import com.belratro.wado.presenter.setting.ChangePasswordPresenter;
import com.belratro.wado.presenter.setting.ChangePasswordPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.listener.view.item.ItemActionView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

public class SystemSettingChangePasswordFragment extends BaseFragment implements
  ItemActionView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  @BindView(R.id.changePasswordOld)
  EditText changePasswordOld;

  @BindView(R.id.submitChangePassword)
  RippleView submitChangePassword;
  @BindView(R.id.mTopBar)
  TopBar mTopBar;
  @BindView(R.id.changePasswordbg)
  LinearLayout changePasswordbg;
  @BindView(R.id.mSnackbarView)
  CoordinatorLayout mSnackbarView;
  @BindView(R.id.oldPasswordVisibilityFlag)
  CheckBox oldPasswordVisibilityFlag;
  @BindView(R.id.oldPasswordVisibilityFlagRipple)
  RippleView oldPasswordVisibilityFlagRipple;
  @BindView(R.id.newPasswordVisibilityFlag)
  CheckBox newPasswordVisibilityFlag;
  @BindView(R.id.newPasswordVisibilityFlagRipple)
  RippleView newPasswordVisibilityFlagRipple;

  private InputMethodManager inputMethodManager;

  ChangePasswordPresenter presenter;

  @BindView(R.id.changePasswordNew)
  EditText changePasswordNew;

  public SystemSettingChangePasswordFragment() {
  }

  /**
   * Stores the id under the "userInfoId" argument key. The change request itself takes the id from
   * UserSession.
   */
  public static SystemSettingChangePasswordFragment newInstance(long userInfoId) {
    SystemSettingChangePasswordFragment fragment = new SystemSettingChangePasswordFragment();
    Bundle args = new Bundle();
    args.putLong("userInfoId", userInfoId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must run after the views are bound, because it dereferences the bound fields. The presenter is
   * created here first, so it exists before any listener can fire.
   */
  private void initListeners() {
    presenter = new ChangePasswordPresenterImpl(this);
    mTopBar.setTopBarClickListener(new TopBarClickListener() {
      @Override
      public void onTitleClick() {
      }

      @Override
      public void onRightClick() {

      }

      @Override
      public void onLeftClick() {
        // The back action on the top bar leaves the screen by popping the fragment back stack.
        getFragmentManager().popBackStack();
      }
    });

    // Taps on the background go to onClick, which hides the soft keyboard.
    changePasswordbg.setOnClickListener(this);
    oldPasswordVisibilityFlag.setOnCheckedChangeListener(this);
    newPasswordVisibilityFlag.setOnCheckedChangeListener(this);
    changePasswordOld.addTextChangedListener(new InputLimitWatcher(true));
    changePasswordNew.addTextChangedListener(new InputLimitWatcher(true));

    submitChangePassword.setOnRippleCompleteListener(new OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        // The fields are read when the ripple completes, so the request sends whatever text they
        // hold at that moment. It assumes a user is in the session, because a null getUserInfo()
        // would throw here.
        presenter.changePassword(UserSession.getUserInfo().getUserInfoId(), changePasswordOld.getText().toString(), changePasswordNew.getText().toString());
      }
    });

    oldPasswordVisibilityFlagRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        // The ripple only inverts the checkbox, which fires onCheckedChanged. That keeps
        // onCheckedChanged as the one place that masks or reveals the field.
        oldPasswordVisibilityFlag.setChecked(!oldPasswordVisibilityFlag.isChecked());
      }
    });
    newPasswordVisibilityFlagRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        newPasswordVisibilityFlag.setChecked(!newPasswordVisibilityFlag.isChecked());
      }
    });
  }

  @Override
  public void showLoading() {
    showOverlay();

  }

  @Override
  public void hideLoading() {
    hideOverlay();
  }

  @Override
  public boolean isActive() {
    // True only while attached to an activity and visible. It turns false once the fragment is
    // detached or hidden.
    return getActivity() != null && isVisible();
  }

  @Override
  public void clearState() {

  }

  @Override
  public void initOverlayParams() {
    // Clears both passwords and then leaves the screen by popping the back stack.
    changePasswordNew.setText("");
    changePasswordOld.setText("");
    getFragmentManager().popBackStack();
  }

  @Override
  public void addOverlay() {
    // Clears both fields but, unlike initOverlayParams, keeps the screen open.
    changePasswordNew.setText("");
    changePasswordOld.setText("");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.system_setting_change_password_view;
  }

  @Override
  public void showToast(String msg) {
    CustomToast.makeText(getActivity(), msg, 0).show();
  }

  @Override
  protected void initViews() {
    // Obtained before initListeners, so onClick always finds the service ready to hide the
    // keyboard.
    inputMethodManager = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    initListeners();

  }

  @Override
  public void showError(String msg) {
    // Errors appear as a snackbar on mSnackbarView, while showToast uses a toast.
    CustomToast.showSnackbar(mSnackbarView, msg);
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
    // Example: checking oldPasswordVisibilityFlag sets changePasswordOld to TYPE_CLASS_TEXT |
    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which shows the characters. Unchecking it restores
    // TYPE_TEXT_VARIATION_PASSWORD, which masks them. Each checkbox affects only its own field.
    switch (buttonView.getId()) {
      case R.id.oldPasswordVisibilityFlag:
        changePasswordOld.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType
          .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType
          .TYPE_TEXT_VARIATION_PASSWORD);
        break;
      case R.id.newPasswordVisibilityFlag:
        changePasswordNew.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType
          .TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType
          .TYPE_TEXT_VARIATION_PASSWORD);
        break;
    }
  }

  @Override
  public void onClick(View view) {
    // Any handled click first hides the keyboard, but only while the input method reports itself
    // active.
    if (inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
    }
    switch (view.getId()) {
      case R.id.change_password_submit:
        // Sends the same request, with the same session id and field text, as the submit ripple.
        presenter.changePassword(UserSession.getUserInfo().getUserInfoId(), changePasswordOld.getText().toString(), changePasswordNew.getText().toString());
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter stays null if initViews never ran, in which case detach is skipped.
    if (presenter != null) {
      presenter.detach();
    }
  }
}
