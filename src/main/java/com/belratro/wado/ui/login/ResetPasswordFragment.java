/*
 * Password-reset screen: the user types a phone number, a verification code and a new password,
 * and ripple completions pass these to a ResetPasswordContract presenter created in initViews. As
 * an AccountActionView the fragment exposes callbacks: initOverlayParams starts the resend
 * countdown that disables the code button, addOverlay pops this fragment, and the loading and
 * message methods map to the base overlay and to CustomToast on the snackbar layout. onDestroyView
 * detaches the presenter and cancels the timer.
 */
package com.belratro.wado.ui.login;

import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.presenter.login.ResetPasswordContract;
import com.belratro.wado.presenter.login.ResetPasswordPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.listener.account.AccountActionView;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener
        ,AccountActionView
{
    @BindView(R.id.input_phone)
    EditText mInputPhone;
    @BindView(R.id.input_confirmed_code)
    EditText mInputCode;
    @BindView(R.id.input_new_password)
    EditText mInputPassword;
    @BindView(R.id.get_captcha)
    Button mGetCode;
    @BindView(R.id.get_captcha_ripple)
    RippleView mGetCodeRipple;
    @BindView(R.id.confirm_reset_password_ripple)
    RippleView mConfirmRipple;
    @BindView(R.id.reset_password_back)
    ImageButton mBack;
    @BindView(R.id.iv_clear_input_num)
    ImageButton mClearInputNum;
    @BindView(R.id.reset_password_snackbar)
    CoordinatorLayout mSnackbarView;
    /**
     * Set in initViews through removeOverlay; both ripple listeners dereference it, so they must
     * not fire before initViews has run.
     */
    ResetPasswordContract presenter;
    /**
     * Kept so onDestroyView can cancel it; replaced each time initOverlayParams runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void initViews() {
        // The presenter is created before the listeners that use it are attached.
        removeOverlay();
        initListeners();
    }

    private void initListeners(){
        mBack.setOnClickListener(this);
        mClearInputNum.setOnClickListener(this);
        mGetCodeRipple.setOnRippleCompleteListener(new SendCodeRippleListener(this));
        mConfirmRipple.setOnRippleCompleteListener(new ConfirmResetRippleListener(this));
    }

    private void removeOverlay(){
        presenter=new ResetPasswordPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Taps repeated too quickly on the same view id are dropped by ConstellationUtils.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            switch (view.getId()) {
                case R.id.reset_password_back:
                    getFragmentManager().popBackStack();
                    break;
                case R.id.iv_clear_input_num:
                    mInputPhone.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both null checks cover a view destroyed before initViews ran or before any countdown
        // started.
        if(presenter!=null){
            presenter.detach();
        }

        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean isActive() {
        // Active only while attached to an activity and added to its fragment manager.
        return getActivity() != null
                && isAdded();
    }

    /**
     * Ticks every 1000 ms; the started timer is stored so onDestroyView can cancel it.
     */
    @Override
    public void initOverlayParams() {
        // 60 second countdown before another code can be requested
        countDownTimer = new CaptchaCountDownTimer(this, 60000L, 1000L).start();
    }

    @Override
    public void addOverlay() {
        // Pops the back stack, leaving this screen.
        getFragmentManager().popBackStack();
    }

    @Override
    public void clearState() {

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
    public void showToast(final String msg) {
        CustomToast.show(mSnackbarView, msg);
    }

    /**
     * Errors look the same as plain messages: both go to CustomToast anchored on the snackbar
     * layout.
     */
    @Override
    public void showError(final String msg) {
        CustomToast.show(mSnackbarView, msg);
    }

    static class SendCodeRippleListener
        implements OnRippleCompleteListener
    {
        final ResetPasswordFragment fragment;

        SendCodeRippleListener(ResetPasswordFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView rippleView)
        {
            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()))
            {
                String phoneNum = this.fragment.mInputPhone.getText().toString();
                // The phone text goes as typed, unchecked here, with a fixed purpose string; an
                // empty field still triggers the call.
                this.fragment.presenter.sendCode(phoneNum, "psswdReset");
            }
        }
    }

    static class ConfirmResetRippleListener
        implements OnRippleCompleteListener
    {
        final ResetPasswordFragment fragment;

        ConfirmResetRippleListener(ResetPasswordFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView rippleView)
        {
            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()))
            {
                String phoneNum = this.fragment.mInputPhone.getText().toString();
                String code = this.fragment.mInputCode.getText().toString();
                String newPassword = this.fragment.mInputPassword.getText().toString();
                // Argument order is phone, password, then code, unlike the order the fields are
                // read.
                this.fragment.presenter.resetPassword(phoneNum, newPassword, code);
            }
        }
    }

    static class CaptchaCountDownTimer
        extends CountDownTimer
    {
        final ResetPasswordFragment fragment;

        CaptchaCountDownTimer(ResetPasswordFragment fragment, long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            this.fragment = fragment;
        }

        @Override
        public void onFinish()
        {
            // mGetCode becomes null once the views are released, so a late finish is skipped
            // rather than throwing.
            if (this.fragment.mGetCode != null)
            {
                this.fragment.mGetCode.setText(this.fragment.getString(R.string.get_check_code));
                this.fragment.mGetCode.setEnabled(true);
                this.fragment.mGetCode.setBackgroundResource(R.drawable.button_selector);
            }
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Integer division truncates, e.g. 1,999 ms remaining shows "1".
            String time = String.valueOf(millisUntilFinished / 1000L);
            if (this.fragment.mGetCode != null)
            {
                this.fragment.mGetCode.setEnabled(false);
                this.fragment.mGetCode.setText(time);
                this.fragment.mGetCode.setBackgroundResource(R.drawable.button_disabled);
            }
        }
    }
}
