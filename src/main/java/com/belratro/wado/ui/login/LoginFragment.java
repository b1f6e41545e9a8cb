/*
 * Phone-and-password login screen shown in the fl_app_welcome container. initViews wires the
 * listeners and creates a LoginPresenter, which reports back through the LoginView methods here:
 * the loading overlay, messages on mSnackbarView, and onLoginSuccess. onLoginSuccess hands the
 * result back to the presenter along with the phone number captured when login was tapped.
 * onDestroyView removes the ripple listeners and detaches the presenter.
 */
package com.belratro.wado.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.InputLimitWatcher;
import com.belratro.wado.listener.account.LoginView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.presenter.login.LoginContract;
import com.belratro.wado.presenter.login.LoginPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private static final String tag = LoginFragment.class.getSimpleName();

    @BindView(R.id.ib_back)
    ImageButton mBack;
    @BindView(R.id.rv_forget_password)
    RippleView mForgetPassword;
    @BindView(R.id.rv_login)
    RippleView mLogin;
    @BindView(R.id.ib_clear_input)
    ImageButton mClearInput;
    @BindView(R.id.et_input_phone_num)
    EditText mInputPhoneNum;
    @BindView(R.id.et_input_password)
    EditText mInputPassword;
    @BindView(R.id.rl_snackbar_view)
    CoordinatorLayout mSnackbarView;

    /**
     * Created in setupViews, so it stays null until initViews runs; that is why onDestroyView
     * checks it.
     */
    LoginContract presenter;

    /**
     * Holds the number captured at the last login tap rather than the live text, so edits made
     * while the request runs do not change what onLoginSuccess passes on.
     */
    String phoneNumber = "";

    private void setupViews() {
        Handler h = new Handler();
        // After a 300 ms delay the soft keyboard is toggled; isAdded guards against the fragment
        // being detached in the meantime, when getActivity would be null.
        h.postDelayed(new Runnable() {
            public void run() {
                if (isAdded()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) LoginFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 300);
        mBack.setOnClickListener(this);
        mClearInput.setOnClickListener(this);

        // Prefills the cached login phone, and the selection below puts the cursor after its last
        // digit.
        if (BeanCache.getLoginPhone() != null) {
            mInputPhoneNum.setText(BeanCache.getLoginPhone());
        }

        mInputPassword.addTextChangedListener(new InputLimitWatcher(true));
        mInputPhoneNum.requestFocus();
        mInputPhoneNum.setSelection(mInputPhoneNum.getText().toString().length());

        presenter = new LoginPresenter(this);

        mForgetPassword.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Taps that isRapidDuplicateTap reports for the same view id are ignored.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fl_app_welcome,
                            new ResetPasswordFragment(), LoginFragment.this, null,
                            0);
                }
            }
        });

        mLogin.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    hideSoftInput();
                    // Captured before the call so onLoginSuccess later uses the same number that
                    // was sent.
                    phoneNumber = mInputPhoneNum.getText().toString();
                    presenter.login(phoneNumber, mInputPassword.getText().toString());
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "登录_手机");
                }
            }
        });
    }

    /**
     * Any exception, such as a null activity after detach, is swallowed so hiding the keyboard
     * never interrupts the login tap.
     */
    final void hideSoftInput() {
        try {
            InputMethodManager localInputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (localInputMethodManager.isActive()) {
                localInputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(),
                        0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wf_fragment_login;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    @Override
    public void showError(String errorMessage) {
        CustomToast.show(mSnackbarView, errorMessage);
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
    public void showToast(String msg) {
        CustomToast.show(mSnackbarView, msg);
    }

    /**
     * Reports active only while attached to an activity and visible.
     */
    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void onLoginSuccess(LoginReturnBean loginRet) {
        // The result goes back to the presenter together with the number stored at tap time.
        presenter.onLoginSuccess(loginRet, phoneNumber, false);
    }

    @Override
    public void initOverlayParams() {
        // Navigates only while attached, so that getFragmentManager is usable; the new fragment
        // receives fromFragment = 2.
        if (isAdded()) {
            Bundle mBundle = new Bundle();
            RegisterSetUserInfoFragment mFragment = new RegisterSetUserInfoFragment();
            mBundle.putInt("fromFragment", 2);
            mFragment.setArguments(mBundle);
            FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fl_app_welcome,
                    mFragment, this, null, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the session's login type is "wechat", any overlay left by showLoading is removed on
        // returning here.
        if (UserSession.loginType.equals("wechat")) {
            hideOverlay();
        }
    }

    @Override
    public void onClick(View v) {
        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
            switch (v.getId()) {
                case R.id.ib_back:
                    // Back pops this fragment off the back stack instead of finishing the
                    // activity.
                    getFragmentManager().popBackStack();
                    break;
                case R.id.ib_clear_input:
                    mInputPhoneNum.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the anonymous listeners drops their references to this fragment before the view
        // is destroyed.
        mForgetPassword.setOnRippleCompleteListener(null);
        mLogin.setOnRippleCompleteListener(null);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }
}
