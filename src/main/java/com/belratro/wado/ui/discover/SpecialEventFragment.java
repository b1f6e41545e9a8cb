/*
 * Shows a paged, pull-to-refresh list of special-event categories and opens the detail screen for
 * a chosen one. The presenter pushes results back through the view callbacks, and the fragment
 * copies them into one list that it shares with the adapter. pageNo tracks the next page to ask
 * for: it is 0 before the first result, is set to 1 when page 0 arrives and grows by one for each
 * accepted later page. Views must be bound before initViews runs, because setup reads the bound
 * list and refresh layout.
 */
package com.belratro.wado.ui.discover;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.feed.CategoryView;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.presenter.discover.SpecialEventContract;
import com.belratro.wado.presenter.discover.SpecialEventPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class SpecialEventFragment extends BaseFragment implements CategoryView, OnLoadListener {
  private static final String TAG = SpecialEventFragment.class.getSimpleName();
  @BindView(R.id.event_top_bar) TopBar mTopbar;
  @BindView(R.id.ui_global_swipe_fresh) RefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.event_listview) XListView mEventListView;

  private SpecialEventContract presenter;
  SpecialEventAdapter adapter;
  /**
   * The adapter holds this same list, so it is only ever changed in place (cleared and refilled),
   * never replaced.
   */
  private List<CategoryBean> categoryList;
  /**
   * Next page number to request; also tells clearState whether any page has loaded yet.
   */
  private int pageNo;

  public SpecialEventFragment() {
    // Required empty public constructor
    pageNo = 0;
  }

  private void initData() {
    // The presenter is created first because the adapter is handed it in its constructor.
    presenter = new SpecialEventPresenter(this);
    categoryList = new ArrayList<>();
    adapter = new SpecialEventAdapter(getActivity(), categoryList, presenter);
    mEventListView.setAdapter(adapter);
    mSwipeRefreshLayout.setOnLoadListener(this);
    mSwipeRefreshLayout.setChildView(mEventListView);
    // Starts with page 0; the result arrives later through showCategories.
    presenter.loadCategories(0);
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

    mEventListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change turns off adapter item animation for the rest of this view's
        // life.
        adapter.setAnimationEnabled(false);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });
  }

  /**
   * Resets both the pull-refresh and load-more indicators; a failure here is printed and
   * swallowed, for example when views are gone.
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
    // Active only when attached to an activity and currently visible.
    return getActivity() != null && isVisible();
  }

  @Override
  public void clearState() {
    try {
      stopRefreshing();
      mEventListView.setPullLoadEnable(false);
      // The end-of-list tip shows only after at least one page has loaded, so an empty first
      // response clears quietly; a null pointer anywhere in this block is ignored.
      if (pageNo > 0)
        CustomToast.makeText(WadoApplication.getAppContext(), R.string.page_end_tip, Toast.LENGTH_SHORT).show();
    } catch (NullPointerException e) {
      // ignore NullPointerException
    }
  }


  @Override
  public void onRefresh() {
    // Reloads from page 0 and re-enables pull-to-load, which clearState may have switched off.
    presenter.loadCategories(0);
    mEventListView.setPullLoadEnable(true);
  }

  @Override
  public void selectCategory(int position) {
    // Only in-range positions whose category has title type -1 open the detail screen; any other
    // tap is ignored.
    if (position >= 0 && position < categoryList.size() && categoryList.get(position).getTitleType() == -1) {
      FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.activity_main_frame_fragment, SpecialEventDetailFragment.newInstance(categoryList.get(position)), this, categoryList.get(position).getTitle(), 0x00);
      EventTracker.track("clickCountFormal", "clickPlace", "发现_专题活动_活动点击");
      EventTracker.track("specialEventCount", "itemChoose", "发现_专题活动点击_" + categoryList.get(position).getTitle());
    }
  }

  @Override
  public void showCategories(List<CategoryBean> categories) {
    stopRefreshing();
    this.categoryList.clear();
    this.categoryList.addAll(categories);
    // After a full reload the next page to fetch is 1.
    pageNo = 1;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showCategoriesPage(List<CategoryBean> categories, int pageNo) {
    stopRefreshing();
    // A page is appended only if it is the one expected, for example with pageNo 2 a late page 1
    // is dropped, which also discards stale pages that arrive after a refresh.
    if (this.pageNo == pageNo) {
      this.categoryList.addAll(categories);
      this.pageNo++;
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoadMore() {
    // Asks for the page pageNo currently names; the response is matched against it in
    // showCategoriesPage.
    presenter.loadCategories(pageNo);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_discover_event;
  }

  @Override
  public void showToast(String s) {
    stopRefreshing();
    CustomToast.makeText(WadoApplication.getAppContext(), s, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void initViews() {
    // Data setup runs first because the scroll listener uses the adapter it creates.
    initData();
    bindListeners();
  }

  @Override
  public void showError(String errorMessage) {
    // Unlike showToast, this leaves the refresh indicators as they are.
    CustomToast.makeText(WadoApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
  }

  @Override
  public Context getContext() {
    return getActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // The presenter is detached only if initViews ever created it.
      presenter.detach();
    }
  }

  @Override
  public void onDestroyView() {
    // Listeners are cleared before the views are torn down so callbacks do not reach a fragment
    // without views.
    mSwipeRefreshLayout.setOnLoadListener(null);
    mEventListView.setOnItemClickListener(null);
    mTopbar.setTopBarClickListener(null);
    mEventListView.setOnScrollListener(null);
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
       // When hidden, the adapter releases images held by the list; when shown again,
       // notifyDataSetChanged rebinds the rows so they load again.
       if (adapter != null)
         adapter.releaseImages(mEventListView);
    } else {
      if (adapter != null)
        adapter.notifyDataSetChanged();
    }
  }
}
