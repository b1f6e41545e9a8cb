/*
 * Filter panel where the user picks a gender and a video-authentication state, with both values
 * taken from the fragment arguments. Tapping the input row slides the main layout up by the top
 * bar's height. When that animation ends, FilterListFragment is added and this panel is hidden.
 * When the list's view is destroyed it posts FilterPeopleLayoutDownEvent, and moveDown slides the
 * layout back after 200 ms. Finish posts MainPeopleDataRefreshEvent with the choices, stores them
 * in GlobalUserInfo and pops the back stack; cancel pops without saving anything.
 */
package com.belratro.wado.ui.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FilterPeopleLayoutDownEvent;
import com.belratro.wado.common.Bus.event.FilterPeopleShowMaskEvent;
import com.belratro.wado.common.Bus.event.HideFilterPeopleMaskEvent;
import com.belratro.wado.common.Bus.event.MainPeopleDataRefreshEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.BaseFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.otto.Subscribe;

public class PeopleFilterFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = PeopleFilterFragment.class.getSimpleName();

    /**
     * Gender code 0, 1 or 2, also used as an index into genderIds; for example, 1 checks
     * filter_gender_man.
     */
    private int gender = 0;
    /**
     * 1 draws the yes option as selected; 0 or any other value draws the no option as selected.
     */
    private int videoState = 0;
    /**
     * Order must match the codes set in the change listener, so that genderIds[code] checks the
     * button that gave that code.
     */
    private int[] genderIds = {R.id.filter_gender_unlimited, R.id.filter_gender_man,
            R.id.filter_gender_woman};

    @BindView(R.id.filter_people_finish)
    Button mFinishButton;

    @BindView(R.id.filter_people_cancel)
    Button mCancelButton;

    @BindView(R.id.filter_gender)
    RadioGroup mSelectGender;

    @BindView(R.id.authentication_video_yes)
    LinearLayout mVideoYes;

    @BindView(R.id.authentication_video_no)
    LinearLayout mVideoNo;

    @BindView(R.id.filter_people_mask)
    RelativeLayout mInputTagMask;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.filter_people_top)
    RelativeLayout mTopLayout;

    @BindView(R.id.filter_people_input_tag_layout)
    RelativeLayout mInputLayout;

    @BindView(R.id.authentication_video_no_icon)
    ImageView mVideoNoIcon;

    @BindView(R.id.authentication_video_yes_icon)
    ImageView mVideoYesIcon;

    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_people_filter;
    }

    @Override
    protected void initViews() {
        // Arguments are read before setupViews so the first radio check and the icons reflect the
        // values passed in.
        readArguments();
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the panel also hides the mask and the keyboard and announces that the mask is
        // hidden.
        hideMaskAndKeyboard();
    }

    private void setupViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        getActivity()
                .getWindow()
                .setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mSelectGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.filter_gender_unlimited:
                        gender = 0;
                        break;
                    case R.id.filter_gender_man:
                        gender = 1;
                        break;
                    case R.id.filter_gender_woman:
                        gender = 2;
                        break;
                }
            }
        });

        // With videoState 1 the yes icon is drawn selected and the no icon unselected; any other
        // value gives the reverse.
        mVideoYesIcon.setBackgroundResource(videoState == 1? R.drawable.login_gender_selected: R.drawable.login_gender_unselected);
        mVideoNoIcon.setBackgroundResource(videoState == 1? R.drawable.login_gender_unselected: R.drawable.login_gender_selected);

        // The listener is registered before this check, so the check fires it and writes the same
        // code back into gender; gender must be 0-2 to index genderIds.
        mSelectGender.check(genderIds[gender]);

        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen opens only when this upward slide finishes.
                animateInputLayout(true);
            }
        });

        mVideoYes.setOnClickListener(this);
        mVideoNo.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mFinishButton.setOnClickListener(this);
        mInputTagMask.setOnClickListener(this);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a missing value falls back to gender 0 and
            // video state 0.
            gender = getArguments().getInt("filterPeopleGender");
            videoState = getArguments().getInt("authenticationVideoState");
        }
    }

    private void submitFilter() {
        // Otto posts synchronously, so a subscriber that reads GlobalUserInfo during the post
        // still sees the old values; the event itself carries the new ones.
        BusProvider.getMainBus().post(new MainPeopleDataRefreshEvent(gender, videoState));
        GlobalUserInfo.filterPeopleGender = gender;
        GlobalUserInfo.authenticationVideoState = videoState;
        getFragmentManager().popBackStack();
    }

    private void showFilterList() {
        mInputTagMask.setVisibility(View.GONE);
        // Adding the list and hiding this panel in one back-stack transaction means a single pop
        // removes the list and shows this panel again.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new FilterListFragment())
                .hide(this)
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps on any of these views are ignored.
        if (ConstellationUtils.isRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.filter_people_cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.filter_people_finish:
                submitFilter();
                break;
            case R.id.authentication_video_no:
                // Each video choice updates the state and both icons at once; nothing is saved
                // until finish.
                videoState = 0;
                mVideoYesIcon.setBackgroundResource(R.drawable.login_gender_unselected);
                mVideoNoIcon.setBackgroundResource(R.drawable.login_gender_selected);
                break;
            case R.id.authentication_video_yes:
                videoState = 1;
                mVideoYesIcon.setBackgroundResource(R.drawable.login_gender_selected);
                mVideoNoIcon.setBackgroundResource(R.drawable.login_gender_unselected);
                break;
            case R.id.filter_people_mask:
                hideMaskAndKeyboard();
                break;
        }
    }
    
    private void animateInputLayout(final boolean isUp) {

        if (isAdded()) {
            // Disabling the row blocks a second tap during the slide; onAnimationEnd enables it
            // again if the fragment is still added.
            mInputLayout.setEnabled(false);
        }

        // Cancelling any running animation first lets the new one start from the current position,
        // for example sliding down while still moving up.
        ViewPropertyAnimator.animate(mMainLayout).cancel();
        // Up moves the layout by minus the top bar's height, for example -120 px for a 120 px bar;
        // down returns it to 0.
        ViewPropertyAnimator.animate(mMainLayout)
                .translationY(isUp ? -mTopLayout.getHeight() : 0.0F)
                .setDuration(300L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The list opens only after an upward slide and only while the fragment is
                        // added, since showFilterList uses getFragmentManager.
                        if (isUp && isAdded()) {
                            showFilterList();
                        }
                        if (isAdded()) {
                            mInputLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    /****************************************** event bus ********************************************/

    @Subscribe
    public void hideMask(HideFilterPeopleMaskEvent event) {
        // Hides the mask here, then posts FilterPeopleShowMaskEvent(false) so subscribers learn
        // that the mask is gone.
        mInputTagMask.setVisibility(View.GONE);
        BusProvider.getMainBus().post(new FilterPeopleShowMaskEvent(false));
    }

    @Subscribe
    public void moveDown(FilterPeopleLayoutDownEvent event) {
        // 稍作延迟后再把布局移回原位
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    animateInputLayout(false);
                } catch (Exception e) {
                    WDLog.error(TAG, "move error", e);
                }
            }
        }, 200L);
    }

    private void hideMaskAndKeyboard() {
        // When onDestroyView calls this the mask field may be null, so it is checked first.
        if (mInputTagMask != null) {
            mInputTagMask.setVisibility(View.GONE);
        }
        BusProvider.getMainBus().post(new FilterPeopleShowMaskEvent(false));
        // The keyboard is hidden only when the window's soft input mode isn't 2 and a view has
        // focus, because the hide call needs that view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode != 2) {
            // 使虚拟键盘消失
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
