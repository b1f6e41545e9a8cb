/*
 * Shows the discover feed as a three-column grid with a full-width header, pull-to-refresh, paging
 * and a top bar that slides away while scrolling. Setup is lazy: once both the view-ready and
 * user-visible flags hold, onLazyLoad builds the lists, presenter, adapter, layout and refresh
 * header, then wires the listeners. The presenter calls back into showBius, showUserBius,
 * showAdvertisements, clearState and showToast. lastBiuId carries the id of the last loaded item
 * as a paging cursor and is reset to 0 on refresh. When no data arrives, the last saved list is
 * read back from BeanCache, and Otto subscriptions react to home refresh taps, tab switches and
 * follow events.
 */
package com.belratro.wado.ui.discover;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.reflect.TypeToken;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.ClickEvent;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.presenter.discover.DiscoverHomeContract;
import com.belratro.wado.presenter.discover.DiscoverHomePresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.hot.HotCategoryHomeFragment;
import com.belratro.wado.ui.hot.HotPeopleFragment;
import com.belratro.wado.ui.main.HomeFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.search.SearchFragment;
import com.belratro.wado.ui.square.SquareChoiceCoverFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshAnimationDoujunHeader;
import com.belratro.wado.ui.widget.RefreshListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.listener.feed.BiuListView;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHomeFragment extends BaseFragment implements
		View.OnClickListener, ObservableScrollViewCallbacks, BiuListView, RefreshListener, PtrHandler {
	/**
	 * The bound view fields below are filled by DiscoverHomeFragment$$ViewBinder when the view is
	 * bound, so they are null before that.
	 */
	@BindView(R.id.home_discover_hotlist_rv)
	CustomRecyclerView mDiscoverHomeList;
	@BindView(R.id.discover_ptr_swip)
	PtrFrameLayout mSwipeRefresh;
	@BindView(R.id.discover_filter_bar)
	RelativeLayout mFilterBar;
	@BindView(R.id.filter_btn)
	ImageButton mFilterButton;
	@BindView(R.id.home_topBar_rl)
	RelativeLayout mHomeTopbar;
	@BindView(R.id.home_container)
	LinearLayout mHomeContainer;
	@BindView(R.id.filter_top_ripple_ly)
	RippleView mFilterRippleLy;
	static final String TAG = DiscoverHomeFragment.class.getSimpleName();

	/**
	 * Three-span grid manager; HeaderSpanSizeLookup reads its span count so the header fills a
	 * whole row.
	 */
	GridLayoutManager gridLayoutManager;
	private List<AdvertisementBean> advertisements;
	DiscoverHomeAdapter adapter;
	DiscoverHomeContract presenter;
	/**
	 * Feed items shown by the adapter; each change is made in place (clear, addAll, remove) and
	 * followed by an adapter notification, and the list is never reassigned after initViews3.
	 */
	List<BiuBean> beans;
	/**
	 * Paging cursor: the biu id of the last item in beans, passed to loadPage on load-more; 0
	 * means no page has been loaded, and ReloadTask restores it to 0.
	 */
	long lastBiuId = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_discover_home;
	}

	@Override
	protected void initViews() {

		// Only marks the view as bound; the real setup waits in onLazyLoad until the user-visible
		// flag is also set.
		viewReady = true;
		onLazyLoad();

	}

	/**
	 * Builds in dependency order: the lists before the adapter that takes them, and the adapter
	 * before the span lookup that queries it. It then requests the first page with cursor 0 and
	 * calls presenter.loadFallback.
	 */
	private void initViews3() {
		beans = new ArrayList<BiuBean>();

		advertisements = new ArrayList<AdvertisementBean>();
		presenter = new DiscoverHomePresenter(this);
		adapter = new DiscoverHomeAdapter(beans, advertisements, this);
		mDiscoverHomeList.setAdapter(adapter);
		gridLayoutManager = new GridLayoutManager(getActivity(), 3);
		gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
		mDiscoverHomeList.setLayoutManager(gridLayoutManager);
		mDiscoverHomeList.setItemAnimator(new DefaultItemAnimator());

		// The custom pull header is both the displayed header view and a registered UI handler, so
		// it receives the pull and refresh progress callbacks.
		RefreshAnimationDoujunHeader doujunHeader = new RefreshAnimationDoujunHeader(
				getContext());
		doujunHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mSwipeRefresh.setHeaderView(doujunHeader);
		mSwipeRefresh.addPtrUIHandler(doujunHeader);
		// Keeps horizontal swipes from starting a pull-to-refresh.
		mSwipeRefresh.disableWhenHorizontalMove(true);
		addGridDecoration(DensityUtils.dp2px(6.0F));
		
		presenter.loadPage(0);
		presenter.loadFallback();
	}

	private void addGridDecoration(final int spacing) {
		mDiscoverHomeList.addItemDecoration(new GridSpacingDecoration(this, spacing));
	}

	/**
	 * Must run after initViews3, because the adapter it configures is created there.
	 */
	private void bindListeners() {

		mFilterBar.setOnClickListener(this);
		adapter.setItemClickListener(new BiuItemClickListener(this));
		this.adapter.setHeaderClickListener(this);
		mDiscoverHomeList.setRecyclerViewLoadListener(this);
		mDiscoverHomeList.setObservableScrollViewCallbacks(this);
		mDiscoverHomeList.setPullLoadEnable(true);
		mSwipeRefresh.setPtrHandler(this);
		mFilterRippleLy.setOnRippleCompleteListener(new FilterRippleListener(this));

		mDiscoverHomeList.addOnScrollListener(new ScrollStateListener(this));

	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public void onClick(View v) {
		// Drops a second tap on the same view id that comes too quickly, so a double tap does not
		// push two fragments.
		if (ConstellationUtils.isRapidDuplicateTap(v.getId())) {
			return;
		}
		// Each case opens a new fragment in main_fragment_container through HomeFragment.instance
		// and then records a click event labelled for that entry; the header ids arrive here
		// through setHeaderClickListener.
		switch (v.getId()) {
		case R.id.discover_filter_bar:
			FragmentNavigator.jumpToFragment(getFragmentManager(),
					R.id.main_fragment_container,
					new SearchFragment(), HomeFragment.instance, R.anim.slide_top_up_enter,
					R.anim.slide_bottom_exit,
					R.anim.slide_top_enter, R.anim.slide_top_up_exit, "", 0);
			com.belratro.wado.common.utils.EventTracker
			.track("clickCountFormal",
					"clickPlace", "发现_搜索");
			break;
		case R.id.hot_people_layout:
			// 热门用户
			FragmentNavigator
					.jumpToFragmentDefaultAnim(getFragmentManager(),
							R.id.main_fragment_container, HotPeopleFragment
							.newInstance(null, 2), HomeFragment.instance, "", 0);
			com.belratro.wado.common.utils.EventTracker
			.track("clickCountFormal",
					"clickPlace", "发现_热门用户");
			break;
		case R.id.essence_layout:
			// 发现精选

			FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
					R.id.main_fragment_container,
					SquareChoiceCoverFragment.newInstance(-1), HomeFragment.instance, "",
					0);

			com.belratro.wado.common.utils.EventTracker.track(
					"clickCountFormal",
					"clickPlace", "发现_精华推荐");
			break;
		case R.id.event_layout:
			// 专题活动
			FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
					R.id.main_fragment_container,
					new SpecialEventFragment(), HomeFragment.instance, "", 0);
			com.belratro.wado.common.utils.EventTracker
			.track("clickCountFormal",
					"clickPlace",
					"发现_专题活动");
			break;
		case R.id.category_layout:
			FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
					R.id.main_fragment_container,
					new HotCategoryHomeFragment(),
					HomeFragment.instance, "", 0);
			com.belratro.wado.common.utils.EventTracker
			.track("clickCountFormal",
					"clickPlace",
					"发现_话题标签");
			break;
		}
	}

	@Override
	public void showBius(List<BiuBean> beans) {
		// Replaces the whole list, unlike showUserBius, which appends to it.
		stopRefreshing();
		this.beans.clear();
		this.beans.addAll(beans);
		this.adapter.notifyDataSetChanged();
		// Example: a page whose last item has biu id 870 sets lastBiuId to 870, which onLoadMore
		// then passes to loadPage.
		if (this.beans.size() > 0) {
			lastBiuId = this.beans.get(this.beans.size() - 1).getBiuId();
		}
		// Only non-empty results are cached under bean_list_latest_work, so an empty response
		// cannot overwrite the fallback list read by clearState and showToast.
		if (beans.size() > 0) {
			BeanCache.putBean(beans, "bean_list_latest_work", 604800L);
		}
	}

	@Override
	public void showAdvertisements(List<AdvertisementBean> beans) {
		// Position 0 is the header; it is redrawn even when no ads came, with the advertisements
		// list left as it was.
		if (beans == null || beans.size() == 0) {
			adapter.notifyItemChanged(0);
			return;
		}
		try {
			advertisements.clear();
			advertisements.addAll(beans);
			adapter.notifyItemChanged(0);
		} catch (NullPointerException e) {
			AppLogger.warn(TAG, "", e);
		}
	}

	@Override
	public void showUserBius(long topicId, List<BiuBean> bius) {

		stopRefreshing();
		// Appends only when topicId equals the current cursor, so a page that answers an older
		// request is ignored once the cursor has moved on or been reset to 0.
		if (lastBiuId == topicId && bius != null) {
			this.beans.addAll(bius);
			// The +1 accounts for the header row at adapter position 0: with 20 beans before and
			// 10 new, beans holds 30 and the insert starts at 21.
			this.adapter.notifyItemRangeInserted(this.beans.size() - bius.size() + 1,
					bius.size());
			if (this.beans.size() > 0) {
				lastBiuId = this.beans.get(this.beans.size() - 1).getBiuId();
			}
		}
	}

	@Override
	public void clearState() {

		try {
			// Runs when there are no more pages; load-more is switched off here and switched back
			// on only by ReloadTask or bindListeners.
			AppLogger.error(TAG, "noMoreData");
			stopRefreshing();
			mDiscoverHomeList.setPullLoadEnable(false);
			// A positive cursor means pages were already shown, so only a toast is needed;
			// otherwise an empty list falls back to the cached one.
			if (lastBiuId > 0) {
				CustomToast.makeText(WadoApplication.getInstance(),
						R.string.no_more_data, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (beans.size() == 0) {
					List<BiuBean> beanList = (List<BiuBean>) BeanCache.getBean(
							"bean_list_latest_work",
							new CachedBeansOnEmptyType(this).getType());
					if (null != beanList && beanList.size() > 0) {
						beans.clear();
						beans.addAll(beanList);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	public boolean isActive() {
		return getActivity() != null && isVisible();
	}

	@Override
	public void showLoading() {
		this.showOverlay();
	}

	@Override
	public void hideLoading() {
		this.hideOverlay();
	}

	@Override
	public void onLoadMore() {
		// Rows appended while paging are not animated.
		adapter.setAnimateItems(false);
		// Sends the cursor; the reply reaches showUserBius, which checks its id against this same
		// value.
		presenter.loadPage(lastBiuId);
	}

	@Override
	public void showError(String e) {
		CustomToast.makeText(WadoApplication.getInstance(), e, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(String error) {
		stopRefreshing();
		CustomToast.makeText(WadoApplication.getInstance(), error, Toast.LENGTH_SHORT).show();
		// Falls back to the cache only when nothing has been loaded at all; an error while paging
		// keeps the current list.
		if (lastBiuId == 0 && beans.size() == 0) {
			List<BiuBean> beanList = (List<BiuBean>) BeanCache.getBean(
					"bean_list_latest_work",
					new CachedBeansOnErrorType(this).getType());
			if (null != beanList && beanList.size() > 0) {
				beans.clear();
				beans.addAll(beanList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Ends both the pull-to-refresh header and the list's load-more state; exceptions are caught,
	 * so a call made before the views are bound only prints a trace.
	 */
	private void stopRefreshing() {
		try {
			mSwipeRefresh.refreshComplete();
			mDiscoverHomeList.resetLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is null when the fragment is destroyed before lazy setup ran.
		if (presenter != null) {
			presenter.detach();
		}

	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Allows a pull only when the list content can be pulled down, that is, when it is
		// scrolled to the top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Forces the top bar back in, cancelling any running slide; the reload itself runs 2000 ms
		// later through ReloadTask on this thread's Handler.
		restoreTopbar(true);
		adapter.setAnimateItems(false);
		new Handler().postDelayed(new ReloadTask(this),
				2000);
	}

	/**
	 * ++++++++++++++hide or show the topBar++++++++++++++++
	 */

	@Subscribe
	public void onDisoverHomeRefresh(ClickEvent clickEvent) {
		// Ignored until the list is bound and while the fragment is hidden. Scrolling to 0 first
		// lets autoRefresh show the header, which in turn calls onRefreshBegin.
		if (clickEvent == null || mDiscoverHomeList == null || !isVisible()) {
			return;
		}
		restoreTopbar(true);
		mDiscoverHomeList.scrollToPosition(0);
		mSwipeRefresh.autoRefresh(true);
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

		this.onScrollStateUpdate(scrollState, false);
	}

	public void onScrollStateUpdate(ScrollState scrollState, boolean force) {
		// Scrolling up brings the bar back without forcing it; scrolling down hides it.
		if (scrollState == ScrollState.UP) {
			restoreTopbar(false);

		} else if (scrollState == ScrollState.DOWN) {
			hideTopbar();
		}

	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
	}

	public void onScrollAnimation(int scrollY, boolean firstScroll,
			boolean dragged, boolean toUpper) {
	}

	/**
	 * Slides the top bar back into view; when forced, running animations
	 * are cancelled first and the slide happens even if the bar is not hidden.
	 *
	 * @param animate
	 */
	private void restoreTopbar(boolean animate) {
		try {
			// With animate false, a bar stopped part of the way is left where it is, because only
			// a fully hidden bar passes this check.
			if (isTopbarHidden() || animate) {
				if (animate) {
					com.nineoldandroids.view.ViewPropertyAnimator.animate(mHomeTopbar).cancel();
					com.nineoldandroids.view.ViewPropertyAnimator.animate(mSwipeRefresh).cancel();
				}
				animateTopbarTo(0);
			}
		} catch (NullPointerException e) {
		}
	}

	private void hideTopbar() {

		try {
			// Hides only from fully shown; the target is the bar's negative height, for example
			// -144 for a 144 px bar.
			if (isTopbarShown()) {
				animateTopbarTo(-mHomeTopbar.getHeight());
			}
		} catch (NullPointerException e) {
		}
	}

	private void animateTopbarTo(float y) {
		// Skips when the bar is already at the target, so repeated scroll callbacks do not stack
		// animators; otherwise TopbarSlideListener moves the bar and the refresh layout together
		// over 200 ms.
		if (ViewHelper.getTranslationY(mHomeTopbar) == y) {
			return;
		}
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(
				ViewHelper.getTranslationY(mHomeTopbar), y).setDuration(200);
		valueAnimator.addUpdateListener(new TopbarSlideListener(this));
		valueAnimator.start();
	}

	private boolean isTopbarShown() {
		return (ViewHelper.getTranslationY(mHomeTopbar) == 0);
	}

	private boolean isTopbarHidden() {
		// This is an exact float comparison, so a bar stopped mid-slide counts as neither shown
		// nor hidden.
		return (ViewHelper.getTranslationY(mHomeTopbar) == -mHomeTopbar.getHeight());
	}

	@Override
	protected void onLazyLoad() {
		// Both flags must be set: initViews supplies viewReady, and userVisible is inherited from
		// BaseFragment.
		if (viewReady && userVisible) {
			initViews3();
			bindListeners();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// On hide, the adapter recycles the grid's images; on show, any pending refresh is ended
		// and the grid is rebound, 300 ms later on small screens.
		if (hidden) {
			if (adapter != null) {
				adapter.recycleImages(mDiscoverHomeList);
			}

		} else {
			if (adapter != null) {
				stopRefreshing();
				if (ConstellationUtils.isSmallScreen()) {
					new Handler().postDelayed(new AdapterRefreshTask(this), 300);
				} else {
					adapter.notifyDataSetChanged();
				}

			}

		}
	}

	@Subscribe
	public void onHomeFragmentHiddenChange(SwitchEvent switchEvent) {
		// Passes the home-level switch flag on as this fragment's hidden state, but only while
		// this fragment is visible.
		if (switchEvent == null || !isVisible()) {
			return;
		}

		onHiddenChanged(switchEvent.on);
	}

	@Subscribe
	public void deleteTopicRefresh(FollowEvent topicClickEvent) {
		if (!isAdded()) {
			return;
		}
		if (beans == null || beans.size() == 0 || adapter == null) {
			return;
		}
		// Removes the first bean whose biu id equals the event's userId, and notifies the adapter
		// only if something was removed.
		boolean remove = false;
		for (BiuBean hotPeopleBean : beans) {
			if (hotPeopleBean == null) {
				continue;
			}
			if (hotPeopleBean.getBiuId() == topicClickEvent.userId) {
				// Breaking right after the remove keeps the for-each loop from throwing
				// ConcurrentModificationException on its next step.
				beans.remove(hotPeopleBean);
				remove = true;
				break;
			}
		}
		if (remove) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posted by onHiddenChanged on small screens to rebind the grid 300 ms after it is shown.
	 */
	static class AdapterRefreshTask implements Runnable {
		final DiscoverHomeFragment fragment;

		AdapterRefreshTask(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Applies each animated value to both the bar and the refresh layout, so they move as one.
	 */
	static class TopbarSlideListener implements ValueAnimator.AnimatorUpdateListener {
		final DiscoverHomeFragment fragment;

		TopbarSlideListener(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			try {
				float value = (float) ((Float) animation.getAnimatedValue()).floatValue();
				ViewHelper.setTranslationY(this.fragment.mHomeTopbar, value);
				ViewHelper.setTranslationY(this.fragment.mSwipeRefresh, value);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.fragment.mSwipeRefresh
						.getLayoutParams();
				// Grows the refresh layout by the distance the bar has moved up: with a 1200
				// container and a 144 bar, value -144 gives 1200 and value 0 gives 1056.
				params.height = (-((int) value) + this.fragment.mHomeContainer
						.getHeight()) - this.fragment.mHomeTopbar.getHeight();
				this.fragment.mSwipeRefresh.requestLayout();
			} catch (NullPointerException e) {
			}
		}
	}

	static class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
		final DiscoverHomeFragment fragment;

		HeaderSpanSizeLookup(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getSpanSize(int position) {
			// Header rows take all three spans; every other cell takes one.
			if (this.fragment.adapter.isHeaderPosition(position)) {
				return this.fragment.gridLayoutManager.getSpanCount();
			}
			return 1;
		}
	}

	// OnItemClickListener wired onto the discover grid; resolves the
	// tapped BiuBean (position minus header offset) and opens TopicDetailFragment for it.
	static class BiuItemClickListener implements OnItemClickListener<Object> {
		final DiscoverHomeFragment fragment;

		BiuItemClickListener(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(View view, Object o) {
			// Rapid taps are dropped before any lookup is done.
			if (!ConstellationUtils.isRapidTap()) {
				// Child position 0 is the header, so subtracting 1 maps a grid position to an
				// index in beans; the bounds check drops the header (-1) and stale positions.
				int position = fragment.mDiscoverHomeList
						.getChildLayoutPosition(view) - 1;
				if (fragment.beans != null && position >= 0
						&& position < fragment.beans.size()) {
					BiuBean biuBean = fragment.beans.get(position);
					if (biuBean != null) {	
						TopicDetailFragment.open(HomeFragment.instance,
								biuBean.getBiuId());

						com.belratro.wado.common.utils.EventTracker
								.track("clickCountFormal",
										"clickPlace",
										"发现_最新作品点击");
					}
				}
			}
		}
	}

	static class FilterRippleListener implements OnRippleCompleteListener {
		final DiscoverHomeFragment fragment;

		FilterRippleListener(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onComplete(RippleView rippleView) {
			// When the ripple finishes, it performs the filter bar's click, which opens
			// SearchFragment through onClick.
			this.fragment.mFilterBar.callOnClick();
		}
	}

	static class ScrollStateListener extends RecyclerView.OnScrollListener {
		final DiscoverHomeFragment fragment;

		ScrollStateListener(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Any scroll-state change turns off item animations in the adapter.
			this.fragment.adapter.setAnimateItems(false);
		}
	}

	// ItemDecoration adding per-cell margins for the 3-column discover grid.
	static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		final DiscoverHomeFragment fragment;
		final int spacing;

		GridSpacingDecoration(DiscoverHomeFragment fragment, int spacing) {
			this.fragment = fragment;
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int position = parent.getChildLayoutPosition(view);
			// With spacing 12: position 1 gets left 12 and right 0, position 2 gets 6 and 6,
			// position 3 gets left 0 and right 12, and position 0, the header, gets 6 and 6. Every
			// cell gets a bottom of 6.
			if (position % 3 == 1) {
				outRect.left = this.spacing;
				outRect.right = 0;
			} else if (position == 0 || position % 3 != 0) {
				outRect.left = this.spacing / 2;
				outRect.right = this.spacing / 2;
			} else {
				outRect.left = 0;
				outRect.right = this.spacing;
			}
			outRect.top = 0;
			outRect.bottom = this.spacing / 2;
		}
	}

	static class ReloadTask implements Runnable {
		final DiscoverHomeFragment fragment;

		ReloadTask(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			try {
				// Resets the cursor first, so showUserBius ignores replies to the old cursor. It
				// then reloads page 0 and switches back on the load-more that clearState may have
				// turned off.
				this.fragment.lastBiuId = 0;
				this.fragment.presenter.loadPage(0);
				this.fragment.mDiscoverHomeList.setPullLoadEnable(true);
			} catch (NullPointerException e) {
				// A null presenter or list at this point, for example after teardown, is logged
				// instead of thrown.
				AppLogger.warn(DiscoverHomeFragment.TAG, "", e);
			}
		}
	}

	/**
	 * Type token for the cached List<BiuBean> that showToast reads back.
	 */
	static class CachedBeansOnErrorType extends TypeToken<List<BiuBean>> {
		final DiscoverHomeFragment fragment;

		CachedBeansOnErrorType(DiscoverHomeFragment fragment) {
			this.fragment = fragment;
		}
	}

	// TypeToken subclass describing the type List<BiuBean> for Gson
	// deserialization of the cached "latest work" bean list.
	static class CachedBeansOnEmptyType extends TypeToken<List<BiuBean>> {
		final DiscoverHomeFragment fragment;

		CachedBeansOnEmptyType(DiscoverHomeFragment fragment) {
			super();
			this.fragment = fragment;
		}
	}
}
