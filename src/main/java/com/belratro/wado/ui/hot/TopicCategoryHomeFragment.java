/*
 * Shows one topic category: a header with the category title and, when the category has a creator,
 * that creator's profile, above a two-page pager of topic lists with matching tabs. The
 * CategoryBean arrives in the fragment arguments. initViews hides the creator block and calls
 * initOverlayParams, which builds the pages and tabs and asks a CategoryCreatorPresenter to load
 * the creator; the presenter answers through the UserView callbacks such as showUser. Ripple and
 * tab listeners route taps into onClick, the pager and the main event bus.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.MessageEvent;
import com.belratro.wado.common.Bus.event.PageEvent;
import com.belratro.wado.common.Bus.event.VisibilityEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.dialog.CategoryCreatorPresenter;
import com.belratro.wado.dialog.CategoryCreatorPresenterImpl;
import com.belratro.wado.listener.category.UserView;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

public class TopicCategoryHomeFragment extends BaseFragment implements View.OnClickListener, UserView {
    private static final String TAG;
    @BindView(R.id.topic_category_avatar_ripple)
    RippleView mAvatarRipple;
    @BindView(R.id.topic_category_home_backbtn_ripple)
    RippleView mBackbtnRipple;
    @BindView(R.id.topic_category_home_category_title)
    TextView mCategoryTitle;
    @BindView(R.id.topic_category_home_container)
    CoordinatorLayout mContainer;
    @BindView(R.id.topic_category_avatar)
    SimpleDraweeView mCreatorAvatar;
    @BindView(R.id.topic_category_home_creator_gender)
    ImageView mCreatorGender;
    @BindView(R.id.my_topic_list_topic_layout)
    LinearLayout mCreatorInfoLy;
    @BindView(R.id.topic_category_home_creator_name)
    TextView mCreatorName;
    @BindView(R.id.topic_category_home_creator_ripple)
    RippleView mCreatorRipple;
    @BindView(R.id.topic_category_home_creator_signature)
    TextView mCreatorSignature;
    @BindView(R.id.topic_category_home_creator_vip_icon)
    ImageView mCreatorVipIcon;
    @BindView(R.id.topic_category_home_hot_pager)
    ViewPager mHotPager;
    @BindView(R.id.topic_category_home_office_flag)
    ImageView mOfficeFlag;
    @BindView(R.id.topic_category_home_switch_list_btn)
    ImageButton mSwitchListBtn;
    @BindView(R.id.topic_category_home_switch_list_btn_ripple)
    RippleView mSwitchListBtnRipple;
    @BindView(R.id.topic_category_home_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.topic_category_home_toolbar_join)
    ImageButton mToolbarJoin;
    /**
     * Flips on each tap of the switch-list button; it starts false, so the first tap sets it true.
     */
    private boolean bigImageMode = false;
    private CategoryCreatorPresenter categoryCreatorPresenter;
    /**
     * Read from the "category" argument in initOverlayParams. While it is null, no pages, tabs or
     * button listeners are set up.
     */
    private CategoryBean categoryParcel;
    private TopicCategoryPagerAdapter pagerAdapter;
    /**
     * Titles for tab 0 and tab 1. They are filled in initOverlayParams before the tabs are created
     * and stay null until then.
     */
    List<String> tabTitles;

    static {
        TAG = TopicCategoryHomeFragment.class.getSimpleName();
    }

    /**
     * Stores the bean under the "category" key, the same key initOverlayParams reads back, so the
     * category is kept in the arguments bundle when the fragment is re-created.
     */
    public static TopicCategoryHomeFragment newInstance(CategoryBean categoryBean) {
        TopicCategoryHomeFragment topicCategoryHomeFragment = new TopicCategoryHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", categoryBean);
        topicCategoryHomeFragment.setArguments(bundle);
        return topicCategoryHomeFragment;
    }

    /**
     * Sets only title, type and city on a new bean before delegating. Creator id and the official
     * flag keep whatever CategoryBean defaults to.
     */
    public static TopicCategoryHomeFragment newInstance(String title, long type, String city) {
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.setTitle(title);
        categoryBean.setType(type);
        categoryBean.setCity(city);
        return newInstance(categoryBean);
    }

    /**
     * Touches the bound view fields throughout, so it must run only after view binding, as it does
     * from initViews.
     */
    private void initOverlayParams() {
        List arrayList;
        if (getArguments() != null) {
            this.categoryParcel = (CategoryBean) getArguments().getParcelable("category");
        }
        // The presenter is created even without a category, so onDestroyView has one to detach
        // once this has run.
        this.categoryCreatorPresenter = new CategoryCreatorPresenterImpl(this);
        if (this.categoryParcel != null) {
            // Creator loading and the official flag apply only to a positive creator id. With id
            // 0, the creator block stays GONE as initViews left it.
            if (this.categoryParcel.getCreatorId() > 0) {
                this.categoryCreatorPresenter.loadCategoryCreator(this.categoryParcel.getCreatorId());
                if (this.categoryParcel.isOfficial()) {
                    this.mOfficeFlag.setVisibility(0);
                }
            }
            // 8 is View.GONE, so the join button is hidden for every category.
            this.mToolbarJoin.setVisibility(8);
            arrayList = new ArrayList();
            // Both pages come from the same category and differ only in the last two arguments,
            // (1, 0) and (2, 1). Page order must match the tab title order below.
            arrayList.add(TopicCategoryFragment.newInstance(this.categoryParcel.getTitle(), this.categoryParcel.getType(), 1, this.categoryParcel.getCity(), 0));
            arrayList.add(TopicCategoryFragment.newInstance(this.categoryParcel.getTitle(), this.categoryParcel.getType(), 2, this.categoryParcel.getCity(), 1));
            this.pagerAdapter = new TopicCategoryPagerAdapter(this, arrayList, getChildFragmentManager());
            this.mHotPager.setAdapter(this.pagerAdapter);
            this.mHotPager.setCurrentItem(0);
            this.mSwitchListBtnRipple.setOnRippleCompleteListener(new SwitchListRippleListener(this));
            this.mBackbtnRipple.setOnRippleCompleteListener(new BackRippleListener(this));
            // The title is shown with a leading '#': title "Travel" displays as "#Travel".
            this.mCategoryTitle.setText("#".concat(this.categoryParcel.getTitle()));
            this.tabTitles = new ArrayList();
            this.tabTitles.add(getString(R.string.hot_topic_category_latest));
            this.tabTitles.add(getString(R.string.hot_topic_category_hottest));
            // 1 is TabLayout.MODE_FIXED, so the two tabs share the width.
            this.mTabLayout.setTabMode(1);
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.tabTitles.get(0)));
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.tabTitles.get(1)));
            // setupWithViewPager links tab selection with pager swipes and repopulates the tabs
            // from the pager adapter's page titles.
            this.mTabLayout.setupWithViewPager(this.mHotPager);
            // The listener moves the pager to the chosen tab itself and then posts a PageEvent.
            this.mTabLayout.setOnTabSelectedListener(new CategoryTabListener(this));
        }
    }

    /**
     * The presenter's loading callbacks map to the base fragment's overlay.
     */
    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    /**
     * True only while attached to an activity and visible; it is false once the fragment is hidden
     * or detached.
     */
    @Override
    public boolean isActive() {
        return (getActivity() == null || !isVisible()) ? false : true;
    }

    @Override
    public void clearState() {
    }

    /**
     * Presenter callback with the loaded creator. A null user leaves the creator block hidden.
     * Otherwise the block is made VISIBLE and filled in, and both the block and the avatar become
     * taps that open this user's profile.
     */
    @Override
    public void showUser(UserBean userBean) {
        if (userBean != null) {
            this.mCreatorInfoLy.setVisibility(0);
            // Gender 1 picks one drawable, and any other value, including 0, picks the other.
            this.mCreatorGender.setImageResource(userBean.getGender() == 1 ? R.drawable.photo_filter_thumb_4 : R.drawable.photo_filter_thumb_3);
            this.mCreatorName.setText(userBean.getUserName());
            // The VIP icon shows only for vip == 1 (0 is VISIBLE, 8 is GONE).
            this.mCreatorVipIcon.setVisibility(userBean.getVip() == 1 ? 0 : 8);
            this.mCreatorSignature.setText(userBean.getSignature());
            // The avatar is requested at a fixed 50dp square, converted to pixels by
            // DensityUtils.dp2px, with auto size and auto rotation turned off.
            ThumbnailLoader.create(this.mCreatorAvatar, userBean.getAvatarUrl()).setAutoSize(false).setAutoRotate(false).setRequestSize(DensityUtils.dp2px(50.0f), DensityUtils.dp2px(50.0f)).start();
            // Both listeners capture this user, so a later showUser call replaces them with
            // listeners for the new user.
            this.mCreatorRipple.setOnRippleCompleteListener(new CreatorRippleListener(this, userBean));
            this.mAvatarRipple.setOnRippleCompleteListener(new AvatarRippleListener(this, userBean));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_category_home;
    }

    @Override
    public void showToast(String str) {
        CustomToast.makeText(getActivity(), str, 0).show();
    }

    /**
     * The creator block is hidden before initOverlayParams starts the creator load. That order
     * keeps showUser's VISIBLE from being overwritten, however soon the presenter answers.
     */
    @Override
    protected void initViews() {
        this.viewReady = true;
        this.mCreatorInfoLy.setVisibility(8);
        initOverlayParams();
    }

    @Override
    public void showError(String str) {
        CustomToast.makeText(getActivity(), str, 0).show();
    }

    /**
     * Both cases are reached through the ripple listeners, which pass the ripple view so its id
     * selects the branch; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_category_home_backbtn_ripple:
                // Pops the back stack of the fragment manager this fragment was added to.
                getFragmentManager().popBackStack();
                return;
            case R.id.topic_category_home_switch_list_btn_ripple:
                // toggles the list between small and large images
                this.bigImageMode = !this.bigImageMode;
                // The icon and the tracking label follow the new value of bigImageMode.
                if (this.bigImageMode) {
                    this.mSwitchListBtn.setImageResource(R.drawable.switch_mode_small);
                    EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_切换小图");
                } else {
                    this.mSwitchListBtn.setImageResource(R.drawable.category_mode_big);
                    EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_切换大图");
                }
                // Posts the category title on the main bus after each toggle. categoryParcel must
                // be non-null here; the ripple listener that leads here is attached only when it
                // is.
                BusProvider.getMainBus().post(new MessageEvent(this.categoryParcel.getTitle()));
                return;
            default:
                return;
        }
    }

    /**
     * Detaches the presenter after the base cleanup. The null check covers a view destroyed before
     * initOverlayParams ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.categoryCreatorPresenter != null) {
            this.categoryCreatorPresenter.detach();
        }
    }

    /**
     * Broadcasts every hide or show of this fragment on the main bus, carrying the new hidden
     * flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BusProvider.getMainBus().post(new VisibilityEvent(hidden));
    }

    /**
     * These nested listeners are static and hold the fragment in a field. This one forwards a
     * finished ripple on the switch button into onClick.
     */
    static class SwitchListRippleListener implements OnRippleCompleteListener {
        final TopicCategoryHomeFragment fragment;

        SwitchListRippleListener(TopicCategoryHomeFragment topicCategoryHomeFragment) {
            this.fragment = topicCategoryHomeFragment;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            this.fragment.onClick(this.fragment.mSwitchListBtnRipple);
        }
    }

    static class BackRippleListener implements OnRippleCompleteListener {
        final TopicCategoryHomeFragment fragment;

        BackRippleListener(TopicCategoryHomeFragment topicCategoryHomeFragment) {
            this.fragment = topicCategoryHomeFragment;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            this.fragment.onClick(this.fragment.mBackbtnRipple);
        }
    }

    static class CategoryTabListener implements TabLayout.OnTabSelectedListener {
        final TopicCategoryHomeFragment fragment;

        CategoryTabListener(TopicCategoryHomeFragment topicCategoryHomeFragment) {
            this.fragment = topicCategoryHomeFragment;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tabItem) {
            // The pager index is set to the tab index, then a PageEvent with that index goes on
            // the main bus. Positions 0 and 1 each log their own tracking label; any other
            // position logs nothing.
            this.fragment.mHotPager.setCurrentItem(tabItem.getPosition());
            BusProvider.getMainBus().post(new PageEvent(tabItem.getPosition()));
            switch (tabItem.getPosition()) {
                case 0:
                    EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_最新");
                    return;
                case 1:
                    EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_最热");
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tabItem) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tabItem) {
        }
    }

    /**
     * Opens the creator's profile with PeopleDetailsFragment.loadUser and the captured user's info
     * id, unless ConstellationUtils reports a rapid repeat tap on this ripple's id.
     */
    static class CreatorRippleListener implements OnRippleCompleteListener {
        final TopicCategoryHomeFragment fragment;
        final UserBean bean;

        CreatorRippleListener(TopicCategoryHomeFragment topicCategoryHomeFragment, UserBean userBean) {
            this.fragment = topicCategoryHomeFragment;
            this.bean = userBean;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                PeopleDetailsFragment.loadUser(this.fragment, this.bean.getUserInfoId());
            }
        }
    }

    /**
     * Does the same as CreatorRippleListener for taps on the avatar, passing this ripple's own id
     * to the duplicate-tap check.
     */
    static class AvatarRippleListener implements OnRippleCompleteListener {
        final TopicCategoryHomeFragment fragment;
        final UserBean bean;

        AvatarRippleListener(TopicCategoryHomeFragment topicCategoryHomeFragment, UserBean userBean) {
            this.fragment = topicCategoryHomeFragment;
            this.bean = userBean;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                PeopleDetailsFragment.loadUser(this.fragment, this.bean.getUserInfoId());
            }
        }
    }
}
