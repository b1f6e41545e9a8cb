/*
 * Shows the detail page of a special event passed in as a CategoryBean: a banner, an HTML
 * description in a WebView, a title, and a tabbed pager of TopicCategoryFragment pages. initViews
 * first reads and checks the bean and fills the header and pager, then wires every click, ripple,
 * touch and tab listener. Ripple completions and clicks all go through onClick. One-shot layout
 * listeners record the collapsed heights of the app bar, toolbar and description, and
 * toggleDescription later grows or restores them from those values. Tab changes, option toggles
 * and hide/show changes are posted as events on the main bus.
 */
package com.belratro.wado.ui.discover;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.MessageEvent;
import com.belratro.wado.common.Bus.event.PageEvent;
import com.belratro.wado.common.Bus.event.VisibilityEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.hot.TopicCategoryFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.PopupMenuBuilder;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动详情页面
 */

public class SpecialEventDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SpecialEventDetailFragment.class.getSimpleName();

    /**
     * The companion ViewBinder assigns these fields directly as target.mX, so they must stay
     * non-private and keep their types matching the views in fragment_topic_event.
     */
    @BindView(R.id.fragment_topic_event_coordinator_layout)
    CoordinatorLayout mMainLayout;
    @BindView(R.id.fragment_topic_event_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fragment_topic_event_toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.fragment_topic_event_toolbar_back_ripple)
    RippleView mToolbarBackRipple;
    @BindView(R.id.fragment_topic_event_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.fragment_topic_event_toolbar_option_ripple)
    RippleView mToolbarOptionRipple;
    @BindView(R.id.fragment_topic_event_toolbar_option)
    ImageButton mToolbarOption;
    @BindView(R.id.fragment_topic_event_image_view)
    SimpleDraweeView mEventImage;
    /**
     * The description starts collapsed, and toggleDescription switches it between a fixed 40dp
     * height and WRAP_CONTENT.
     */
    @BindView(R.id.fragment_topic_event_description)
    WebView mEventDescription;
    @BindView(R.id.fragment_topic_event_running_ripple) RippleView mEventRunningRipple;
    @BindView(R.id.fragment_topic_event_description_more_layout) LinearLayout mDescriptionMore;
    @BindView(R.id.fragment_topic_event_description_more_icon) ImageView mDescriptionMoreIcon;
    @BindView(R.id.fragment_topic_event_description_more_prompt) TextView mDescriptionMorePrompt;

    @BindView(R.id.fragment_topic_event_tab_layout) TabLayout mTabLayout;
    @BindView(R.id.fragment_topic_event_viewpager) ViewPager mTopicViewPager;

    /**
     * Holds the tab titles in the same order as the pager's fragments, since the adapter receives
     * this list through setTitles.
     */
    private List<String> tabTitles;
    /**
     * Holds 1 or 2: initOverlayParams sets it to 1, and toggleOption flips it, choosing which icon
     * the option button shows.
     */
    private int optionState;
    /**
     * Stays false until the loaded description proves taller than 40, and until then
     * toggleDescription does nothing.
     */
    boolean descriptionExpandable = false;
    private boolean descriptionCollapsed = true;
    /**
     * Captured once on the first layout pass and used as the collapsed baseline; they stay 0 if
     * the description is toggled before that pass.
     */
    int appBarHeight;
    int descriptionHeight;
    int toolbarHeight;

    CategoryBean eventBean;

    /**
     * The bean is stored under "specialEventBean", the same key initOverlayParams reads, so the
     * two strings must stay identical.
     */
    public static SpecialEventDetailFragment newInstance(CategoryBean eventBean) {
        SpecialEventDetailFragment fragment = new SpecialEventDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("specialEventBean", eventBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_event;
    }

    @Override
     protected void initViews() {
        initOverlayParams();
        addOverlay();
    }

    /**
     * A width capped at AT_MOST with an UNSPECIFIED height makes the WebView report the full
     * height of its content rather than its current layout height. toggleDescription uses this to
     * size the expanded header.
     */
    private int measureContentHeight(WebView webView, int screenWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        webView.measure(widthMeasureSpec, heightMeasureSpec);
        return webView.getMeasuredHeight();
    }

    private void initOverlayParams() {
        if (this.getArguments() != null) {
            eventBean = this.getArguments().getParcelable("specialEventBean");
        }
        // A missing or empty title shows an error toast, pops this fragment off the back stack and
        // skips the rest of the setup.
        if (eventBean == null || eventBean.getTitle() == null || eventBean.getTitle().equals("")) {
            CustomToast.makeText(WadoApplication.context, R.string.msg_get_event_error, 0).show();
            getFragmentManager().popBackStack();
            return;
        }
        // This must come after the null check, because removeOverlay dereferences eventBean for
        // the banner, HTML, title and status.
        removeOverlay();
        List<TopicCategoryFragment> fragments = new ArrayList<>();
        // The fragment order must match the tab titles added below: with choiceness enabled the
        // pages are choiceness, new, hot; otherwise new, hot. The last argument is the page's
        // index in each case.
        if (eventBean.isChoicenessEnable()) {
            fragments.add(TopicCategoryFragment.newInstance(eventBean.getTitle(), 1L, 3, "", true, 0));
            fragments.add(TopicCategoryFragment.newInstance(eventBean.getTitle(), 1L, 1, "", true, 1));
            fragments.add(TopicCategoryFragment.newInstance(eventBean.getTitle(), 1L, 2, "", true, 2));
        } else {
            fragments.add(TopicCategoryFragment.newInstance(eventBean.getTitle(), 1L, 1, "", true, 0));
            fragments.add(TopicCategoryFragment.newInstance(eventBean.getTitle(), 1L, 2, "", true, 1));
        }
        TopicCategoryPagerAdapter topicCategoryPagerAdapter = new TopicCategoryPagerAdapter(fragments, getChildFragmentManager());
        mTopicViewPager.setAdapter(topicCategoryPagerAdapter);
        //开启缓存
        mTopicViewPager.setOffscreenPageLimit(3);
        optionState = 1;
        // Each listener removes itself first, so the height is taken from the first layout, before
        // any expansion changes it.
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                appBarHeight = mAppBarLayout.getHeight();
            }
        });

        mEventDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mEventDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                descriptionHeight = mEventDescription.getHeight();
            }
        });

        mToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mToolbarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                toolbarHeight = mToolbarLayout.getHeight();
            }
        });

        // Only the three-tab layout gets a fixed 180dp width; the two-tab layout keeps its width
        // from the XML.
        if (eventBean.isChoicenessEnable()) {
            ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(180.0F);
            mTabLayout.setLayoutParams(layoutParams);
        }
        tabTitles = new ArrayList<>();
        if (eventBean.isChoicenessEnable()) {
            tabTitles.add(getString(R.string.event_tab_choiceness));
            tabTitles.add(getString(R.string.event_tab_new));
            tabTitles.add(getString(R.string.event_tab_hot));
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(2)));
        } else {
            tabTitles.add(getString(R.string.event_tab_new));
            tabTitles.add(getString(R.string.event_tab_hot));
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
        }
        topicCategoryPagerAdapter.setTitles(tabTitles);
        // Fixed mode gives every tab an equal share of the tab layout's width instead of
        // scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //TabLayout与Viewpager建立联系
        mTabLayout.setupWithViewPager(mTopicViewPager);
    }

    private void addOverlay() {
        // The description's click listener reaches the default branch of onClick, because that id
        // has no case. Expanding from the description body is done by the touch listener below
        // instead.
        mDescriptionMore.setOnClickListener(this);
        mEventDescription.setOnClickListener(this);
        // The ripple views call onClick only after their animation completes, so the same switch
        // handles taps, with duplicate-tap filtering there.
        mEventRunningRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                SpecialEventDetailFragment.this.onClick(mEventRunningRipple);
            }
        });
        mToolbarOptionRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                SpecialEventDetailFragment.this.onClick(mToolbarOptionRipple);
            }
        });
        mToolbarBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                SpecialEventDetailFragment.this.onClick(mToolbarBackRipple);
            }
        });

        // The listener returns false, so the WebView still receives every event. Each ACTION_UP
        // toggles the description and records a tracking click.
        mEventDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.fragment_topic_event_description) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        toggleDescription();
                        EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_查看更多描述");
                    }
                }
                return false;
            }

        });

        // Selecting a tab moves the pager itself and posts the new index as a PageEvent. The
        // tracking label depends on the layout: index 0 means choiceness when it is enabled, and
        // new otherwise.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTopicViewPager.setCurrentItem(tab.getPosition());
                BusProvider.getMainBus().post(new PageEvent(tab.getPosition()));
                if (eventBean.isChoicenessEnable()) {
                    switch (tab.getPosition()) {
                        case 0:
                            EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_精选点击");
                            break;
                        case 1:
                            EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_最新点击");
                            break;
                        case 2:
                            EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_最热点击");
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (tab.getPosition()) {
                        case 0:
                            EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_最新点击");
                            break;
                        case 1:
                            EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_最热点击");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Requests the banner at two thirds by one half of the screen width; for example, a 1080px
     * screen asks for 720 by 540.
     */
    private void removeOverlay() {
        ThumbnailLoader.create(mEventImage, eventBean.getSpecialBanner()).
                setAutoSize(true).setAutoRotate(false).setRequestSize(WadoApplication.screenWidth * 2 / 3,
                WadoApplication.screenWidth / 2).start();
        // A style rule forcing a 12px body font is prepended to the event's HTML. The content is
        // loaded with no base URL.
        mEventDescription.loadDataWithBaseURL(null, "<style>body { font-size: 12px; }</style>" + eventBean.getSpecialContentHtml(), "text/html", "utf-8", null);
        mToolbarTitle.setText("#".concat(eventBean.getTitle()));
        // The join button is shown only when the special status is exactly 1; any other value
        // removes it from layout.
        mEventRunningRipple.setVisibility(eventBean.getSpecialStatus() == 1 ? View.VISIBLE : View.GONE);
        mEventDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The content height is read 300 after the page finishes. The fragment may be
                // detached or its views unbound by then, hence the isAdded and null checks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && mDescriptionMore != null) {
                            // Both sides go through dp2px, so this amounts to content height < 40.
                            // Short content hides the expander without taking up layout space
                            // (INVISIBLE), and taller content marks the description expandable.
                            if (mEventDescription != null && DensityUtils.dp2px(mEventDescription.getContentHeight()) < DensityUtils.dp2px(40.0F)) {
                                mDescriptionMore.setVisibility(View.INVISIBLE);
                            } else {
                                descriptionExpandable = true;
                                mDescriptionMore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, 300L);
            }
        });

        // Runs once on the first layout, sliding the app bar up from its own measured height over
        // 500.
        mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewHelper.animateSlideUpFrom(mAppBarLayout, 500, mAppBarLayout.getHeight());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView's children are cleared and the view is destroyed before the superclass tears
        // down the view.
        if (mEventDescription != null) {
            mEventDescription.removeAllViews();
            mEventDescription.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Expanding sets the description to WRAP_CONTENT and grows both the app bar and the toolbar by
     * its extra height. For example, appBarHeight 600, descriptionHeight 120 and a measured 400
     * give an app bar of 880 and a toolbar of toolbarHeight + 280. Collapsing restores the
     * captured heights.
     */
    final void toggleDescription() {
        if (descriptionExpandable) {
            if (descriptionCollapsed) {
                // The cast requires the description's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEventDescription.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mEventDescription.setLayoutParams(layoutParams);
                mDescriptionMoreIcon.setBackgroundResource(R.drawable.icon_arrow_up);
                mDescriptionMorePrompt.setText(R.string.custom_web_up);
                descriptionCollapsed = false;

                // The measuring width is the screen width minus 22dp, which should match the
                // horizontal space the description actually has.
                int differenceHeight = measureContentHeight(mEventDescription, WadoApplication.screenWidth - DensityUtils.dp2px(22.0F)) - descriptionHeight;
                ViewGroup.LayoutParams mAppBarLayoutLayoutParams = mAppBarLayout.getLayoutParams();
                mAppBarLayoutLayoutParams.height = appBarHeight + differenceHeight;
                mAppBarLayoutLayoutParams.width = WadoApplication.screenWidth;
                mAppBarLayout.setLayoutParams(mAppBarLayoutLayoutParams);

                ViewGroup.LayoutParams mToolbarLayoutLayoutParams = mToolbarLayout.getLayoutParams();
                mToolbarLayoutLayoutParams.height = toolbarHeight + differenceHeight;
                mToolbarLayoutLayoutParams.width = WadoApplication.screenWidth;
                mToolbarLayout.setLayoutParams(mToolbarLayoutLayoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEventDescription.getLayoutParams();
                // The collapsed height uses the same 40dp threshold that decides in onPageFinished
                // whether the description is expandable.
                layoutParams.height = DensityUtils.dip2px(getActivity(), 40.0f);
                mEventDescription.setLayoutParams(layoutParams);
                mDescriptionMoreIcon.setBackgroundResource(R.drawable.icon_arrow_down);
                mDescriptionMorePrompt.setText(R.string.show_all_text);
                descriptionCollapsed = true;

                ViewGroup.LayoutParams mAppBarLayoutLayoutParams = mAppBarLayout.getLayoutParams();
                mAppBarLayoutLayoutParams.height = appBarHeight;
                mAppBarLayoutLayoutParams.width = WadoApplication.screenWidth;
                mAppBarLayout.setLayoutParams(mAppBarLayoutLayoutParams);

                ViewGroup.LayoutParams mToolbarLayoutLayoutParams = mToolbarLayout.getLayoutParams();
                mToolbarLayoutLayoutParams.height = toolbarHeight;
                mToolbarLayoutLayoutParams.width = WadoApplication.screenWidth;
                mToolbarLayout.setLayoutParams(mToolbarLayoutLayoutParams);

                mAppBarLayout.setExpanded(true, false);//收起描述之后强制AppBar展开
            }
        }
    }

    /**
     * Any other state leaves the icon unchanged. The MessageEvent with the title is posted on
     * every call, whichever way the icon switched.
     */
    private void toggleOption() {
        if (optionState == 1) {
            mToolbarOption.setImageResource(R.drawable.icon_info_unsub);
            optionState = 2;
        } else if (optionState == 2) {
            mToolbarOption.setImageResource(R.drawable.icon_more);
            optionState = 1;
        }
        BusProvider.getMainBus().post(new MessageEvent(eventBean.getTitle()));

    }

    @Override
    public void onClick(View v) {
        // The three ripple actions drop rapid repeated taps on the same id. The description
        // expander has no such guard, so each tap toggles it.
        switch (v.getId()) {
            case R.id.fragment_topic_event_toolbar_back_ripple:
                if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.fragment_topic_event_toolbar_option_ripple:
                if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    toggleOption();
                }
                break;
            case R.id.fragment_topic_event_running_ripple:
                if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                    // The popup is centred over rootView and receives HomeFragment.instance and
                    // the event title.
                    new PopupMenuBuilder(getActivity()).setFragment(HomeFragment.instance).setTopicTitle(eventBean.getTitle()).build()
                            .showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_立即参加");
                }
                break;
            case R.id.fragment_topic_event_description_more_layout:
                toggleDescription();
                EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动详情_查看更多描述");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show of this fragment is posted as a VisibilityEvent carrying the hidden
        // flag.
        BusProvider.getMainBus().post(new VisibilityEvent(hidden));
    }

}
