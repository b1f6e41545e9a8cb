/*
 * Drives the entry screen for visitors: a looping banner, six panels that slide vertically as it
 * scrolls, and four buttons for registering or signing in. onCreateView first tries an automatic
 * login and returns no view when tryAutoLogin returns true. Otherwise initViews sets up the banner
 * and the button listeners. Panel positions are seeded once, after a short delay, from the content
 * height. After that, a moves them on each scroll callback using the offset stored on the previous
 * call. Taps open the register or phone login screen, or start a token login through the
 * presenter.
 */
package com.belratro.wado.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.account.LoginListener;
import com.belratro.wado.presenter.login.AutoLoginContract;
import com.belratro.wado.presenter.login.AutoLoginPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

import loopingviewpager.ColorPointHintView;
import loopingviewpager.RollPagerView;

/**
 * 游客访问/未登录的可见
 * <p/>
 * 主要功能：
 * 1.初始化：1)广告轮播；2）按钮可点击
 * <p/>
 * 主要流程：
 * 1.用户的跳转：
 * 1)初始化点击
 * 2）登录
 */
public class GuideFragment extends BaseFragment implements LoginListener, OnRippleCompleteListener, loopingviewpager.f {

    //fields

    /**
     * fragment name
     */
    static final String TAG = GuideFragment.class.getSimpleName();
    int statusBarHeight;

    /**
     * Offsets for panels that start off screen. With 1800px of content and an 80px status bar,
     * lowerOffset is 1720 and upperOffset is -1720. Both stay 0 until the delayed task in
     * setupBanner runs.
     */
    float lowerOffset;
    float upperOffset;
    /**
     * 自动登录器
     */
    private AutoLoginContract presenter;
    /**
     * Offset computed on the previous call of a. Each call positions the panels with this value
     * and only then replaces it, so the panels trail the pager by one callback.
     */
    private int lastOffset;

    ////////////////////////////////////////////////////////////
    // Binding UI Elements
    ////////////////////////////////////////////////////////////
    // Banner area, including the ViewPager itself
    @BindView(R.id.view_pager)
    RollPagerView mViewPager;

    @BindView(R.id.scroll_view_1)
    LinearLayout mScrollView1;

    @BindView(R.id.scroll_view_2)
    LinearLayout mScrollView2;

    @BindView(R.id.scroll_view_3)
    LinearLayout mScrollView3;

    @BindView(R.id.scroll_view_4)
    LinearLayout mScrollView4;

    @BindView(R.id.scroll_view_5)
    LinearLayout mScrollView5;

    @BindView(R.id.scroll_view_6)
    LinearLayout mScrollView6;


    @BindView(R.id.register)
    RippleView mRegister;

    @BindView(R.id.login_by_phone)
    RippleView mLoginByPhone;

    @BindView(R.id.login_by_login)
    RippleView mLoginByLogin;

    @BindView(R.id.login_by_wechat)
    RippleView mLoginByWechat;

    //methods



    private void setupBanner(final LayoutInflater layoutInflater) {
        statusBarHeight = ConstellationUtils.getStatusBarHeight(getActivity());

        List<int[]> gifs = new ArrayList<>();

        gifs.add(new int[]{R.drawable.guide_gif_1, R.drawable.photo_filter_thumb_7});
        gifs.add(new int[]{R.drawable.guide_gif_2, R.drawable.photo_filter_thumb_8});
        gifs.add(new int[]{R.drawable.guide_gif_3, R.drawable.photo_filter_thumb_9});

        GuidePagerAdapter adapter = new GuidePagerAdapter(gifs, layoutInflater, mViewPager);
        mViewPager.setAdapter(adapter, this);
        mViewPager.setPlayDelay(4000);
        mViewPager.setAnimationDurtion(1500);
        mViewPager.setHintView(new ColorPointHintView(getContext(), getResources().getColor(R.color.white), getResources().getColor(R.color.category_title), DensityUtils.dpToPx(5.0F)));
        // The 100 ms delay lets the content view be laid out first, since getHeight returns 0
        // before layout. The catch absorbs a NullPointerException if the activity or its content
        // view is gone by then.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View normalContainer = getActivity().findViewById(android.R.id.content);
                            int contentHeight = normalContainer.getHeight();
                            upperOffset = statusBarHeight - contentHeight;
                            lowerOffset = contentHeight - statusBarHeight;
                            // Only panels 1, 3 and 5 are seeded. Panels 1 and 5 go above the
                            // screen, 3 goes below it, and 2, 4 and 6 stay where the layout put
                            // them until the first scroll callback.
                            if (mScrollView1 != null) {
                                mScrollView1.setY(upperOffset);
                            }
                            if (mScrollView3 != null) {
                                mScrollView3.setY(lowerOffset);
                            }
                            if (mScrollView5 != null) {
                                mScrollView5.setY(upperOffset);
                            }
                        }catch (NullPointerException e){
                            AppLogger.warn(TAG,"",e);
                        }

                    }
                },
                100);
    }

    private void addOverlay() {
        // All four buttons share this fragment as their listener, and onComplete tells them apart
        // by view id.
        mRegister.setOnRippleCompleteListener(this);
        mLoginByPhone.setOnRippleCompleteListener(this);
        mLoginByWechat.setOnRippleCompleteListener(this);
        mLoginByLogin.setOnRippleCompleteListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }


    @Override
    public void clearState() {

    }

    @Override
    protected void initViews() {
        setupBanner(layoutInflater);
        addOverlay();
    }


    @Override
    public void showLoading() {
        // Both loading methods post through runOnUiThread so callers on other threads can use
        // them. getActivity must be non-null when they are called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOverlay();
            }
        });
    }

    @Override
    public void hideLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideOverlay();
            }
        });
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isAdded();
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
        // Scroll position is divided by 3, and Math.abs is applied to that quotient before it
        // wraps at two thirds of the screen width, so the result runs from 0 up to, but not
        // including, that bound. On a 1080px screen the bound is 720. A scrollX of 2400 gives 800,
        // which wraps to 80.
        int realOffset = Math.abs(mViewPager.getViewPager().getScrollX() / 3) % (WadoApplication.screenWidth * 2 / 3);
        if (mScrollView1 != null) {
            // All six panels move by the same stored offset. Panels 1 and 5 move down from their
            // upper start and 3 moves up from its lower start. Panel 4 moves up from 0, while 2
            // and 6 move down from 0.
            mScrollView1.setY(lastOffset + upperOffset);
        }
        if (mScrollView2 != null) {
            mScrollView2.setY(lastOffset);
        }
        if (mScrollView3 != null) {
            mScrollView3.setY(lowerOffset - lastOffset);
        }
        if (mScrollView4 != null) {
            mScrollView4.setY(0 - lastOffset);
        }
        if (mScrollView5 != null) {
            mScrollView5.setY(lastOffset + upperOffset);
        }
        if (mScrollView6 != null) {
            mScrollView6.setY(lastOffset);
        }
        lastOffset = realOffset;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            return;
        }
        int id = rippleView.getId();
        switch (id) {
            case R.id.register:
                // Register and phone login each open a new fragment in fragment_container_login
                // through FragmentNavigator.
                FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_container_login, new RegisterFragment(), this, "", Gravity.NO_GRAVITY);
                break;
            case R.id.login_by_wechat:
                presenter.onTokenLogin(Wechat.NAME, "wechat");
                break;
            case R.id.login_by_login:
                // The login_by_login button starts the token login with the QQ platform name.
                presenter.onTokenLogin(QQ.NAME, "qq");
                break;
            case R.id.login_by_phone:
                FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_container_login, new LoginFragment(), this, "", Gravity.NO_GRAVITY);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The presenter is created here, before the base class builds any view, so it exists both
        // for the auto-login attempt and for later button taps in onComplete.
        presenter = new AutoLoginPresenter(this);
        boolean autoLogin = presenter.tryAutoLogin(getActivity());
        if (autoLogin) {
            // Returning null skips the base class's view creation, so the fragment has no view of
            // its own on this path.
            return null;
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
