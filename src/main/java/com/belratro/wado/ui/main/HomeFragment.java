package com.belratro.wado.ui.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.TourGuide;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FlagChangedEvent;
import com.belratro.wado.common.Bus.event.LevelEvent;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.topicupload.PkLaunchJob;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.recommend.ShareApiImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.ConversationListFragment;
import com.belratro.wado.ui.data.PersonalDataFragment;
import com.belratro.wado.ui.discover.DiscoverHomeFragment;
import com.belratro.wado.ui.square.SquareFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.MenuPopupWindow;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.PopupMenuBuilder;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager of square, discover, messages and me, with the bottom tab bar and the launch button.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public static HomeFragment instance;

    @BindView(R.id.main_layout)
    View mHomeContainer;
    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_discover_img)
    ImageView mSearchEventAndPeopleImg;
    @BindView(R.id.home_square_img)
    ImageView mMeetListImg;
    @BindView(R.id.home_message_img)
    ImageView mMessageCenterImg;
    @BindView(R.id.home_person_img)
    ImageView mPersonDataImg;
    @BindView(R.id.home_square_text)
    TextView mSquateText;
    @BindView(R.id.home_discover_text)
    TextView mSearchEventAndPeopleTv;
    @BindView(R.id.home_message_text)
    TextView mMessageCenterTv;
    @BindView(R.id.home_person_text)
    TextView mPersonDataTv;
    @BindView(R.id.home_launch)
    RippleView mLaunchEvent;
    @BindView(R.id.home_launch_ly)
    View mLaunchLy;
    @BindView(R.id.home_discover)
    View mSearchEventAndPeople;
    @BindView(R.id.home_square)
    View mMeetList;
    @BindView(R.id.home_message)
    View mMessageCenter;
    @BindView(R.id.home_person)
    View mPersonData;
    @BindView(R.id.home_unread_num)
    TextView mUnreadMsgNum;
    @BindView(R.id.home_bottom_layout)
    View mBottomLayout;
    @BindView(R.id.home_bottom_menu)
    View mBottomMenu;
    @BindView(R.id.home_square_ripple)
    RippleView mChooseAllRipple;
    @BindView(R.id.home_bottom_line)
    View mBottomLine;

    TourGuide tourGuide;
    ShareDialog shareDialog;
    boolean shareWeixin;
    boolean shareQq;
    boolean qqShared;
    String sharedImagePath;
    private MenuPopupWindow menuPopup;

    /** Shows the unread message count on the messages tab, or hides it. */
    public static void setUnreadBadge(boolean show, int count) {
        if (instance != null && instance.mUnreadMsgNum != null) {
            instance.mUnreadMsgNum.setVisibility(show ? View.VISIBLE : View.GONE);
            instance.mUnreadMsgNum.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /** Marks the tab at the position as the selected one. */
    static void access$5600(HomeFragment fragment, int position) {
        fragment.mMeetListImg.setSelected(position == 0);
        fragment.mSquateText.setSelected(position == 0);
        fragment.mSearchEventAndPeopleImg.setSelected(position == 1);
        fragment.mSearchEventAndPeopleTv.setSelected(position == 1);
        fragment.mMessageCenterImg.setSelected(position == 2);
        fragment.mMessageCenterTv.setSelected(position == 2);
        fragment.mPersonDataImg.setSelected(position == 3);
        fragment.mPersonDataTv.setSelected(position == 3);
    }

    /** A share ended on the platform: after QQ goes on to WeChat when asked, else reports the share. */
    static void access$6400(HomeFragment fragment, String platform, String path) {
        boolean qq = platform.equals(QQ.NAME);
        ConstellationUtils.deleteFileIfExists(qq ? path : fragment.sharedImagePath);
        fragment.qqShared = fragment.qqShared || qq;
        if (qq && fragment.shareWeixin) {
            fragment.shareDialog.shareWithImage(Wechat.NAME, fragment.sharedImagePath);
        } else {
            fragment.sendShareResult();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        instance = this;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SquareFragment());
        fragments.add(new DiscoverHomeFragment());
        fragments.add(new ConversationListFragment());
        fragments.add(new PersonalDataFragment());
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new HomeFragmentPagerAdapter(this, fragments, getFragmentManager()));
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        access$5600(this, 0);
        mChooseAllRipple.setOnRippleCompleteListener(new SquareTabRippleListener(this));
        mLaunchEvent.setOnRippleCompleteListener(new LaunchRippleListener(this));
        mSearchEventAndPeople.setOnClickListener(this);
        mMessageCenter.setOnClickListener(this);
        mPersonData.setOnClickListener(this);
        if (!WadoSharePreferencesHelper.getInstance(getActivity()).getFirstLaunchTopicFinish()) {
            tourGuide = TourGuide.a(getActivity()).a(TourGuide.Technique.Click)
                    .a(new tourguide.tourguide.b().a(R.drawable.custom_tip).b(Gravity.TOP | Gravity.CENTER_HORIZONTAL))
                    .a(new Overlay().a(0xCC000000).a(new GuideOverlayClickListener(this)))
                    .a(mLaunchEvent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLaunchEvent) {
            menuPopup = new PopupMenuBuilder(getActivity()).setFragment(this).build();
            menuPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else {
            mViewPager.setCurrentItem(view == mChooseAllRipple ? 0 : view == mSearchEventAndPeople ? 1
                    : view == mMessageCenter ? 2 : 3, false);
        }
    }

    /** Leaves the launch guide and opens the publish menu. */
    public void postBiuMenu() {
        new Handler().post(new GuideDismissTask(this));
        onClick(mLaunchEvent);
    }

    public void closeAllPopups() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    public void setCity(String city) {
        UserSession.city = city;
    }

    /** The located city becomes the last known one. */
    public void setLeftMenuCitySuccess() {
        WadoSharePreferencesHelper.getInstance(getActivity()).setLastLocationCity(UserSession.city);
    }

    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, 0).show();
    }

    public void showShareFailure(String platform, String path) {
        ConstellationUtils.deleteFileIfExists(path);
        new Handler(Looper.getMainLooper()).post(new ShareFailureToastTask(this, platform));
    }

    public void sendShareResult() {
        new ShareApiImpl().uploadShareResult(qqShared ? QQ.NAME : Wechat.NAME);
    }

    public void launchTopic(LaunchPkJobBean pkJob) {
        new PkLaunchJob(pkJob).start();
    }

    @Subscribe
    public void onLevelChanged(LevelEvent event) {
        mViewPager.setCurrentItem(event.level, false);
    }

    /** Hides the bottom bar while the message list is being edited, and shows it again after. */
    @Subscribe
    public void onEditModeChanged(FlagChangedEvent event) {
        int total = Math.max(1, mBottomLayout.getHeight());
        ValueAnimator animator = event.flag ? ValueAnimator.ofFloat(0, total) : ValueAnimator.ofFloat(total, 0);
        animator.addUpdateListener(event.flag ? new BottomBarHideListener(this, total) : new BottomBarShowListener(this, total));
        animator.setDuration(300L).start();
    }

    /** A failed PK reply may be sent again. */
    @Subscribe
    public void onPkJobLaunched(PkJobLaunchEvent event) {
        if (event.index == 2) {
            new DialogBuilder(getActivity()).setMessage(R.string.send_failure_please)
                    .setPositiveButton(R.string.confirm, new ResendConfirmListener(this, event))
                    .setNegativeButton(R.string.cancel, new ResendCancelListener(this)).create().show();
        }
    }

    /** The tabs' lists let go of their pictures while another screen covers the main one. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BusProvider.getMainBus().post(new SwitchEvent(hidden));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final HomeFragment homeFragment;

        TabPageChangeListener(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void onPageScrollStateChanged(int paramInt) {
        }

        @Override
        public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        }

        @Override
        public void onPageSelected(int paramInt) {
            HomeFragment.access$5600(this.homeFragment, paramInt);
        }
    }

    static class ResendCancelListener implements DialogInterface.OnClickListener {
        final HomeFragment homeFragment;

        ResendCancelListener(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        }
    }

    static class ResendConfirmListener implements DialogInterface.OnClickListener {
        final HomeFragment homeFragment;
        final PkJobLaunchEvent pkJobEvent;

        ResendConfirmListener(HomeFragment paramHomeFragment, PkJobLaunchEvent paramPkJobLaunchEvent) {
            this.homeFragment = paramHomeFragment;
            this.pkJobEvent = paramPkJobLaunchEvent;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            this.homeFragment.launchTopic(this.pkJobEvent.pkJob);
        }
    }

    static class SquareTabRippleListener implements OnRippleCompleteListener {
        final HomeFragment homeFragment;

        SquareTabRippleListener(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void onComplete(RippleView paramRippleView) {
            this.homeFragment.onClick(this.homeFragment.mChooseAllRipple);
        }
    }

    static class LaunchRippleListener implements OnRippleCompleteListener {
        final HomeFragment homeFragment;

        LaunchRippleListener(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void onComplete(RippleView paramRippleView) {
            this.homeFragment.onClick(this.homeFragment.mLaunchEvent);
        }
    }

    static class GuideDismissTask implements Runnable {
        final HomeFragment homeFragment;

        GuideDismissTask(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void run() {
            if (this.homeFragment.tourGuide != null) {
                this.homeFragment.tourGuide.a();
                this.homeFragment.tourGuide = null;
                WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setFirstLaunchTopicFinish(true);
            }
        }
    }

    static class BottomBarHideListener implements ValueAnimator.AnimatorUpdateListener {
        final HomeFragment homeFragment;
        final int total;

        BottomBarHideListener(HomeFragment paramHomeFragment, int paramInt) {
            this.homeFragment = paramHomeFragment;
            this.total = paramInt;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator paramx) {
            try {
                float f1 = ((Float) paramx.getAnimatedValue()).floatValue();
                float f2 = f1 / this.total;
                ViewHelper.setTranslationY(this.homeFragment.mBottomMenu, f1);
                ViewHelper.setTranslationY(this.homeFragment.mBottomLayout, f1);
                ViewHelper.setTranslationY(this.homeFragment.mBottomLine, f1);
                ViewHelper.setTranslationY(this.homeFragment.mLaunchEvent, f1);
                ViewHelper.setAlpha(this.homeFragment.mBottomMenu, f2);
                this.homeFragment.mHomeContainer.requestLayout();
            } catch (NullPointerException localNullPointerException) {
                // views may already be released
            }
        }
    }

    static class BottomBarShowListener implements ValueAnimator.AnimatorUpdateListener {
        final HomeFragment homeFragment;
        final int total;

        BottomBarShowListener(HomeFragment paramHomeFragment, int paramInt) {
            this.homeFragment = paramHomeFragment;
            this.total = paramInt;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator paramx) {
            try {
                float f1 = ((Float) paramx.getAnimatedValue()).floatValue();
                float f2 = f1 / this.total;
                ViewHelper.setTranslationY(this.homeFragment.mBottomMenu, f1);
                ViewHelper.setTranslationY(this.homeFragment.mBottomLayout, f1);
                ViewHelper.setTranslationY(this.homeFragment.mBottomLine, f1);
                ViewHelper.setTranslationY(this.homeFragment.mLaunchEvent, f1);
                ViewHelper.setAlpha(this.homeFragment.mBottomMenu, f2);
                this.homeFragment.mHomeContainer.requestLayout();
            } catch (NullPointerException localNullPointerException) {
                // views may already be released
            }
        }
    }

    static class ShareFailureToastTask implements Runnable {
        final HomeFragment homeFragment;
        final String platform;

        ShareFailureToastTask(HomeFragment paramHomeFragment, String paramString) {
            this.homeFragment = paramHomeFragment;
            this.platform = paramString;
        }

        @Override
        public void run() {
            int i = this.platform.equals(QQ.NAME) ? R.string.launch_biu_share_qq_fail : R.string.launch_biu_share_wecaht_fail;
            this.homeFragment.showToast(this.homeFragment.getActivity().getString(i));
        }
    }

    static class GuideOverlayClickListener implements View.OnClickListener {
        final HomeFragment homeFragment;

        GuideOverlayClickListener(HomeFragment paramHomeFragment) {
            this.homeFragment = paramHomeFragment;
        }

        @Override
        public void onClick(View paramView) {
            if (!ConstellationUtils.isRapidDuplicateTap(paramView.getId())) {
                this.homeFragment.postBiuMenu();
            }
        }
    }

    static class ImageShareCallback implements ShareCallback {
        final HomeFragment homeFragment;
        final String sharedPath;

        ImageShareCallback(HomeFragment paramHomeFragment, String paramString) {
            this.homeFragment = paramHomeFragment;
            this.sharedPath = paramString;
        }

        @Override
        public void onShareCancel(String paramString) {
            HomeFragment.access$6400(this.homeFragment, paramString, this.sharedPath);
        }

        @Override
        public void onShareError(String paramString1, String paramString2) {
            if (paramString1.equals(QQ.NAME)) {
                if (this.homeFragment.shareWeixin) {
                    ConstellationUtils.deleteFileIfExists(this.sharedPath);
                    this.homeFragment.shareDialog.shareWithImage(Wechat.NAME, this.homeFragment.sharedImagePath);
                }
                this.homeFragment.showShareFailure(paramString1, this.sharedPath);
            } else if (paramString1.equals(Wechat.NAME)) {
                this.homeFragment.showShareFailure(paramString1, this.homeFragment.sharedImagePath);
                if ((this.homeFragment.shareQq) && (this.homeFragment.qqShared)) {
                    this.homeFragment.sendShareResult();
                }
            }
        }

        @Override
        public void onShareComplete(String paramString) {
            HomeFragment.access$6400(this.homeFragment, paramString, this.sharedPath);
        }

        @Override
        public void onShareStart(String paramString) {
        }
    }
}
