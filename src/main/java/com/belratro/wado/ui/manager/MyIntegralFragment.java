/*
 * Shows the user's available points as a count-up number and marks which daily point tasks are
 * complete. newInstance stores a UserBean in the arguments. initViews runs initOverlayParams,
 * which reads the bean back, creates the presenter with this fragment as its StatisticsView, and
 * wires the back ripple to pop the back stack. After 300 ms it starts the count-up from the stored
 * experience and asks the presenter to load statistics for the session user. showDailyStatistics
 * and showStatisticsDate take the loaded data and update the task rows and the number.
 * onDestroyView detaches the presenter.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.LoadEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.DailyStatisticsBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.contact.IntegralPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.mvp.view.StatisticsView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.RiseNumberTextView;

public class MyIntegralFragment extends BaseFragment implements StatisticsView {
    @BindView(R.id.overlay_back_ripple) RippleView mBackRipple;
    @BindView(R.id.my_available_integral) RiseNumberTextView mAvailableIntegral;
    @BindView(R.id.integral_item_layout) LinearLayout mIntegralItemLayout;
    @BindView(R.id.base_info_layout) RelativeLayout mBaseInfoLayout;
    @BindView(R.id.reply_layout) RelativeLayout mReplyLayout;
    @BindView(R.id.approved_layout) RelativeLayout mApprovedLayout;
    @BindView(R.id.recommend_layout) RelativeLayout mRecommendLayout;
    @BindView(R.id.base_info_tick) ImageView mBaseInfoTick;
    @BindView(R.id.login_tick) ImageView mLoginTick;
    @BindView(R.id.publish_tick) ImageView mPublishTick;
    @BindView(R.id.approved_tick) ImageView mApprovedTick;
    @BindView(R.id.recommend_tick) ImageView mRecommendTick;
    /**
     * This is read from the arguments in initOverlayParams and stays null when they lack the
     * "userBean" key.
     */
    UserBean userBean;
    IntegralPresenterImpl presenter;

    /**
     * The bean travels in the arguments under the key "userBean", which must match the key read in
     * initOverlayParams.
     */
    public static MyIntegralFragment newInstance(UserBean userBean) {
        MyIntegralFragment myIntegralFragment = new MyIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userBean", userBean);
        myIntegralFragment.setArguments(bundle);
        return myIntegralFragment;
    }

    private void initOverlayParams() {
        // Without arguments or the key, userBean stays null. The delayed count-up then throws
        // NullPointerException, which the catch absorbs, and the load call after it is skipped.
        if (getArguments() != null && getArguments().containsKey("userBean")) {
            userBean = getArguments().getParcelable("userBean");
        }
        // The presenter keeps this fragment as its view, and onDestroyView detaches it again.
        presenter = new IntegralPresenterImpl(this);
        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // A second tap on the same id in quick succession is dropped, so one gesture pops
                // the back stack only once.
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    return;
                }
                getFragmentManager().popBackStack();
            }
        });
        // The no-argument Handler posts to the looper of the thread running initViews. The 300 ms
        // delay holds back the animation and the load until after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts up to the bean's experience over 1000 ms with an empty suffix.
                    mAvailableIntegral.withNumber((int) userBean.getExperience()).setDuration(1000).setSuffix("").start();
                    // This runs only when the line above completed. A null session user also
                    // throws NullPointerException here and is absorbed by the catch.
                    presenter.loadIntegral(UserSession.getUserInfo().getUserInfoId());
                } catch (NullPointerException e){

                }
            }
        }, 300);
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
        // Returns false once the fragment has no activity or is not visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showDailyStatistics(DailyStatisticsBean dailyStatistics) {
        try {
            // Each of the five profile fields adds 10, so the score runs from 0 to 50 in steps of
            // 10. For example, with birthday, city and job set but tags and signature null, the
            // score is 30 and the tick stays hidden.
            int baseInfoPercentage = 0;
            UserBean currentUser = UserSession.getUserInfo();
            if (currentUser != null) {
                if (currentUser.getBirthday() != null) {
                    baseInfoPercentage += 10;
                }
                if (currentUser.getTags() != null) {
                    baseInfoPercentage += 10;
                }
                if(currentUser.getCity()!=null){
                    baseInfoPercentage += 10;
                }
                if(currentUser.getSignature()!=null){
                    baseInfoPercentage += 10;
                }
                if (currentUser.getJob() != null) {
                    baseInfoPercentage += 10;
                }
                // All five profile fields are filled in
                if (baseInfoPercentage == 50) {
                    mBaseInfoLayout.setBackgroundResource(R.drawable.upload_selector);
                    mBaseInfoTick.setVisibility(View.VISIBLE);
                }
            }
            // The reply task counts as done once current reaches utmost; for example, 3 of 3 marks
            // the row but 2 of 3 does not. This row shows mPublishTick.
            if (dailyStatistics.getReply() != null && dailyStatistics.getReply().getCurrent() >= dailyStatistics.getReply().getUtmost()) {
                mReplyLayout.setBackgroundResource(R.drawable.upload_selector);
                mPublishTick.setVisibility(View.VISIBLE);
            }
            // The collected task uses the same rule as the reply task, but only the background
            // changes and no tick is shown.
            if (dailyStatistics.getCollected() != null && dailyStatistics.getCollected().getCurrent() >= dailyStatistics.getCollected().getUtmost()) {
                mApprovedLayout.setBackgroundResource(R.drawable.upload_selector);
            }
            // The recommend task counts as done on any positive current value, without comparing
            // it to a cap.
            if (dailyStatistics.getRecommend() != null && dailyStatistics.getRecommend().getCurrent() > 0) {
                mRecommendLayout.setBackgroundResource(R.drawable.upload_selector);
                mRecommendTick.setVisibility(View.VISIBLE);
            }
            // A NullPointerException anywhere above, for example a null dailyStatistics, jumps to
            // the catch and skips this line.
            mIntegralItemLayout.setVisibility(View.VISIBLE);
        }catch (NullPointerException e){
        }
    }

    @Override
    public void showStatisticsDate(long experience) {
        int finalExperience = 0;
        // Both -1 and 0 fall back to the bean's experience, or to 0 with no bean, and no event is
        // posted.
        if (experience == -1 || experience == 0 ) {
            if (userBean != null) {
                finalExperience = (int) userBean.getExperience();
            }
        } else {
            // intValue keeps only the low 32 bits, so a value above Integer.MAX_VALUE wraps in the
            // displayed count.
            finalExperience = Long.valueOf(experience).intValue();
            // The untruncated long is broadcast on the main bus so that subscribers receive the
            // new experience.
            BusProvider.getMainBus().post(new LoadEvent(experience));
        }
        // The count-up restarts from the chosen value over the same 1000 ms as the initial
        // animation.
        mAvailableIntegral.withNumber(finalExperience).setDuration(1000).setSuffix("").start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_integral;
    }

    @Override
    public void showToast(String toast) {
        CustomToast.makeText(getActivity(), toast, 0).show();
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, 0).show();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null if initViews never ran, so the null check avoids a
        // NullPointerException on early teardown.
        if (presenter != null) {
            presenter.detach();
        }
    }

}
