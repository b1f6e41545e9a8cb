/*
 * Shows the signed-in user's profile page: avatar, name, phone, counts of topics, tags, followings
 * and followers, experience, and entries that open other fragments. Views are bound by field. Once
 * the view-ready and visible flags are both set, onLazyLoad wires the ripple and click listeners
 * and fills the screen from the UserSession user, which also creates the presenter and may show a
 * one-time guide. The presenter reports back through the UserInfoView methods, which write into
 * the views and copy values into the session user. Otto @Subscribe handlers adjust counters or ask
 * the presenter to reload, and most of them return early while the presenter is still null, that
 * is, before the first fill.
 */
package com.belratro.wado.ui.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.EnabledEvent;
import com.belratro.wado.common.Bus.event.KeyValueEvent;
import com.belratro.wado.common.Bus.event.LoadEvent;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.common.Bus.event.RangeEvent;
import com.belratro.wado.common.Bus.event.SearchEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;
import com.belratro.wado.mvp.view.UserInfoView;
import com.belratro.wado.presenter.PersonalDataPresenter;
import com.belratro.wado.presenter.PersonalDataPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.manager.ApplyVipFragment;
import com.belratro.wado.ui.manager.MeetListFragment;
import com.belratro.wado.ui.manager.MyCollectionsTopicFragment;
import com.belratro.wado.ui.manager.MyIntegralFragment;
import com.belratro.wado.ui.manager.MyTagFragment;
import com.belratro.wado.ui.manager.MyTopicFragment;
import com.belratro.wado.ui.manager.setting.SystemSettingFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.TourGuide;

public class PersonalDataFragment extends BaseFragment implements View.OnClickListener, UserInfoView {
    /**
     * Tag passed to AppLogger by the exception and refresh log calls below.
     */
    private static final String TAG = PersonalDataFragment.class.getSimpleName();

    @BindView(R.id.rough_info)
    RippleView mRoughInfo;
    @BindView(R.id.info_uncomplete_tip_ly)
    RelativeLayout mInfoNotCompleteTipLy;
    @BindView(R.id.info_uncomplete_tip_tv)
    TextView mInfoNotCompleteTipTv;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatarImageView;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_level)
    ImageView mVipIcon;
    @BindView(R.id.user_phone)
    TextView mPhoneNum;
    @BindView(R.id.account)
    TextView mAccountTitle;

    @BindView(R.id.my_topic_num)
    TextView mMyTopicNum;
    @BindView(R.id.my_tags_num)
    TextView mMyTagNum;
    @BindView(R.id.personal_data_my_tags_enter)
    RippleView mMyTagEnter;
    @BindView(R.id.personal_data_my_topic_enter)
    RippleView mMyTopicEnter;
    @BindView(R.id.personal_data_collections_enter)
    RippleView mCollectionsTopicEnter;
    @BindView(R.id.apply_vip_enter)
    RippleView mApplyVipEnter;
    @BindView(R.id.settings_enter)
    RippleView mSettingsEnter;

    @BindView(R.id.integration_container)
    RippleView mIntegrationContainer;
    @BindView(R.id.integration_num)
    TextView mIntegral;
    @BindView(R.id.meet_other_container)
    RippleView mMeetOtherContainer;
    @BindView(R.id.meet_other_num)
    TextView mMeetOtherNum;
    @BindView(R.id.meet_me_container)
    RippleView mMeetMeContainer;
    @BindView(R.id.meet_me_num)
    TextView mMeetMeNum;
    @BindView(R.id.info_uncomplete_icon)
    ImageButton mDisableTip;

    /**
     * Created anew on each fillUserInfo call and detached in onDestroy. Event handlers treat null
     * as "screen not filled yet" and return early.
     */
    private PersonalDataPresenter presenter;
    /**
     * Local copy of the session user taken in initViews and refreshed by addOverlay; follow and
     * experience updates are written both here and to UserSession.getUserInfo().
     */
    private UserBean user;
    /**
     * Starts from the presenter's statistics in showUserList and is then nudged by onTopicRefresh,
     * so the shown count can move without a reload.
     */
    private int topicCount;

    /**
     * The guide currently shown over mRoughInfo, if any; replaced in showGuide and released
     * through a() in dismissGuide and onDestroy.
     */
    private TourGuide tourGuide;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    protected void initViews() {
        // viewReady and userVisible are inherited flags; setting viewReady here and calling
        // onLazyLoad fills the screen now only if the fragment is already visible.
        user = UserSession.getUserInfo();
        viewReady = true;
        onLazyLoad();
    }

    /**
     * Despite the name, this wires the listeners. mInfoNotCompleteTipLy and mDisableTip use plain
     * clicks, and every RippleView acts only after its ripple finishes. All of them except
     * mRoughInfo funnel into onClick, which routes by view id.
     */
    private void initOverlayParams() {
        mInfoNotCompleteTipLy.setOnClickListener(this);
        mDisableTip.setOnClickListener(this);
        mRoughInfo.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // mRoughInfo does not go through onClick, so it applies the rapid-tap guard itself
                // and also dismisses the guide that showGuide anchors on this view.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    dismissGuide();
                    openFragment(new PersonalDetailDataFragment(), null);
                    EventTracker.track("clickCountFormal", "clickPlace", "我_详情");
                }
            }
        });
        // onClick repeats the rapid-tap check and switches on rippleView's id, so forwarding the
        // view itself is enough to pick the right case.
        mMyTopicEnter.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(rippleView);
            }
        });
        mCollectionsTopicEnter.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(rippleView);
            }
        });
        // These five named listener classes behave exactly like the anonymous forwarders above.
        mApplyVipEnter.setOnRippleCompleteListener(new ApplyVipRippleListener(this));
        mSettingsEnter.setOnRippleCompleteListener(new SettingsRippleListener(this));
        mMeetOtherContainer.setOnRippleCompleteListener(new MeetOtherRippleListener(this));
        mMeetMeContainer.setOnRippleCompleteListener(new MeetMeRippleListener(this));
        mIntegrationContainer.setOnRippleCompleteListener(new IntegrationRippleListener(this));
        mMyTagEnter.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(rippleView);
            }
        });
    }

    /**
     * type 1 comes from the following-count container and type 2 from the follower-count container
     * (see onClick); the list always opens for the session user, not for the local user field.
     */
    private void showMeetList(int type) {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_layout, MeetListFragment.newInstance(UserSession.getUserInfo().getUserInfoId(), type,true), HomeFragment.instance, "", 0);
    }


    /**
     * A non-null reply is passed to the new fragment as the "isReply" string argument, and null
     * leaves its arguments untouched. The fragment's simple class name becomes the transaction
     * tag, whereas the other navigation helpers here pass "".
     */
    final void openFragment(Fragment fragment,String reply) {
        if(reply != null) {
            Bundle bundle = new Bundle();
            bundle.putString("isReply",reply);
            fragment.setArguments(bundle);
        }
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_layout, fragment, HomeFragment.instance, fragment.getClass().getSimpleName(), 0);
    }


    /**
     * Treats null, "", the literal text "null" and a single space as empty. For example, "  " with
     * two spaces counts as filled, so that profile field would not be named in the incomplete-info
     * tip.
     */
    private boolean isEmptyText(String comment) {
        return comment == null || comment.equals("") || comment.equals("null") || comment.equals(" ");
    }

    /**
     * Re-reads the session user so edits made elsewhere reach the local copy, then redraws
     * everything. Reached from onModifyPersonalDataEvent when the event key is null.
     */
    private void addOverlay() {
        user = UserSession.getUserInfo();
        fillUserInfo(user);
    }

    /**
     * Replaces the presenter on each call, so handlers that check presenter only pass after this
     * has run once. The avatar is requested at 77dp square to match the other avatar loads in this
     * class.
     */
    private void fillUserInfo(UserBean bean) {
        presenter = new PersonalDataPresenterImpl(this);
        ThumbnailLoader.create(mAvatarImageView, bean.getAvatarUrl()).setRequestSize(DensityUtils.dpToPx(77.0F), DensityUtils.dpToPx(77.0F)).start();
        mIntegral.setText(String.valueOf(bean.getExperience()));
        mMeetOtherNum.setText(String.valueOf(bean.getFollowingsCount()));
        mMeetMeNum.setText(String.valueOf(bean.getFollowersCount()));

        ViewHelper.setRankIcon(mVipIcon, bean.getUserInfoId(), bean.getVip(), bean.getExperience());

        mUserName.setText(bean.getUserName());
        // With no phone number, both the number and its "account" title are hidden; otherwise the
        // title is shown and the number is set as text.
        if (isEmptyText(bean.getPhoneNum())) {
            mPhoneNum.setVisibility(View.GONE);
            mAccountTitle.setVisibility(View.GONE);
        } else {
            mPhoneNum.setText(String.valueOf(bean.getPhoneNum()));
            mAccountTitle.setVisibility(View.VISIBLE);
        }

        // Runs after the views are filled, so the guide overlays a populated mRoughInfo.
        showGuide();

    }


    /**
     * Despite the name, this navigates to SystemSettingFragment for the session user; it is only
     * reached from the settings_enter case in onClick.
     */
    private void removeOverlay() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_layout, SystemSettingFragment.newInstance(UserSession.getUserInfo().getUserInfoId()), HomeFragment.instance, "", 0);
    }

    /**
     * Passes the local user rather than the session user, so it carries any experience value
     * written by showFollowedUser or onRefreshIntegral.
     */
    private void openIntegral() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.fragment_layout, MyIntegralFragment.newInstance(user), HomeFragment.instance, "", 0);
    }

    /**
     * Shown only while the personal-data-modified preference is false. Any previous guide gets a()
     * before being replaced, so repeated fills do not stack guides. The guide is anchored on
     * mRoughInfo, and a tap on its overlay goes through the rapid-tap guard to dismissGuide.
     */
    private void showGuide(){
        if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getPersonalDataModified()) {
            if (tourGuide != null) {
                tourGuide.a();
            }
            tourGuide = TourGuide.a(getActivity())
                    .a(TourGuide.Technique.Click)
                .a(new tourguide.tourguide.b().a(R.drawable.my_data_tips).b(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL))
                .a(new Overlay().a(Color.parseColor("#CC000000")).a(Overlay.Style.Rectangle).a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                            dismissGuide();
                        }
                    }
                })).a(mRoughInfo);
        }
    }

    /**
     * Setting the preference to true is what stops showGuide from appearing again. It is only set
     * when a guide object exists, so a tap on an entry before any guide was built does not set it.
     */
    final void dismissGuide() {
        if (tourGuide != null) {
            tourGuide.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setPersonalDataModified(true);
        }
    }


    /**
     * Loading state is shown with the inherited overlay, so presenter progress reuses the base
     * fragment's overlay.
     */
    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public void showToast(String information) {
        CustomToast.makeText(getActivity(), information, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the presenter skip callbacks once the fragment is detached or hidden;
     * onMeetNumberRefresh also uses it as a guard.
     */
    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    /**
     * Copies follower, following and vip values onto the session user and caches it under
     * "bean_personal_info" with -1L before updating the views. Any exception, for example a null
     * session user, is only logged, so the screen may keep stale numbers.
     */
    @Override
    public void showUser(UserBean user) {
        try {
            UserSession.getUserInfo().setFollowersCount(user.getFollowersCount());
            UserSession.getUserInfo().setFollowingsCount(user.getFollowingsCount());
            UserSession.getUserInfo().setVip(user.getVip());
            BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);

            mMeetOtherNum.setText(String.valueOf(user.getFollowingsCount()));
            mMeetMeNum.setText(String.valueOf(user.getFollowersCount()));
            ViewHelper.setRankIcon(mVipIcon, user.getUserInfoId(), user.getVip(), user.getExperience());
        } catch (Exception e) {
            AppLogger.warn(TAG, "fill up meetNumber fail.", e);
        }
    }

    @Override
    public void showUserList(UserListInfoBean infoBean) {
        try {
            if (infoBean == null || !isAdded()) {
                return;
            }

            // This becomes the baseline that onTopicRefresh then adjusts by one per event.
            topicCount = infoBean.getTopicBiuCount();
            mMyTopicNum.setText(getString(R.string.numbers, infoBean.getTopicBiuCount()));
            mMyTagNum.setText(getString(R.string.numbers, infoBean.getCustomCategoryCount()));

        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    /**
     * Updates experience on both the local and session users, then decides whether the
     * incomplete-profile tip is shown. The tip needs reality below 100 and the tip not recently
     * dismissed. For example, with reality 80, a stored dismiss time of -1 and an empty signature,
     * the tip is shown naming the signature.
     */
    @Override
    public void showFollowedUser(UserBean user) {
        try {
            this.user.setExperience(user.getExperience());
            mIntegral.setText(String.valueOf(user.getExperience()));
            UserSession.getUserInfo().setLevel(user.getLevel());
            UserSession.getUserInfo().setExperience(user.getExperience());

            // At 100 or more the tip is hidden whatever fields are empty.
            if (user.getReality() < 100) {
                // the tip stays hidden for a while after the user dismissed it
                if (WadoSharePreferencesHelper.getInstance(getActivity()).getLastDisableNoCompleteTip() == -1 || ConstellationUtils.isOlderThanWeek(
                        WadoSharePreferencesHelper.getInstance(getActivity()).getLastDisableNoCompleteTip(), System.currentTimeMillis())) {
                    mInfoNotCompleteTipLy.setVisibility(View.VISIBLE);

                    // Fields are checked in a fixed order (signature, birthday, tags, job, city),
                    // and only the first empty one is named in the tip, which is checked against
                    // the local user, not the argument.
                    if (isEmptyText(this.user.getSignature())) {
                        mInfoNotCompleteTipTv.setText(String.format(getString(R.string.info_uncomplete_tip), "个性签名等"));
                    } else if (isEmptyText(this.user.getBirthday())) {
                        mInfoNotCompleteTipTv.setText(String.format(getString(R.string.info_uncomplete_tip), "生日等"));

                    } else if (isEmptyText(this.user.getTags())) {
                        mInfoNotCompleteTipTv.setText(String.format(getString(R.string.info_uncomplete_tip), "标签等"));

                    }  else if (isEmptyText(this.user.getJob())) {
                        mInfoNotCompleteTipTv.setText(String.format(getString(R.string.info_uncomplete_tip), "职业等"));

                    } else if (isEmptyText(this.user.getCity())) {
                        mInfoNotCompleteTipTv.setText(String.format(getString(R.string.info_uncomplete_tip), "活跃城市等"));

                    } else {
                        mInfoNotCompleteTipLy.setVisibility(View.GONE);
                    }
                } else {
                    mInfoNotCompleteTipLy.setVisibility(View.GONE);
                }
            } else {
                mInfoNotCompleteTipLy.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "fill up meetNumber fail.", e);
        }
    }

    @Override
    public void showError(String errorMessage) {
        CustomToast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the host activity, so this is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Runs the wiring and fill only when both flags are true; a call with either flag false leaves
     * the screen unfilled.
     */
    @Override
    protected void onLazyLoad() {
        if (viewReady && userVisible) {
            initOverlayParams();
            fillUserInfo(user);
        }
    }

    /**
     * SearchEvent is reused here: keyword carries the new avatar URL and time carries the user id
     * it belongs to. The image reloads only for the signed-in user and only if the view is still
     * bound.
     */
    @Subscribe
    public void onAvatarUploadJobSuccess(SearchEvent event) {
        if (event == null || event.keyword == null || event.keyword.equals("")) {
            return;
        }
        if (UserSession.getUserInfo().getUserInfoId() == event.time && mAvatarImageView != null) {
            ThumbnailLoader.create(mAvatarImageView, event.keyword).setRequestSize(DensityUtils.dpToPx(77.0F), DensityUtils.dpToPx(77.0F)).start();
        }
    }

    /**
     * The rapid-tap check runs before routing, and every branch except the dismiss icon opens
     * another screen on fragment_layout.
     */
    @Override
    public void onClick(View v) {
        if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.info_uncomplete_tip_ly:
                openFragment(new PersonalDetailDataFragment(), null);
                dismissGuide();
                EventTracker.track("clickCountFormal", "clickPlace", "我_详情_信息不完整栏点击");
                break;
            // Stores the dismiss time, which showFollowedUser reads to keep the tip hidden, and
            // hides the tip at once.
            case R.id.info_uncomplete_icon:
                WadoSharePreferencesHelper.getInstance(getActivity()).setLastDisableNoCompleteTip(System.currentTimeMillis());
                mInfoNotCompleteTipLy.setVisibility(View.GONE);
                break;
            case R.id.integration_container:
                openIntegral();
                EventTracker.track("clickCountFormal", "clickPlace", "我_影响力");
                break;
            case R.id.meet_other_container:
                showMeetList(1);
                EventTracker.track("clickCountFormal", "clickPlace", "我_关注列表");
                break;
            case R.id.meet_me_container:
                showMeetList(2);
                EventTracker.track("clickCountFormal", "clickPlace", "我_粉丝列表");
                break;
            case R.id.personal_data_collections_enter:
                // Only this entry passes a reply value, so MyCollectionsTopicFragment receives
                // "isReply" as "false".
                openFragment(new MyCollectionsTopicFragment(), "false");
                EventTracker.track("clickCountFormal", "clickPlace", "我_我赞过的");
                break;
            case R.id.personal_data_my_tags_enter:
                openFragment(new MyTagFragment(), null);
                EventTracker.track("clickCountFormal", "clickPlace", "我_我创建的标签");
                break;
            case R.id.personal_data_my_topic_enter:
                // Uses the local user's id, whereas showMeetList and removeOverlay use the session
                // user's.
                openFragment(MyTopicFragment.newInstance(user.getUserInfoId()), null);
                EventTracker.track("clickCountFormal", "clickPlace", "我_我的话题");
                break;
            case R.id.apply_vip_enter:
                openFragment(new ApplyVipFragment(), null);
                EventTracker.track("clickCountFormal", "clickPlace", "我_申请达人");
                break;
            case R.id.settings_enter:
                removeOverlay();
                EventTracker.track("clickCountFormal", "clickPlace", "我_系统设置");
                break;
            default:
                break;
        }
    }

    /**
     * Detaching lets the presenter drop this view; a() is also called on any guide still attached
     * to the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }

        if (tourGuide != null) {
            tourGuide.a();
        }
    }

    /**
     * Adjusts the following count by one per event instead of reloading. For example, 10 with
     * enabled false becomes 9. The count is written to the view, the local user, the session user
     * and the cache. It is skipped while the fragment is not active.
     */
    @Subscribe
    public void onMeetNumberRefresh(EnabledEvent event) {
        if (event == null || presenter == null || !isActive()) {
            return;
        }

        int meetNumber = user.getFollowingsCount() + (event.enabled ? 1 : -1);
        user.setFollowingsCount(meetNumber);
        mMeetOtherNum.setText(String.valueOf(user.getFollowingsCount()));
        UserSession.getUserInfo().setFollowingsCount(meetNumber);
        BeanCache.putBean(UserSession.getUserInfo(), "bean_personal_info", -1L);
    }

    /**
     * A null key means the profile itself changed, so the whole screen is rebuilt from the session
     * user first, including a new presenter. Base info is reloaded in either case.
     */
    @Subscribe
    public void onModifyPersonalDataEvent(KeyValueEvent event) {
        if (event == null || presenter == null) {
            return;
        }
        if (event.key == null) {
            addOverlay();
        }
        presenter.loadBaseInfo(user.getUserInfoId());
    }

    /**
     * hasMore true asks the presenter for fresh base info; otherwise topicId is taken as the new
     * experience value. For example, topicId 250 shows "250" and is stored on both users.
     * Statistics and extra info are reloaded in both cases.
     */
    @Subscribe
    public void onRefreshIntegral(LoadEvent event) {
        if (presenter == null || user == null || !isAdded()) {
            return;
        }
        if (event.hasMore) {
            presenter.loadBaseInfo(user.getUserInfoId());
        } else {
            user.setExperience(event.topicId);
            UserSession.getUserInfo().setExperience(event.topicId);
            mIntegral.setText(String.valueOf(event.topicId));
        }
        presenter.loadStatistics(user.getUserInfoId());
        presenter.loadExtraInfo(user.getUserInfoId());
    }

    /**
     * The event content is not read; any non-null LogoutEvent triggers a base-info reload once the
     * presenter exists.
     */
    @Subscribe
    public void onThirdPartyAuthticationRefreshEvent(LogoutEvent event) {
        AppLogger.info(TAG, "Refresh thirdParty authentication state!");
        if (event == null || presenter == null) {
            return;
        }
        presenter.loadBaseInfo(user.getUserInfoId());
    }

    /**
     * start and end both -1 count as an added topic, and any other pair as a removed one. For
     * example, topicCount 5 becomes 6, or 4. The count is not clamped, so extra removals can go
     * below zero.
     */
    @Subscribe
    public void onTopicRefresh(RangeEvent event) {
        if (event == null || presenter == null) {
            return;
        }
        if (event.start == -1L && event.end == -1L) {
            ++topicCount;
        } else {
            --topicCount;
        }
        mMyTopicNum.setText(getString(R.string.numbers, topicCount));
    }

    // Forwards the finished ripple to the fragment's click handling.
    static class ApplyVipRippleListener
        implements OnRippleCompleteListener
    {
        /**
         * Kept so onComplete can reach the fragment's onClick; the listener lives as long as the
         * ripple view holds it.
         */
        final PersonalDataFragment fragment;

        ApplyVipRippleListener(PersonalDataFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView view)
        {
            // The view's id is apply_vip_enter, so onClick opens ApplyVipFragment after its
            // rapid-tap check.
            this.fragment.onClick(view);
        }
    }

    // Forwards the finished ripple to the fragment's click handling.
    static class SettingsRippleListener
        implements OnRippleCompleteListener
    {
        final PersonalDataFragment fragment;

        SettingsRippleListener(PersonalDataFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView view)
        {
            // Routed by onClick to the settings_enter case, which calls removeOverlay.
            this.fragment.onClick(view);
        }
    }

    // Forwards the finished ripple to the fragment's click handling.
    static class MeetOtherRippleListener
        implements OnRippleCompleteListener
    {
        final PersonalDataFragment fragment;

        MeetOtherRippleListener(PersonalDataFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView view)
        {
            // Lands in the meet_other_container case, which opens the meet list with type 1.
            this.fragment.onClick(view);
        }
    }

    // Forwards the finished ripple to the fragment's click handling.
    static class MeetMeRippleListener
        implements OnRippleCompleteListener
    {
        final PersonalDataFragment fragment;

        MeetMeRippleListener(PersonalDataFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView view)
        {
            // Lands in the meet_me_container case, which opens the meet list with type 2.
            this.fragment.onClick(view);
        }
    }

    // Forwards the finished ripple to the fragment's click handling.
    static class IntegrationRippleListener
        implements OnRippleCompleteListener
    {
        final PersonalDataFragment fragment;

        IntegrationRippleListener(PersonalDataFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView view)
        {
            // Lands in the integration_container case, which opens MyIntegralFragment for the
            // local user.
            this.fragment.onClick(view);
        }
    }
}
