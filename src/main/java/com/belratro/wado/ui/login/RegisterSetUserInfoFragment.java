/*
 * Shows the second registration step, where the user picks an avatar, a gender and a user name,
 * then submits them with the phone number, password and code from the fragment arguments.
 * initViews builds the ImagePicker and then calls addOverlay, which reads the arguments, wires the
 * four ripple listeners and creates the UserInfoPresenter. Taps arrive in onComplete, and the
 * avatar tap opens the picker. The fragment forwards activity and permission results to the
 * picker, which reports through pickCallback. That callback stores avatarPath and avatarBitmap for
 * the final submit. onDestroy detaches the presenter and drops the picker.
 */
package com.belratro.wado.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.image.ImagePickerBuilder;
import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.common.view.InputLimitWatcher;
import com.belratro.wado.presenter.login.UserInfoContract;
import com.belratro.wado.presenter.login.UserInfoPresenter;
import com.belratro.wado.listener.account.RegisterListener;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class RegisterSetUserInfoFragment extends BaseFragment implements RegisterListener, OnRippleCompleteListener {

    static final String TAG9 = RegisterSetUserInfoFragment.class.getSimpleName();
    private String phoneNum;
    private String password;
    private String verifyCode;
    /**
     * Stays -1 until a gender is tapped; male sets 1 and female sets 2, and the value is submitted
     * as it stands.
     */
    private int gender = -1;
    /**
     * Set by pickCallback and null until a pick has been handled.
     */
    String avatarPath;
    Bitmap avatarBitmap;
    private ImagePicker imagePicker;
    private UserInfoContract presenter;

    PickCallback pickCallback = new PickCallback() {
        @Override
        public void onImagesPicked(List<String> imagePaths) {
            try {
                // A pick can finish after the fragment has been removed. Returning here avoids
                // touching its views, and it also skips the hideOverlay call below.
                if (!isAdded()) {
                    return;
                }
                // Only the first path is used, which matches the single-select picker.
                avatarPath = imagePaths.get(0);
                // The bitmap is decoded with orientation applied, with 307200 as the limit
                // argument, and kept for the submit. The thumbnail is loaded separately from the
                // file at 128 dp square.
                avatarBitmap = ImageUtils2.decodeWithOrientation(avatarPath, 307200, true);
                ThumbnailLoader.create(mAvatar,
                        "file://" + avatarPath).setRequestSize(DensityUtils.dpToPx(128F),
                        DensityUtils.dpToPx(128F)).start();
            } catch (Exception e) {
                // A failed decode or load is logged and shown as a toast, then falls through to
                // hideOverlay.
                AppLogger.warn(TAG9, "exception:", e);
                CustomToast.show(mSnackbarView, "获取图片失败！");
            }
            hideOverlay();
        }

        @Override
        public void onError(String message) {
            hideOverlay();
            // Only the exact message "error" shows a toast; any other message just clears the
            // overlay.
            if (message.equals("error")) {
                CustomToast.show(mSnackbarView, "获取图片失败！");
            }
        }
    };

    @BindView(R.id.set_user_info_back)
    ImageButton mBack;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.input_user_name)
    EditText mInputUserName;
    @BindView(R.id.male_instructions)
    ImageView mMaleInstructions;
    @BindView(R.id.female_instructions)
    ImageView mFemaleInstructions;
    @BindView(R.id.next_ripple)
    RippleView mNextRipple;
    @BindView(R.id.avatar_ripple)
    RippleView mAvatarRipple;
    @BindView(R.id.select_male)
    RippleView mSelectMale;
    @BindView(R.id.select_female)
    RippleView mSelectFemale;
    @BindView(R.id.set_user_info_snackbar_view)
    CoordinatorLayout mSnackbarView;

    /**
     * A value of 1 highlights male; any other value highlights female.
     */
    private void updateGenderSelection(int gender) {
        if (gender == 1) {
            mMaleInstructions.setBackgroundResource(R.drawable.register_gender_selected);
            mFemaleInstructions.setBackgroundResource(R.drawable.register_gender_unselected);
        } else {
            mMaleInstructions.setBackgroundResource(R.drawable.register_gender_unselected);
            mFemaleInstructions.setBackgroundResource(R.drawable.register_gender_selected);
        }
    }

    private void addOverlay() {
        // The keys match those written by RegisterFragment.onRegisterSuccess; without arguments,
        // the three fields stay null.
        if (getArguments() != null) {
            phoneNum = getArguments().getString("phoneNum");
            password = getArguments().getString("password");
            verifyCode = getArguments().getString("code");
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving the screen.
                removeOverlay();
                getFragmentManager().popBackStack();
            }
        });

        // Attaches InputLimitWatcher with 20 and false, focuses the name field and places the
        // cursor after any existing text.
        mInputUserName.addTextChangedListener(new InputLimitWatcher(20, false));
        mInputUserName.setFocusable(true);
        mInputUserName.requestFocus();
        mInputUserName.setSelection(mInputUserName.getText().toString().length());


        presenter = new UserInfoPresenter(this);

        mNextRipple.setOnRippleCompleteListener(this);
        mAvatarRipple.setOnRippleCompleteListener(this);
        mSelectMale.setOnRippleCompleteListener(this);
        mSelectFemale.setOnRippleCompleteListener(this);
    }

    final void removeOverlay() {
        // Hides the soft keyboard for rootView's window, but only when the input method manager
        // reports it as active.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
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
    protected int getLayoutId() {
        return R.layout.reg_login_info;
    }

    @Override
    public void showToast(String message) {
        CustomToast.show(mSnackbarView, message);
    }

    @Override
    protected void initViews() {
        // The picker must exist before any avatar tap, because onComplete calls show2 on it. It
        // opens over fragment_container with cropping on, single selection and the album kept
        // open, and reports to pickCallback.
        imagePicker = new ImagePickerBuilder(this, rootView, R.id.fragment_container)
                .setCropEnabled(true)
                .setMultiSelect(false)
                .setNoCropFromAlbum(false)
                .setKeepAlbumOpen(true)
                .setCallback(pickCallback)
                .build();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The picker is null after onDestroy, so a late result raises a NullPointerException,
            // which the catch turns into a no-op.
            super.onActivityResult(requestCode, resultCode, data);
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    public void onComplete(RippleView v) {
        if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
            return;
        }
        // Taps from all four ripples arrive here after the duplicate-tap filter.
        switch (v.getId()) {
            case R.id.select_male:
                gender = 1;
                updateGenderSelection(1);
                break;
            case R.id.select_female:
                gender = 2;
                updateGenderSelection(2);
                break;
            case R.id.avatar_ripple:
                removeOverlay();
                imagePicker.show2();
                break;
            case R.id.next_ripple:
                removeOverlay();
                // The name is trimmed. Gender may still be -1, and the avatar fields null, if the
                // user skipped them.
                String userName = mInputUserName.getText().toString().trim();
                presenter.submitUserInfo(phoneNum, password, verifyCode, userName, gender, avatarPath, avatarBitmap);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        // Dropping the picker makes the null check in onRequestPermissionsResult ignore later
        // results.
        imagePicker = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
