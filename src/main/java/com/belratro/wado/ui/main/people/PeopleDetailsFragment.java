/*
 * Shows one user's profile header and a paged list of that user's posts, and keeps the two in step
 * with follow, like, reply, delete and PK events from the Otto main bus. loadUser builds the
 * fragment and a PeopleDetailPresenterImpl; showFollowUser later receives the loaded UserBean,
 * stores it as the "userBean" argument and navigates to the fragment, so onCreate can read it back
 * before initViews runs setupViews. setupViews creates the follow, share and like presenters and
 * hands them to PeopleTopicAdapter, and onStart2 asks for the current page. Presenter callbacks
 * (showFollowBius, clearState and the set* methods) fill the topics list and the topicImageSizes
 * map and patch single rows. onDestroy posts follower-count changes back to the bus and detaches
 * every presenter.
 */
package com.belratro.wado.ui.main.people;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountEvent;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.common.view.TagStyle2;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.listener.fragment.FollowView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleDetailPresenter;
import com.belratro.wado.mvp.attention.PeopleDetailPresenterImpl;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.photo.PhotoShowFragment;
import com.belratro.wado.ui.widget.ActionListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ObservableHeaderListView;
import com.belratro.wado.ui.widget.ReportPopupWindow;
import com.belratro.wado.ui.widget.ReportPopupWindow$Builder;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类表示人物详情的Fragment
 */
public class PeopleDetailsFragment extends BaseFragment implements View.OnClickListener,
        ObservableScrollViewCallbacks, FollowView, FollowCountView,
        UserStateCallback, BiuCallback, ActionListener {

    private final static String TAG = PeopleDetailsFragment.class.getSimpleName();
    @BindView(R.id.detail_top)
    RelativeLayout mHeader;
    @BindView(R.id.wado_list)
    ObservableHeaderListView mPeopleTopicList;
    @BindView(R.id.detail_top_bar)
    RelativeLayout mTopbar;
    @BindView(R.id.detail_head_layout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.title_user_name)
    TextView mTitleUserName;
    @BindView(R.id.list_empty)
    LinearLayout mListEmptyLy;
    @BindView(R.id.list_empty_view)
    TextView mListEmptyView;
    @BindView(R.id.ripple_back)
    RippleView mBackRipple;
    @BindView(R.id.ripple_bottom)
    RippleView mBottomRipple;
    @BindView(R.id.ripple_avatar)
    RippleView mAvatarRipple;
    @BindView(R.id.ripple_follow)
    RippleView mFollowRipple;
    @BindView(R.id.ripple_top_user_name)
    RippleView mTopUserNameRipple;
    @BindView(R.id.back)
    ImageButton mBack;

    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.user_name)
    TextView mUserNameTv;

    @BindView(R.id.detail_vip)
    ImageView mVipIcon;
    @BindView(R.id.detail_gender)
    ImageView mGender;

    @BindView(R.id.detail_signature)
    TextView mSignature;

    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;

    @BindView(R.id.talk)
    TextView mTalk;
    @BindView(R.id.report)
    TextView mReport;
    @BindView(R.id.follow)
    ImageButton mFollow;

    @BindView(R.id.reply_count)
    TextView mReplyCount;
    @BindView(R.id.approve_count)
    TextView mApproveCount;
    @BindView(R.id.fans_num)
    TextView mFansNum;

    @BindView(R.id.top_line)
    View mTopLine;
    @BindView(R.id.top_background)
    View mTopBackground;

    /**
     * Created in initPresenter before the fragment has a view; setupViews passes it to the
     * adapter, and sayHello and onStart2 call it directly.
     */
    PeopleDetailPresenter presenter;
    BiuSharePresenter actionPresenter;
    PeopleTopicAdapter topicAdapter;
    private PeopleFollowPresenter followPresenter;
    private BiuLikePresenter topicActionHelper;
    /**
     * Counts the result pages already received; 0 means none yet, which is what clearState and
     * showFollowBius test to tell a first load from a later one.
     */
    int page;
    /**
     * Read from the "userBean" argument in onCreate; setupViews returns early without it, leaving
     * presenters, adapter and listeners unset.
     */
    private UserBean userBean;
    /**
     * Snapshot taken in onCreate so onDestroy can tell whether following or unfollowing changed
     * the follower count while this screen was open.
     */
    private long initialUserInfoId;
    private int initialFollowersCount;
    /**
     * Non-null only between initPresenter and showFollowUser; while set, loading overlays are
     * shown on it instead of on this fragment.
     */
    private BaseFragment parentFragment;
    /**
     * Holds "0" (not following), "1" (following) or the initial "null" text; updateFollowButton
     * changes the icon only for "0" and "1".
     */
    private String followState = "null";
    private List<BiuBean> topics;
    /**
     * Keyed by the same long id as the posts in topics; both collections are cleared and filled
     * together and shared with the adapter.
     */
    private HashMap<Long, TopicImageSizeBean> topicImageSizes;

    /**
     * Called with 1 after a follow and 0 after an unfollow; it records the new state and moves the
     * follower count by one, e.g. 10 becomes 11 for a follow and 9 for an unfollow.
     */
    private void updateFollowState(int followers) {
        try {
            followState = String.valueOf(followers);
            userBean.setFollowersCount(userBean.getFollowersCount()
                    + (followers == 0 ? -1 : 1));
            mFansNum.setText(Integer.toString(userBean.getFollowersCount()));
            userBean.setIsFollowing(followers);
        } catch (NullPointerException ex) {
            // Reached when userBean or the bound views are gone, such as after the view was
            // destroyed; the change is logged instead of crashing.
            AppLogger.warn(TAG, "", ex);
        }
    }

    /**
     * Runs once per view creation from initViews and uses the inflater the base class provides;
     * needs userBean and a logged-in UserSession because it compares ids with
     * UserSession.getUserInfo().
     */
    private void setupViews(LayoutInflater layoutInflater) {
        if (userBean == null) {
            return;
        }
        followPresenter = new PeopleFollowPresenterImpl(this, getClass()
                .getSimpleName());
        actionPresenter=  new BiuSharePresenter2(this);
        topicActionHelper = new BiuLikePresenterImpl(this, getClass()
                .getSimpleName());

        // On one's own profile the report and follow controls, including the "follow_word" sibling
        // in the follow button's parent, are hidden.
        if (userBean.getUserInfoId() == UserSession.getUserInfo()
                .getUserInfoId()) {
            mReport.setVisibility(View.INVISIBLE);
            mFollow.setVisibility(View.INVISIBLE);
            ((View) mFollow.getParent()).findViewById(R.id.follow_word).setVisibility(View.INVISIBLE);
        }

        ViewCompat.setElevation(mHeader, DensityUtils.dpToPx(getActivity(), 4));

        boolean isMale = userBean.getGender() == 1;
        // Seeds the follow state from the loaded user so the first updateFollowButton call shows
        // the right icon.
        followState = String.valueOf(userBean.getIsFollowing());

        // Requests the avatar at 90 dp by 90 dp, matching the size it is drawn at.
        ThumbnailLoader
                .create(mAvatar, userBean.getAvatarUrl())
                .setRequestSize(DensityUtils.dpToPx(90.0F),
                        DensityUtils.dpToPx(90.0F)).start();
        ViewHelper.setFavoriteIcon(mGender, isMale);
        ViewHelper.setRankIcon(mVipIcon, userBean.getUserInfoId(),
                userBean.getVip(), userBean.getExperience());

        mUserNameTv.setText(userBean.getUserName());
        mTitleUserName.setText(userBean.getUserName());
        mApproveCount.setText(String.valueOf(userBean.getLikedCount()));
        mReplyCount.setText(String.valueOf(userBean.getRepliedCount()));

        // An empty or missing signature hides the view but keeps its space, since INVISIBLE still
        // takes part in layout.
        if (userBean.getSignature() != null
                && !userBean.getSignature().equals("")) {
            mSignature.setText(userBean.getSignature());
        } else {
            mSignature.setVisibility(View.INVISIBLE);
        }

        updateFollowButton();

        updateTags();

        // Own profile gets its own empty-list text, shown by clearState when no posts come back.
        if (userBean.getUserInfoId() == UserSession.getUserInfo()
                .getUserInfoId()) {
            mListEmptyView.setText(R.string.people_detail_user_empty);
        }

        mPeopleTopicList.setScrollViewCallbacks(this);

        mHeader.setOnClickListener(this);
        mReport.setOnClickListener(this);
        mTalk.setOnClickListener(this);
        mTopbar.setOnClickListener(this);
        mFollow.setOnClickListener(this);
        mFollow.setOnClickListener(this);

        // The bottom bar is removed from layout for one's own profile, so later showBottomBar
        // calls only animate a GONE view.
        if (userBean.getUserInfoId()
                == UserSession.getUserInfo().getUserInfoId()) {
            mBottomRipple.setVisibility(View.GONE);
        }

        // Fresh collections are created per view so the adapter never sees rows from a previous
        // view of this fragment.
        this.topics = new ArrayList<>();
        this.topicImageSizes = new HashMap<Long, TopicImageSizeBean>();

        // The adapter receives the same list and map instances that showFollowBius, clearState and
        // the bus handlers edit, so those methods must call notifyDataSetChanged after changing
        // them.
        topicAdapter = new PeopleTopicAdapter(topics, topicImageSizes,
                layoutInflater, presenter, actionPresenter, topicActionHelper,
                getClass().getSimpleName(), this);

        mPeopleTopicList.setAdapter(topicAdapter);
        // Only loading more at the bottom is enabled; pull-to-refresh and header pull are off, and
        // onRefresh does nothing.
        mPeopleTopicList.setPullLoadEnable(true);
        mPeopleTopicList.setPullRefreshEnable(false);
        mPeopleTopicList.setHeaderDownEnable(false);
        mPeopleTopicList.setXListViewListener(this);
        mPeopleTopicList.setOnScrollListener(new PeopleDetailsFragmentClosure(this));

        mPeopleTopicList.getViewTreeObserver().addOnGlobalLayoutListener(new PeopleDetailsFragmentClosure3(this));

        mBackRipple.setOnRippleCompleteListener(new PeopleDetailsFragmentClosure4(this));
        mBottomRipple.setOnRippleCompleteListener(new PeopleDetailsFragmentClosure5(this));
        mAvatarRipple.setOnRippleCompleteListener(new PeopleDetailsFragmentClosure6(this));
        mFollowRipple.setOnRippleCompleteListener(new PeopleDetailsFragmentClosure7(this));
        mTopUserNameRipple.setOnRippleCompleteListener(new PeopleDetailsFragmentClosure8(this));

        // The Handler is tied to the looper of the thread running setupViews, so the posted object
        // runs on that thread after 200 ms.
        new Handler().postDelayed(new PeopleDetailsFragmentClosure9(this), 200);

        mHeadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PeopleDetailsFragmentClosure10(this));
        ViewHelper.animateSlideUpFrom(mTopbar, 600, DensityUtils.dpToPx(48.0F));
        ViewHelper.animateSlideUp(mBottomRipple, View.GONE);
    }

    /**
     * Passing true follows and false unfollows through followPresenter; the result comes back
     * through setFollowCount or setFollowerCount, which update the counts.
     */
    private void toggleFollow(boolean isFollow) {
        if (userBean.getUserInfoId() == UserSession.getUserInfo().getUserInfoId()) {
            CustomToast.makeText(getActivity(), R.string.people_detail_follow_your_self,
                    Toast.LENGTH_LONG).show();
        } else if (isFollow) {
            followPresenter.follow(userBean.getUserInfoId(), -1);
        } else {
            followPresenter.unfollow(userBean.getUserInfoId(), -1);
        }
    }

    /**
     * Fades the bottom bar to 0.85 alpha while sliding it up by its own height over 500 ms.
     * Without override it does nothing once alpha is above 0, e.g. 0.3 mid-animation; with
     * override it skips only when alpha is exactly 0.85, so a half-hidden bar is brought back.
     */
    private void showBottomBar(boolean isOverride) {
        try {
            if (mBottomRipple.getAlpha() > 0.0f && !isOverride
                    || isOverride && mBottomRipple.getAlpha() == 0.85f) {
                return;
            }
            // Clears a running view animation first so the new animator set starts from the values
            // given here.
            mBottomRipple.clearAnimation();
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mBottomRipple,
                    "alpha", 0.0f, 0.85f).setDuration(500);
            ObjectAnimator animatorShow = ObjectAnimator.ofFloat(mBottomRipple,
                    "translationY", mBottomRipple.getHeight(), 0).setDuration(
                    500);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorAlpha, animatorShow);
            animatorSet.setDuration(500);
            animatorSet.start();
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Icon choice: "0" shows the follow icon; "1" shows a mutual-follow icon when the user also
     * follows back (getIsFollower() == 1), otherwise the unfollow icon. The fans count is
     * refreshed in every case.
     */
    private void updateFollowButton() {
        if (followState.equals("0")) {
            mFollow.setImageResource(R.drawable.icotopic_btn_attention);
        } else if (followState.equals("1")) {
            if (userBean.getIsFollower() == 1) {
                mFollow.setImageResource(R.drawable.wado_follow2);
            } else {
                mFollow.setImageResource(R.drawable.wado_people_unfollow);
            }
        }
        mFansNum.setText(String.valueOf(userBean.getFollowersCount()));
    }

    /**
     * Builds one comma-separated string for ViewHelper.fillTags: optional city, job, then age and
     * constellation from the birthday, then the "tagDivision" marker and the user's own tags. With
     * a city and a birthday it yields city, age and sign each followed by a comma, then
     * "tagDivision" and the tags.
     */
    private void updateTags() {
        // Without user tags the whole row is hidden, even if city, job or birthday are present.
        if (userBean.getTags() == null || userBean.getTags().equals("") ) {
            mTagLayout.setVisibility(View.GONE);
            return;
        }

        StringBuilder buffer = new StringBuilder();
        if (userBean.getCity() != null)
            buffer.append(userBean.getCity()).append(",");

        if (userBean.getJob() != null) {
            buffer.append(userBean.getJob()).append(",");
        }

        // The constellation lookup reads the first ten characters of the birthday, so any birthday
        // string shorter than ten characters throws StringIndexOutOfBoundsException.
        if (userBean.getBirthday() != null) {
            buffer.append(
                    ConstellationUtils.getAgeText(userBean.getBirthday()))
                    .append(",")
                    .append(ConstellationUtils.constellationNames[ConstellationUtils
                            .getConstellationIndex(userBean.getBirthday()
                                    .substring(0, 10))]).append(",");
        }

        // The marker is added only when at least one prefix value was written, so a user with tags
        // alone gets just the tags.
        if (buffer.length() > 0)
            buffer.append("tagDivision");

        buffer.append(userBean.getTags());

        TagStyle2 tagStyleSelf = new TagStyle2();
        tagStyleSelf.textSize = 12.0F;
        tagStyleSelf.margin = DensityUtils.dpToPx(5.0F);
        tagStyleSelf.paddingHorizontal = DensityUtils.dpToPx(12.0F);
        tagStyleSelf.paddingVertical = DensityUtils.dpToPx(8.0F);
        tagStyleSelf.height = 22;
        tagStyleSelf.textAlpha = 0.8F;
        tagStyleSelf.textColor = getResources().getColor(
                R.color.wado_title_color_gray);
        tagStyleSelf.backgroundRes = R.drawable.wado_grey_tag_bg;
        ViewHelper.fillTags(mTagLayout, buffer.toString(), tagStyleSelf,
                DensityUtils.dpToPx(16.0F));

    }

    /**
     * Focus from touch is requested before setSelection(0) so the list jumps to the top; the
     * bottom bar is then forced back into view.
     */
    private void scrollToTop() {
        mPeopleTopicList.requestFocusFromTouch();
        mPeopleTopicList.setSelection(0);
        showBottomBar(true);
    }

    /**
     * Reverses showBottomBar over 500 ms; it runs only when alpha is at least 0.85, so a bar that
     * is hidden or still fading in is left alone.
     */
    private void hideBottomBar() {
        try {
            if (mBottomRipple.getAlpha() < 0.85) {
                return;
            }
            mBottomRipple.clearAnimation();
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(
                    mBottomRipple, "alpha", 0.85f, 0.0f).setDuration(500);
            ObjectAnimator animatorHide = ObjectAnimator.ofFloat(mBottomRipple,
                    "translationY", 0, mBottomRipple.getHeight()).setDuration(
                    500);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorAlpha, animatorHide);
            animatorSet.setDuration(500);
            animatorSet.start();
        } catch (NullPointerException ex) {
        }

    }

    /**
     * Opens the avatar full-screen by adding PhotoShowFragment over android.R.id.content and
     * hiding this fragment; the back-stack entry lets Back return here.
     */
    private void showAvatar() {
        ArrayList<String> thumbnails = new ArrayList<>();
        thumbnails.add(userBean.getAvatarUrl());

        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out, R.anim.push_up_in,
                        R.anim.push_up_out)
                .add(android.R.id.content, PhotoShowFragment.newInstance(thumbnails, 0, true))
                .hide(this).addToBackStack((String) null).commit();
    }

    /**
     * Login is checked first, then names are compared ignoring case, so chatting with oneself is
     * refused before the presenter is asked for a chat id.
     */
    private void sayHello() {
        AppLogger.info(TAG, "say hello to people, jump to chatting web.");
        if (!UserSession.isLoggedIn()) {
            CustomToast.makeText(getActivity(), R.string.message_you_are_not_logged_in,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        AppLogger.info(TAG,
                "local username is " + UserSession.getUserInfo().getUserName()
                        + ", want to talk with " + userBean.getUserName());
        if (userBean.getUserName().equalsIgnoreCase(
                UserSession.getUserInfo().getUserName())) {
            CustomToast.makeText(getActivity(),
                    R.string.Chat_Message_Channel_Talk_With_UserName_Same,
                    Toast.LENGTH_SHORT).show();
        } else {
            presenter.loadChatId();
        }
    }

    /**
     * Entry point for showing a user; it does not attach the new fragment itself, which happens
     * later in showFollowUser once the presenter delivers the user.
     */
    public static void loadUser(BaseFragment parentFragment, long userInfoId) {
        PeopleDetailsFragment detailsFragment = new PeopleDetailsFragment();
        detailsFragment.initPresenter(parentFragment, userInfoId);
    }

    /**
     * Needs to run before the fragment is shown, since presenter is used by setupViews and
     * onStart2.
     */
    private void initPresenter(BaseFragment parentFragment, long userInfoId) {
        this.parentFragment = parentFragment;
        presenter = new PeopleDetailPresenterImpl(this, userInfoId);

        // With no parent there is nowhere to navigate from, so the presenter is detached at once.
        if (this.parentFragment == null) {
            presenter.detach();
        } else {
            // reload only when no existing instance for this user could be popped back to
            String targetTag = getClass().getName() + "," + userInfoId;
            // The tag is the class name, a comma and the id, e.g. the full class name followed by
            // ",42" for user 42.
            if (!FragmentNavigator.popBackStackTo(
                    parentFragment.getFragmentManager(), targetTag)) {
                presenter.reload();
            }
        }
    }

    /**
     * The overlay goes on the parent until showFollowUser clears parentFragment; afterwards this
     * fragment covers itself.
     */
    @Override
    public void showLoading() {
        if (parentFragment != null) {
            parentFragment.showOverlay();
        } else {
            showOverlay();
        }
    }

    @Override
    public void hideLoading() {
        if (parentFragment != null) {
            parentFragment.hideOverlay();
        } else {
            hideOverlay();
        }
    }

    /**
     * Active means attached to an activity and visible; being only added but hidden returns false.
     */
    @Override
    public boolean isActive() {
        return null != getActivity() && isVisible();
    }

    /**
     * Called when a load returns no rows. On the first page the list and sizes are cleared; on
     * later pages a "no more data" toast is shown. Loading more is turned off either way, and the
     * empty view shows only when no posts remain.
     */
    @Override
    public void clearState() {
        try {
            if (page == 0) {
                topics.clear();
                topicImageSizes.clear();
                topicAdapter.notifyDataSetChanged();
            }
            mPeopleTopicList.setPullLoadEnable(false);
            if (page != 0) {
                CustomToast.makeText(WadoApplication.getAppContext(),
                        R.string.followpage_no_more_data, Toast.LENGTH_SHORT).show();
            }
            mListEmptyLy.setVisibility(topics.size() == 0 ? View.VISIBLE
                    : View.GONE);
        } catch (NullPointerException ex) {
            AppLogger.warn(TAG, "", ex);
        }
    }

    /**
     * Appends one page of posts; e.g. the first call moves page from 0 to 1 and replaces earlier
     * rows, and the second moves it to 2 and appends.
     */
    @Override
    public void showFollowBius(int total, List<BiuBean> rows,
                               Map<Long, TopicImageSizeBean> sizes) {
        page++;
        if (page == 1) {
            topics.clear();
            topicImageSizes.clear();
        }
        topics.addAll(rows);
        topicImageSizes.putAll(sizes);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Fades the title bar in as the list scrolls. The fade distance is the list header height but
     * never less than 300, e.g. header 200 gives 300, so scrollY 150 gives alpha 0.5 and scrollY
     * 450 or more gives 1.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll,
                                boolean dragging) {
        if (mPeopleTopicList == null) {
            return;
        }

        float targetHeight = Math
                .max(300,
                        mPeopleTopicList.headerHeight);
        float alpha = Math.min(1, (float) scrollY / targetHeight);

        mTopBackground.setAlpha(alpha);
        mTitleUserName.setAlpha(alpha);
        // The divider line shows only while the title bar is fully transparent, such as at scrollY
        // 0.
        mTopLine.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Follow succeeded; the count arguments are ignored and the local count moves up by one.
     */
    @Override
    public void setFollowCount(long userInfoId, int followings) {
        updateFollowState(1);
    }

    /**
     * These callbacks forward per-post updates to the adapter, which finds the row inside the
     * list; they do nothing once the view or adapter is gone.
     */
    @Override
    public void setFollowCounts(long userInfoId, long cancelledUserInfoId) {
        if (topicAdapter != null && mPeopleTopicList != null) {
            topicAdapter.updateReplyCount(mPeopleTopicList, userInfoId,
                    cancelledUserInfoId);
        }
    }

    @Override
    public void setFollowed(long topicId, boolean reply) {
        if (topicAdapter != null && mPeopleTopicList != null) {
            topicAdapter.updateCollectState(mPeopleTopicList, topicId, reply);
        }
    }

    @Override
    public void setFollowState(long topicId, boolean approve, long post) {
        if (topicAdapter != null && mPeopleTopicList != null) {
            topicAdapter.updateApproveState(mPeopleTopicList, topicId, approve,
                    post);
        }
    }

    /**
     * Finger up or cancel uses the same show or hide rule as a scroll-state change.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        onScrollStateChanged(scrollState, false);

    }

    /**
     * Scrolling DOWN shows the bottom bar and UP hides it; any other state, including null, also
     * shows it.
     */
    public void onScrollStateChanged(ScrollState scrollState, boolean isFirstScrollUpdate) {
       if (scrollState == ScrollState.DOWN) {
            showBottomBar(false);
        } else if (scrollState == ScrollState.UP) {
            hideBottomBar();
        } else {
           showBottomBar(false);
        }
    }

    /**
     * A share URL containing "gif" is shared as is; otherwise a card image is saved for the post
     * by ImageUtils2 and its result is used as the image.
     */
    @Override
    public void showBiuReply(BiuBean topic, String shareUrl) {
        final BiuBean topicSaved=topic;
        String imageUrl;
        if (shareUrl.contains("gif")) {
            imageUrl = shareUrl;
        } else {
            imageUrl=ImageUtils2.saveCardImage(getActivity(), topicSaved, true);
        }
        String shareContext = topic.getTopic().getText();
        // The share title is the post text, a fixed joining word, the author's user name and a
        // fixed app handle.
        String shareTitle = topic.getTopic().getText()
                + " \u6765\u81ea "
                + topic.getUserInfo().getUserName() + " @demoapp";

        ShareDialog shareDialog = new ShareDialog(getActivity(), imageUrl,
                shareContext, shareTitle,topic.getBiuId(),
                new PeopleDetailsFragmentClosure2(this, topicSaved));
        // The loading overlay is removed before the share popup appears, centred over the
        // activity's main_container.
        hideOverlay();
        PopupWindow popupWindow = shareDialog.showSharePopup(this.getString(R.string.share), true);

       //show the popup menu
        View parent = this.getActivity().findViewById(R.id.main_container);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs once the presenter has loaded the user: the bean becomes this fragment's "userBean"
     * argument, the fragment is shown in place of the parent under the user id as tag, and the
     * bean is cached by id.
     */
    @Override
    public void showFollowUser(UserBean userBean) {
        if (parentFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("userBean", userBean);
            setArguments(bundle);

            FragmentNavigator.jumpToFragmentDefaultAnim(
                    parentFragment.getFragmentManager(), R.id.content, this,
                    parentFragment, Long.toString(userBean.getUserInfoId()),
                    0);

            // Clearing the parent makes this run only once and switches showLoading and
            // hideLoading to this fragment's own overlay.
            parentFragment = null;
            BeanCache.putUser(userBean.getUserInfoId(), userBean);
        }
    }

    /**
     * If a ChatFragment is already open for the same session id, popping the back stack returns to
     * it instead of opening a second chat; otherwise a new ChatFragment gets the user name, chat
     * id and user id, and is told not to link back to a people page.
     */
    @Override
    public void showFollowMessage(String chatId) {
        String thisPeopleName = userBean.getUserName();
        long thisPeopleUserId = userBean.getUserInfoId();
        if (ChatFragment.instance != null
                && ChatFragment.instance.getSessionId().equals(chatId)) {
            getFragmentManager().popBackStack();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userId", thisPeopleName);
            bundle.putString("chatId", chatId);
            bundle.putLong("userInfoId", thisPeopleUserId);
            bundle.putBoolean("allowJumpToPeopleDetails", false);

            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(bundle);
            FragmentNavigator.jumpToFragmentDefaultAnim(
                    getFragmentManager(), R.id.content, chatFragment, this,
                    Long.toString(thisPeopleUserId), 0);

        }
    }

    /**
     * Skipped when the view, adapter or list data are gone, so the adapter only ever gets a row
     * lookup it can do.
     */
    @Override
    public void removeBiu(long biuId) {
        if (!this.isAdded() || mPeopleTopicList == null || topicAdapter == null) {
            return;
        }
        if (topics == null || topics.size() == 0) {
            return;
        }
        topicAdapter.updateShareCount(mPeopleTopicList, biuId);
    }

    /**
     * Unfollow succeeded; the argument is ignored and the local count moves down by one.
     */
    @Override
    public void setFollowerCount(long userInfoId, int followers) {
        updateFollowState(0);
    }

    @Override
    public void setBlocked(long userInfoId, boolean unfollow) {
        if (topicAdapter != null && mPeopleTopicList != null) {
            topicAdapter.cancelCollectState(mPeopleTopicList, userInfoId,
                    unfollow);
        }
    }

    /**
     * Shows the overlay, opens the topic through TopicLoaderImpl and records two tracking events
     * for the tag click.
     */
    @Override
    public void showFollowError(String topicId) {
        showOverlay();
        TopicLoaderImpl.show(getFragmentManager(), this, topicId,
                17);
        EventTracker.trackEvent("clickCountFormal", "clickPlace", "人物详情_话题标签点击");
        EventTracker.trackEvent("categoryClick", "category_people_detail",
                "人物详情_话题标签点击_"+topicId);
    }

    @Override
    public void setFollowLoading(boolean loading) {
        mPeopleTopicList.setPullLoadEnable(loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_people_details;
    }

    /**
     * With inputComment the topic detail opens through the overload that also takes -1 and an
     * empty string; otherwise through the plain overload.
     */
    @Override
    public void setFollowed2(long biuId, boolean inputComment) {
        if (inputComment) {
            TopicDetailFragment.show(this, biuId, -1, "");
        } else {
            TopicDetailFragment.show(this, biuId);
        }
    }

    @Override
    public void showToast(String msg) {
       CustomToast.makeText(WadoApplication.getAppContext(), msg,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the page numbered by page, which is 0 until showFollowBius has run.
     */
    @Override
    public void onStart2() {
        presenter.loadTopicPage(page);
    }

    /**
     * Likes for this user: only events whose start equals the user id count, and playing adds one
     * like while false removes one.
     */
    @Subscribe
    public void changeApproveState(TimeRangeEvent timeRangeEvent) {
        if (!isAdded() || timeRangeEvent == null || userBean == null) {
            return;
        }

        if (userBean.getUserInfoId() != timeRangeEvent.start) {
            return;
        }
        userBean.setLikedCount(
                userBean.getLikedCount() + (timeRangeEvent.playing ? 1 : -1));
        mApproveCount.setText(String.valueOf(userBean.getLikedCount()));
    }

    /**
     * Follow changes from elsewhere: an event for this user sets followState and isFollowing,
     * moves the followings count by one, then redraws the button and fans count.
     */
    @Subscribe
    public void changeAttentionState(PositionEvent positionEvent) {
        if (!isAdded() || positionEvent == null || userBean == null) {
            return;
        }

        if (userBean.getUserInfoId() != positionEvent.topicId) {
            return;
        }
        followState = positionEvent.selected ? "1" : "0";
        userBean.setIsFollowing(positionEvent.selected ? 1 : 0);

        userBean.setFollowingsCount(userBean.getFollowingsCount()
                + (positionEvent.selected ? 1 : -1));

        updateFollowButton();
    }

    /**
     * Reply counts for this user: speed is added to the replied count when offset matches the user
     * id, so a negative speed lowers it.
     */
    @Subscribe
    public void changeReplyState(ProgressEvent progressEvent) {
        if (!isAdded() || progressEvent == null || userBean == null) {
            return;
        }

        if (userBean.getUserInfoId() != progressEvent.offset) {
            return;
        }
        userBean.setRepliedCount(userBean.getRepliedCount()
                + progressEvent.speed);
        mReplyCount.setText(String.valueOf(userBean.getRepliedCount()));
    }

    /**
     * The base class calls this to set up views; layoutInflater is its field.
     */
    @Override
    protected void initViews() {
        setupViews(layoutInflater);


    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(WadoApplication.getAppContext(), msg,
                Toast.LENGTH_SHORT).show();
    }

    public void onStopped() {

    }

    /**
     * Removes the post whose id equals the event's userId field; the loop stops after the first
     * removal because continuing a for-each after List.remove would throw
     * ConcurrentModificationException.
     */
    @Subscribe
    public void deleteTopicRefresh(FollowEvent topicDelEvent) {
        if (!isAdded()) {
            return;
        }
        if (topics == null || topics.size() == 0) {
            return;
        }
        if (null == topicAdapter) {
            return;
        }
        boolean isDelete = false;
        for (BiuBean topic : topics) {
            if (topic != null && topic.getBiuId() == topicDelEvent.userId) {
                topics.remove(topic);
                isDelete = true;
                break;
            }
        }
        if (isDelete) {
            topicAdapter.notifyDataSetChanged();
        }

    }

    public void onRefresh() {
        //nothing need to do
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh time; any exception
     * from the list is printed rather than rethrown.
     */
    @Override
    public void removeOverlay() {
        if (mPeopleTopicList != null) {
            try {
                mPeopleTopicList.stopRefresh();
                mPeopleTopicList.stopLoadMore();

                mPeopleTopicList.setRefreshTime(TimeUtils.now());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void hideFollowEmpty() {
        removeOverlay();
    }

    /**
     * Each case first checks isRapidDuplicateTap for the view id, so a repeated tap on the same
     * control is dropped before any action or tracking event.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {

            case R.id.report: {
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                // The report popup gets the user id as a string and 1 as its second argument, and
                // is centred over rootView.
                ReportPopupWindow reportWindow = new ReportPopupWindow$Builder(getActivity(),
                        String.valueOf(userBean.getUserInfoId()),
                        1)
                        .build();

                //show the popup menu
                reportWindow.showAtLocation(rootView, Gravity.CENTER, -1, -1);
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "人物详情_举报");
            }
            break;
            case R.id.talk:
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                sayHello();
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "人物详情_聊天");
                break;
            case R.id.avatar:
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                showAvatar();
                break;
            case R.id.back:
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                getFragmentManager().popBackStack();
                break;
            case R.id.detail_top_bar:
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                scrollToTop();
                break;
            case R.id.follow:
                if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    break;
                }
                // Any state other than "0", including the initial "null", takes the unfollow path.
                toggleFollow(followState.equals("0"));
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "人物详情_关注");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the user bean saved by showFollowUser and records the id and follower count that
     * onDestroy compares against.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userBean = getArguments().getParcelable("userBean");
            if (userBean != null) {
                initialUserInfoId = userBean.getUserInfoId();
                initialFollowersCount = userBean.getFollowersCount();
            }
        }
    }

    /**
     * If the follower count changed here, e.g. 10 at open and 11 at close, a PositionEvent with
     * the final follow state and a CountEvent with the new count are posted before the presenters
     * are detached. It reads userBean without a null check, so it relies on onCreate having found
     * the argument.
     */
    @Override
    public void onDestroy() {

        if (initialFollowersCount != userBean.getFollowersCount()) {
            BusProvider.getMainBus()
                    .post(new PositionEvent(1, initialUserInfoId,
                            userBean.getIsFollowing() == 1));
            BusProvider.getMainBus().post(
                    new CountEvent(userBean.getUserInfoId(), userBean
                            .getFollowersCount()));
        }

        if (presenter != null) {
            presenter.detach();
        }
        if (followPresenter != null) {
            followPresenter.detach();
        }

        if (actionPresenter != null) {
            actionPresenter.detach();
        }
        if (topicActionHelper != null) {
            topicActionHelper.detach();
        }

        if (topicImageSizes != null) {
            topicImageSizes.clear();
        }

        super.onDestroy();
    }

    /**
     * Drops every listener and callback set in setupViews and lets the adapter release its
     * reference to this fragment before the views are unbound.
     */
    @Override
    public void onDestroyView() {
        if (mPeopleTopicList != null) {
            mPeopleTopicList.setScrollViewCallbacks(null);
            mPeopleTopicList.setXListViewListener(null);
        }
        mHeader.setOnClickListener(null);
        mAvatar.setOnClickListener(null);
        mFollow.setOnClickListener(null);
        mReport.setOnClickListener(null);
        mTalk.setOnClickListener(null);
        mTopbar.setOnClickListener(null);
        mPeopleTopicList.setOnScrollListener(null);

        mBackRipple.setOnRippleCompleteListener(null);
        mBottomRipple.setOnRippleCompleteListener(null);
        mAvatarRipple.setOnRippleCompleteListener(null);
        mFollowRipple.setOnRippleCompleteListener(null);
        mTopUserNameRipple.setOnRippleCompleteListener(null);
        if (topicAdapter != null) {
            topicAdapter.releaseFragment();
        }
        super.onDestroyView();
    }

    /**
     * While hidden, such as under PhotoShowFragment, the adapter recycles row images; when shown
     * again a data-set change makes the rows bind their images again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (topicAdapter != null)
                topicAdapter.recycleImages(mPeopleTopicList);
        } else {
            if (topicAdapter != null)
                topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the replies cached inside each matching post: a single new reply goes to the front,
     * while a full list replaces the old one. No adapter refresh happens here.
     */
    @Subscribe
    public void onRefreshTopicReplyListEvent(ReplyListEvent event) {
        if (!isAdded() || mPeopleTopicList == null || topicAdapter == null) {
            return;
        }
        if (topics == null || topics.size() == 0) {
            return;
        }
        for (BiuBean topic : topics) {
            if (topic == null || topic.getBiuId() != event.topicId) {
                continue;
            }

            if (event.single && event.reply != null) {
                topic.getTopic().getRepliesList().add(0, event.reply);
            } else if (event.replies != null) {
                // keep at most four replies
                topic.getTopic().getRepliesList().clear();
                for (TopicReplyBean reply : event.replies) {
                    topic.getTopic().getRepliesList().add(reply);
                    // With six replies in the event, the first four are kept and the rest are
                    // ignored.
                    if (topic.getTopic().getRepliesList().size() == 4) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * PK count changes: index 4 calls updatePkCount with true and index 5 with false; other index
     * values are ignored.
     */
    @Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent pkEvent) {
        if (!this.isAdded() || topicAdapter == null) {
            return;
        }
        if (topics == null || topics.size() == 0) {
            return;
        }
        if (null == pkEvent) {
            return;
        }
        if (pkEvent.index == 4) {
            topicAdapter.updatePkCount(mPeopleTopicList, pkEvent.pkJob, true);
        } else if (pkEvent.index == 5) {
            topicAdapter.updatePkCount(mPeopleTopicList, pkEvent.pkJob, false);
        }
    }
}
