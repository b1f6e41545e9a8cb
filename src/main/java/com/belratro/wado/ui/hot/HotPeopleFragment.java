/*
 * Builds a pull-to-refresh screen with a paged user list and a header strip of featured users.
 * initViews sets up the views, adapters and presenters, then after 500 ms asks the user presenter
 * for nine header users and for page 0 of the list. Results arrive through the view callbacks:
 * refreshUsers fills the header strip, while showUsers and appendUsers fill the list and move the
 * page counter that onLoadMore sends. Otto subscriptions handle follow requests, jumps to detail
 * pages and follow-state updates. onDestroyView detaches both presenters and clears the listeners.
 */
package com.belratro.wado.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.category.UserListView;
import com.belratro.wado.common.Bus.event.FollowEvent2;
import com.belratro.wado.common.Bus.event.OffsetEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.PositionedEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.dialog.UserListPresenter;
import com.belratro.wado.dialog.UserListPresenterImpl;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.discover.VipUserFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListViewCommonStickyHeader;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: HotPeopleFragment
 * @Description: 热门红人
 */
public class HotPeopleFragment extends BaseFragment implements View.OnClickListener,
        UserListView, FollowCountView, OnLoadListener {
    private static final String TAG = HotPeopleFragment.class.getSimpleName();

    /**
     * 返回按钮
     */
    @BindView(R.id.return_ripple)
    RippleView mReturnRipple;

    /**
     * 热门列表
     */
    @BindView(R.id.hot_category_listview)
    FixedHeaderListView mHotCategoryListView;

    /**
     * 下拉刷新容器
     */
    @BindView(R.id.refresh_layout)
    RefreshLayout mSwipeRefreshLayout;

    /**
     * 更多红人热点
     */
    RippleView mMoreRipple;

    /**
     * 热门红人列表（Horizontal）
     */
    CustomRecyclerView mHeaderRecyclerView;

    /**
     * Holds headerUsers by reference, so refreshUsers changes that list in place and then notifies
     * this adapter.
     */
    private HotPeopleAdapter headerAdapter;

    /**
     * listHeaderView
     */
    private XListViewCommonStickyHeader headerView;

    UserListPresenter peoplePresenter;
    private PeopleFollowPresenter followPresenter;

    /**
     * Counts the pages loaded so far and is also the index of the next page. It starts at 0,
     * showUsers resets it to 1, and each appendUsers adds one. For example, after showUsers it is
     * 1, so onLoadMore calls loadUsers(1), and a successful append makes it 2.
     */
    private int page = 0;

    /**
     * Backs the header strip; it is cleared and refilled, never reassigned, so headerAdapter keeps
     * seeing the same list.
     */
    List<UserBean> headerUsers;
    private TextView mHeaderTitle;
    private TextView mHeaderHint;
    /**
     * Backs listAdapter in the same way: showUsers and appendUsers change its contents and then
     * notify.
     */
    private List<UserBean> users;
    HotPeopleListAdapter listAdapter;

    /**
     * Returns a new instance of this fragment for the given city.
     */
    public static HotPeopleFragment newInstance(String city, int type) {
        // The city and type are saved in the fragment arguments so they survive re-creation; this
        // class's code does not read them.
        HotPeopleFragment fragment = new HotPeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_people;
    }

    @Override
    protected void initViews() {
        viewReady = true;
        // If setup throws, the error is only logged and the presenters may stay null, which is why
        // the delayed load below checks for null.
        try {
            initView();
            setListeners();
        } catch (Exception e) {
            AppLogger.verbose(TAG, "init view fail", e);
        }
        // The overlay stays until hideLoading or appendUsers hides it.
        showOverlay();

        // begin load data
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && peoplePresenter != null) {
                    // Header users are requested from offset 0 with 9 as the second argument, and
                    // the list starts from page 0.
                    peoplePresenter.requestUsers(0, 9);
                    peoplePresenter.loadUsers(0);
                }
            }
        }, 500);
    }

    /**
     * 打开用户详情
     */
    private void openPeopleDetail(long userid) {
        PeopleDetailsFragment.loadUser(this, userid);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Both lists must exist before the adapters that capture them are built below.
        users = new ArrayList<>();
        headerUsers = new ArrayList<>();
        findHeaderViews();
        listAdapter = new HotPeopleListAdapter(users);
        mHotCategoryListView.setAdapter(listAdapter);

        mHotCategoryListView.setScrollingCacheEnabled(false);
        mHotCategoryListView.setAnimationCacheEnabled(false);

        // Pull-down and load-more gestures on the refresh layout reach onRefresh and onLoadMore.
        mSwipeRefreshLayout.setOnLoadListener(this);
        mSwipeRefreshLayout.setChildView(mHotCategoryListView);

        mHotCategoryListView.setPullRefreshEnable(true);

        // presenter
        peoplePresenter = new UserListPresenterImpl(this);
        followPresenter = new PeopleFollowPresenterImpl(this, this.getClass().getSimpleName());
    }

    private void findHeaderViews() {
        // The header belongs to the list view rather than to the fragment layout, so its children
        // are looked up by hand instead of bound by ButterKnife.
        headerView = mHotCategoryListView.getHeaderView();
        mMoreRipple = (RippleView) headerView.findViewById(R.id.more_ripple);
        mHeaderTitle = (TextView) headerView.findViewById(R.id.title_text);
        mHeaderHint = (TextView) headerView.findViewById(R.id.text_hint);
        mHeaderRecyclerView = (CustomRecyclerView) headerView.findViewById(R.id.rv_hot_users);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mHeaderRecyclerView.setLayoutManager(layoutManager);
        // The Context argument is passed, but the adapter's constructor keeps only the list.
        headerAdapter = new HotPeopleAdapter(getActivity(), headerUsers);
        mHeaderRecyclerView.setAdapter(headerAdapter);
    }

    private void setListeners() {
        // Both ripple listeners go through onClick, so they share its rapid-tap guard and its id
        // switch.
        mReturnRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mReturnRipple);
            }
        });

        mMoreRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mMoreRipple);
            }
        });

        headerAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // getChildLayoutPosition returns -1 for a view without a layout position, and the
                // bounds check drops that case and any index past headerUsers.
                int childLP = mHeaderRecyclerView.getChildLayoutPosition(view);
                if (childLP >= 0 && childLP < headerUsers.size()) {
                    if (headerUsers.get(childLP) != null) {
                        openPeopleDetail(headerUsers.get(childLP).getUserInfoId());

                        EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_红人点击");
                    }
                }
            }
        });


        mHotCategoryListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state turns item animation off in the list adapter.
                listAdapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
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
        // The fragment counts as active only while it is attached to an activity and visible.
        return (getActivity() != null && isVisible());
    }

    @Override
    public void clearState() {
        // Once the presenter signals there is nothing more to load, the spinners stop and
        // load-more is turned off. The no-more toast appears only if at least one page was already
        // shown. A null pointer from views that are already gone is ignored.
        try {
            stopRefreshing();

            mHotCategoryListView.setPullLoadEnable(false);
            if (page > 0) {
                CustomToast.makeText(WadoApplication.getAppContext(), R.string.subscription_no_more, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onRefresh() {
        // begin load data
        peoplePresenter.requestUsers(0, 9);
        peoplePresenter.loadUsers(0);
        mHotCategoryListView.setPullLoadEnable(true);
    }

    @Override
    public void setFollowCount(long userId, int count) {
        // count is used as an index into users, and the update runs only if that entry exists and
        // has the same user id. For example, with 5 users and count 3, user 3 is marked as
        // followed only if its id equals userId, so a stale index after a reload is ignored.
        if (userId > 0 && users != null && users.size() > 0
                && count >= 0 && count < users.size() && users.get(count) != null
                && users.get(count).getUserInfoId() == userId) {

            users.get(count).setIsFollowing(1);
            listAdapter.notifyDataSetChanged();

            CustomToast.makeText(WadoApplication.appContext,
                    R.string.attention_success,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFollowerCount(long userId, int count) {

    }

    @Override
    public void showUsers(List<UserBean> data) {
        // A new first page replaces the whole list and sets page to 1, so the next load-more asks
        // for page 1.
        users.clear();
        page = 1;
        users.addAll(data);
        mHeaderHint.setVisibility(View.VISIBLE);
        listAdapter.notifyDataSetChanged();
        stopRefreshing();
    }

    @Override
    public void appendUsers(List<UserBean> data) {
        hideOverlay();
        page++;
        users.addAll(data);
        listAdapter.notifyDataSetChanged();
        stopRefreshing();
    }

    @Override
    public void refreshUsers(List<UserBean> data) {
        // A null result leaves the header unchanged. An empty result collapses the header content
        // to height 0 and keeps the old headerUsers. A non-empty result restores headerHeight and
        // replaces headerUsers.
        if (data == null) {
            return;
        }
        try {
            if (data.size() == 0) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llp.height = 0;
                headerView.headerContent.setLayoutParams(llp);
            } else {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                llp.height = headerView.headerHeight;
                headerView.headerContent.setLayoutParams(llp);
                headerUsers.clear();
                headerUsers.addAll(data);
                mMoreRipple.setVisibility(View.VISIBLE);
                mHeaderTitle.setVisibility(View.VISIBLE);
                headerAdapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void showError(String message) {
        // Unlike showToast, this leaves the refresh and load-more indicators as they are.
        CustomToast.makeText(WadoApplication.getAppContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showToast(String message) {
        stopRefreshing();

        CustomToast.makeText(WadoApplication.getAppContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public Context getContext() {
        // Returns the activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void onLoadMore() {
        // Sends the page counter as the next page index; appendUsers advances it once the data
        // arrives.
        peoplePresenter.loadUsers(page);
    }

    @Override
    public void removeOverlay() {
        stopRefreshing();
    }

    @Override
    public void onDestroyView() {
        // The presenters are detached first so late results do not reach views that are being
        // destroyed. The listeners that refer back to this fragment are cleared before super.
        if (peoplePresenter != null) {
            peoplePresenter.detach();
        }
        if (followPresenter != null) {
            followPresenter.detach();
        }
        // 取消listener
        mSwipeRefreshLayout.setOnLoadListener(null);
        headerAdapter.setItemClickListener(null);
        mReturnRipple.setOnRippleCompleteListener(null);
        mMoreRipple.setOnRippleCompleteListener(null);
        super.onDestroyView();
    }

    private void stopRefreshing() {
        // May run when the views are already gone, so any exception is only printed.
        try {
            mSwipeRefreshLayout.setDataRefreshing(false);
            mSwipeRefreshLayout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap on the same view id in quick succession is ignored.
        if (ConstellationUtils.isRapidDuplicateTap(v.getId())) return;
        switch (v.getId()) {
            case R.id.return_ripple:
                getFragmentManager().popBackStack();
                break;
            case R.id.more_ripple:
                // Opens VipUserFragment in the activity content container, using the default
                // animation.
                FragmentNavigator.jumpToFragmentDefaultAnim(
                        getFragmentManager(),
                        R.id.activity_content,
                        new VipUserFragment(),
                        this,
                        "",
                        0
                );

                EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_查看更多红人");

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onFollowOther(FollowEvent2 event) {
        if (event != null) {
            // Only events with a positive user id and source type 2 are handled here; the event's
            // position goes to the follow presenter together with the id.
            if (event.userId > 0 && event.sourceType == 2) {
                followPresenter.follow(event.userId, event.position);

                EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_活跃用户关注");
            }
        }
    }

    /**
     * 打开用户详情页面
     */
    @Subscribe
    public void onJumpToPeopleDetail(OffsetEvent event) {
        if (event != null) {
            // Only events with a positive id and type 2 open the user detail page.
            if (event.id > 0 && event.type == 2) {
                PeopleDetailsFragment.loadUser(this, event.id);

                EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_活跃用户点击");
            }
        }
    }

    /**
     * 打开话题详情页面
     */
    @Subscribe
    public void onJumpToTopicDetail(PositionedEvent event) {
        if (event != null) {
            // Only events with a positive id and position 2 open the topic detail page.
            if (event.id > 0 && event.position == 2) {
                TopicDetailFragment.open(this, event.id);

                EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_活跃用户_话题点击");
            }
        }
    }

    @Subscribe
    public void onRefreshFollowState(PositionEvent event) {
        if (event != null) {
            // The follow state changes only while this fragment is visible and the list and its
            // adapter exist.
            if (isVisible() && mHotCategoryListView != null && listAdapter != null) {
                listAdapter.updateFollowState(mHotCategoryListView, event.topicId, event.selected);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the list adapter recycles the list's views. When it is
        // shown again, the adapter is notified, 300 ms later on small screens and at once
        // otherwise.
        if (hidden) {
            if (listAdapter != null) {
                listAdapter.recycleViews(mHotCategoryListView);
            }
        } else {
            if (ConstellationUtils.isSmallScreen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                    }
                }, 300);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
