/*
 * Shows the first registration screen, where the user enters a phone number, a verification code
 * and a password, and passes each action to a RegisterPresenter. initViews runs addOverlay, which
 * wires the click and ripple listeners and creates the presenter, so the presenter exists only
 * after the views are bound. The RegisterView methods are how results return to the screen:
 * loading, toasts and errors, the resend countdown in initOverlayParams, and onRegisterSuccess,
 * which hands the entered values to RegisterSetUserInfoFragment. The agreement popup is opened by
 * removeOverlay and closed from onClick. onDestroyView detaches the presenter and cancels the
 * countdown.
 */
package com.belratro.wado.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.presenter.login.RegisterContract;
import com.belratro.wado.presenter.login.RegisterPresenter;
import com.belratro.wado.listener.account.RegisterView;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.common.view.FragmentNavigator;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterView {

    private static final String TAG = RegisterFragment.class.getSimpleName();
    @BindView(R.id.get_code)
    Button mGetCode;
    @BindView(R.id.get_code_ripple)
    RippleView mGetCodeRipple;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.clear_phone_num_input)
    ImageButton mClearPhoneNumInput;
    @BindView(R.id.input_phone_num)
    EditText mInputPhoneNum;
    @BindView(R.id.input_password)
    EditText mInputPassword;
    @BindView(R.id.input_code)
    EditText mInputCode;
    @BindView(R.id.agree_prompt)
    LinearLayout mAgreePrompt;
    @BindView(R.id.agreement_text)
    TextView mAgreementText;
    @BindView(R.id.agreement_text_ripple)
    RippleView mAgreementTextRipple;
    @BindView(R.id.next_step_ripple)
    RippleView mNextStepRipple;
    @BindView(R.id.close_fragment)
    ImageButton mCloseFragment;
    @BindView(R.id.snackbar_view)
    CoordinatorLayout mSnackbarView;

    /**
     * Created in addOverlay and null until initViews has run, which is why onDestroyView checks
     * it.
     */
    RegisterContract presenter;
    /**
     * Set only by initOverlayParams and cancelled in onDestroyView, so ticks stop changing the
     * button once the view is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Reassigned on every removeOverlay call; onClick dismisses whichever popup was opened last.
     */
    private PopupWindow agreementPopup;

    /**
     * Sets the soft input to pan the window and start hidden, sends plain clicks to onClick and
     * ripple completions to the inline listeners below, and puts focus on the phone number field.
     */
    private void addOverlay() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mAgreementText.getPaint().setAntiAlias(true);
        mGetCode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mAgreePrompt.setOnClickListener(this);
        mClearPhoneNumInput.setOnClickListener(this);
        mCloseFragment.setOnClickListener(this);
        mInputPhoneNum.requestFocus();

        // The presenter receives this fragment as its RegisterView.
        presenter = new RegisterPresenter(this);

        mNextStepRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                // Like onClick, each ripple listener drops the tap when
                // ConstellationUtils.isRapidDuplicateTap reports it for this view id.
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    return;
                }
                String phoneNum = mInputPhoneNum.getText().toString();
                String psw = mInputPassword.getText().toString();
                String inputCode = mInputCode.getText().toString();
                // The fields are passed untrimmed, in the order phone, password, code.
                presenter.register(phoneNum, psw, inputCode);
            }
        });

        mGetCodeRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    return;
                }

                presenter.checkAccount(mInputPhoneNum.getText().toString(), "register");

                // The click event is recorded after the account check has been requested.
                EventTracker.track("clickCountFormal", "clickPlace", "注册_手机号");
            }
        });

        mAgreementTextRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    return;
                }
                // Opens the agreement popup.
                removeOverlay();
            }
        });
    }

    /**
     * Builds a full-screen, focusable PopupWindow from registration_agreement and loads the
     * agreement HTML from the app assets into its WebView. Its back and confirm buttons go to this
     * fragment's onClick, where both dismiss it. A new popup is created on every call.
     */
    final void removeOverlay() {
        View popup = LayoutInflater.from(getActivity()).inflate(R.layout.registration_agreement, null);
        agreementPopup = new PopupWindow(popup, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        RelativeLayout back = (RelativeLayout) popup.findViewById(R.id.back_to_register);
        Button confirm = (Button) popup.findViewById(R.id.confirm);
        WebView webView = (WebView) popup.findViewById(R.id.html_agreement);
        webView.loadUrl("file:///android_asset/registration_agreement.html");
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);
        agreementPopup.setAnimationStyle(R.style.popup_window_animation);
        // Centered on rootView with no offset.
        agreementPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void hideKeyboard() {
        // Any failure, such as a missing activity, is ignored, so the close buttons still go on to
        // pop the stack.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
            }
        } catch (Exception ignore) {
        }
    }

    private void popBackStack() {
        try {
            // Failures here are swallowed too, so a close tap does not end in an exception.
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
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
        // True only while the fragment is attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
    }

    @Override
    public void initOverlayParams() {
        // Counts down 60 seconds in 1-second steps. Each tick disables the code button and shows
        // the whole seconds left; for example, 42500 ms remaining displays 42. onFinish re-enables
        // the button with the get-code-again text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String totalSeconds = String.valueOf(millisUntilFinished / 1000);
                // The null check stops a late tick from failing if the bound button field is null.
                if (mGetCode != null) {
                    mGetCode.setEnabled(false);
                    mGetCode.setText(totalSeconds);
                    mGetCode.setBackgroundResource(R.drawable.button_disabled);
                }
            }

            @Override
            public void onFinish() {
                if (mGetCode != null) {
                    mGetCode.setText(getString(R.string.get_code_again));
                    mGetCode.setEnabled(true);
                    mGetCode.setBackgroundResource(R.drawable.button_selector);
                }
            }
        }.start();
    }

    @Override
    public void onRegisterSuccess(String phoneNum, String inputCode, String psw) {
        // Carries the three entered values under the keys phoneNum, password and code, which
        // RegisterSetUserInfoFragment.addOverlay reads back.
        Bundle bundle = new Bundle();
        RegisterFragment previousFragment = this;
        RegisterSetUserInfoFragment nextFragment = new RegisterSetUserInfoFragment();
        bundle.putInt("fromFragment", 2);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("password", psw);
        bundle.putString("code", inputCode);
        nextFragment.setArguments(bundle);

        // Moves to the next step inside fragment_container, passing this fragment as the one being
        // left.
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_container, nextFragment,
                previousFragment, null, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reg_login_register;
    }

    @Override
    public void showToast(String message) {
        // Toasts and errors both appear inside the snackbar_view container.
        CustomToast.show(mSnackbarView, message);
    }

    @Override
    protected void initViews() {
        addOverlay();
    }

    @Override
    public void showError(final String error) {
        CustomToast.show(mSnackbarView, error);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Repeated rapid taps on the same view are ignored before the switch.
        if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.clear_phone_num_input:
                mInputPhoneNum.setText("");
                break;
            case R.id.close_fragment:
                hideKeyboard();
                popBackStack();
                break;
            case R.id.back:
                hideKeyboard();
                popBackStack();
                break;
            // These ids belong to the agreement popup, not this layout. They reach here only after
            // removeOverlay has set agreementPopup, so the dismiss acts on the open popup.
            case R.id.back_to_register:
            case R.id.confirm:
                agreementPopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaching on view destruction means the presenter is released each time the view is
            // torn down, not only when the fragment ends.
            presenter.detach();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
