/*
 * Shows a paged, pull-to-refresh list of VIP users, lets the user follow them and jumps to a user
 * or topic detail page. The list presenter returns full and paged results, the follow presenter
 * reports follow success, and subscribed bus events start follows, navigation and follow-state
 * refreshes. Results are copied into one list shared with the adapter. The first load is posted
 * 500 later for page 0, pages of 20 follow, and pageNo names the next page, reset to 1 after each
 * full load.
 */
package com.belratro.wado.ui.discover;

import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.FollowEvent2;
import com.belratro.wado.common.Bus.event.OffsetEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.PositionedEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.listener.feed.UserGridView;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.discover.VipUserContract;
import com.belratro.wado.presenter.discover.VipUserPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.hot.HotPeopleListAdapter;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.XListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class VipUserFragment extends BaseFragment implements UserGridView, FollowCountView, OnLoadListener {
  private static final String TAG = VipUserFragment.class.getSimpleName();
  @BindView(R.id.ui_global_top_bar) TopBar mTopbar;
  @BindView(R.id.ui_global_swipe_fresh) RefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.user_listview) XListView mUserListView;

  private PeopleFollowPresenter followPresenter;
  VipUserContract presenter;
  HotPeopleListAdapter adapter;
  /**
   * Starts at 1 and only ever becomes 1 again or grows by one, so it never drops below 1 in this
   * class.
   */
  private int pageNo;
  /**
   * Shared with the adapter by reference, so it is changed only in place.
   */
  private List<UserBean> userList;

  public VipUserFragment() {
    // Required empty public constructor
    pageNo = 1;
  }

  private void initData() {
    userList = new ArrayList<>();
    adapter = new HotPeopleListAdapter(userList, 1);
    mUserListView.setAdapter(adapter);
    mSwipeRefreshLayout.setOnLoadListener(this);
    mSwipeRefreshLayout.setChildView(mUserListView);
    presenter = new VipUserPresenter(this);
    // The follow presenter is given this fragment as its callback view and the class's simple
    // name.
    followPresenter = new PeopleFollowPresenterImpl(this, getClass().getSimpleName());
  }

  private void bindListeners() {
    mTopbar.setTopBarClickListener(new TopBarClickListener() {
      @Override
      public void onTitleClick() {

      }

      @Override
      public void onRightClick() {

      }

      @Override
      public void onLeftClick() {
        getFragmentManager().popBackStack();
      }
    });

    mUserListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change stops item animation in the adapter.
        adapter.setAnimateItems(false);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });
  }


  /**
   * Clears both refresh and load-more indicators, printing and swallowing any exception.
   */
  private void stopRefreshing() {
    try {
      mSwipeRefreshLayout.setDataRefreshing(false);
      mSwipeRefreshLayout.setLoading(false);
    } catch (Exception e) {
      e.printStackTrace();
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
    // Requires an attached activity and a visible fragment.
    return getActivity() != null && this.isVisible();
  }

  @Override
  public void clearState() {
    try {
      stopRefreshing();
      mUserListView.setPullLoadEnable(false);
      // Because pageNo is always at least 1 here, the end-of-list tip shows on every call; a null
      // pointer in this block is ignored.
      if (pageNo > 0)
        CustomToast.makeText(WadoApplication.getAppContext(), R.string.page_end_tip, Toast.LENGTH_SHORT).show();
    } catch (NullPointerException e) {
      // ignore NullPointerException
    }
  }


  @Override
  public void setFollowerCount(long userId, int public_follow) {}

  @Override
  public void setFollowCount(long userId, int position) {
    // The follow result is applied only if the row at that position still holds the same user id,
    // so a list refreshed between the follow request and this callback is left untouched.
    if (userId > 0 && userList != null && userList.size() > 0 && position >= 0 && position < userList.size() && userList.get(position) != null && userList.get(position).getUserInfoId() == userId) {
      userList.get(position).setIsFollowing(1);
      adapter.notifyDataSetChanged();
      CustomToast.makeText(WadoApplication.appContext, R.string.follow_success, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showUsers(List<UserBean> userBeans) {
    stopRefreshing();
    // A null result still stops the indicators but keeps the current list and page number.
    if (userBeans != null) {
      userList.clear();
      userList.addAll(userBeans);
      adapter.notifyDataSetChanged();
      pageNo = 1;
    }
  }

  @Override
  public void showUsersPage(List<UserBean> users, int pageNo) {
    // A page that does not match the expected number is dropped and the indicators are left as
    // they are; a matching page is appended and the next page number advances.
    if (pageNo == this.pageNo) {
      stopRefreshing();
      userList.addAll(users);
      adapter.notifyDataSetChanged();
      this.pageNo++;
    }
  }

  @Override
  public void removeOverlay() {
    // Only the refresh indicators are reset.
    stopRefreshing();
  }

  @Override
  public void onLoadMore() {
    // Pages hold 20 users each.
    presenter.loadVipUsers(pageNo, 20);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_discover_vip_user;
  }

  @Override
  public void showToast(String s) {
    stopRefreshing();
    CustomToast.makeText(WadoApplication.getAppContext(), s, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void initViews() {
    initData();
    bindListeners();
    // The first load is posted 500 later on this thread's handler and asks for page 0; showUsers
    // then sets the next page to 1.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        presenter.loadVipUsers(0, 20);
      }
    }, 500);
  }

  @Override
  public void showError(String errorMessage) {
    CustomToast.makeText(WadoApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onRefresh() {
    // Returns early if called before initViews has created the presenter or after the list view
    // was unbound.
    if (presenter == null || mUserListView == null) {
      return;
    }
    try {
      presenter.loadVipUsers(0, 20);
      mUserListView.setPullLoadEnable(true);
    } catch (NullPointerException e) {
      AppLogger.warn(TAG, "", e);
    }
  }


  @Override
  public Context getContext() {
    return getActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detach();
    }
    // Both presenters are detached, each only if it was created.
    if (followPresenter != null)
      followPresenter.detach();
  }

  @Override
  public void onDestroyView() {
    // Clears the load and top-bar listeners before the views are destroyed.
    mSwipeRefreshLayout.setOnLoadListener(null);
    mTopbar.setTopBarClickListener(null);
    super.onDestroyView();
  }

  @Subscribe
  public void onFollowOther(FollowEvent2 event) {
    // Only events with a positive user id and source type 1 start a follow; the outcome comes back
    // through setFollowCount with the same position.
    if (event != null && event.userId > 0 && event.sourceType == 1) {
      followPresenter.follow(event.userId, event.position);
      EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_挖逗红人_红人_关注");
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      // Hidden: the adapter recycles the list's views. Shown again: the rows rebind.
      if (adapter != null)
        adapter.recycleViews(mUserListView);
    } else {
      if (adapter != null)
        adapter.notifyDataSetChanged();
    }
  }

  @Subscribe
  public void onJumpToPeopleDetail(OffsetEvent event) {
    // Only events with a positive id and type 1 open the user page.
    if (event != null && event.id > 0 && event.type == 1) {
      PeopleDetailsFragment.loadUser(this, event.id);
      EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_挖逗红人_红人点击");
    }
  }

  @Subscribe
  public void onJumpToTopicDetail(PositionedEvent event) {
    // Only events with a positive id and a position field equal to 1 open the topic page.
    if (event != null && event.id > 0 && event.position == 1) {
      TopicDetailFragment.open(this, event.id);
      EventTracker.track("clickCountFormal", "clickPlace", "发现_热门用户_挖逗红人_红人_话题点击");
    }
  }

  @Subscribe
  public void onRefreshFollowState(PositionEvent event) {
    // Follow-state updates are applied only while the fragment is visible and its list and adapter
    // exist.
    if (event != null && isVisible() && mUserListView != null && adapter != null) {
      adapter.updateFollowState(mUserListView, event.topicId, event.selected);
    }
  }
}
