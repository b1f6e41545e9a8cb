/*
 * Shows the signed-in user's collected topics as a paged list, with pull-to-refresh and load-more
 * through a RefreshLayout wrapping an XListView. A BiuPresenter makes the requests and calls back
 * into the BiuListView methods here. showBius replaces the rows and sets the page counter to 1,
 * appendBius adds rows and advances it, and showToast and clearState end a load that brought no
 * data. Each change to topics is followed by notifyDataSetChanged on the adapter. Two @Subscribe
 * handlers drop or update a topic and update reply counts on the shown rows.
 */
package com.belratro.wado.ui.manager;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.presenter.contact.BiuPresenter;
import com.belratro.wado.presenter.contact.BiuPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.mvp.view.BiuListView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏——话题
 */
public class MyCollectionsTopicFragment extends BaseFragment implements BiuListView, OnLoadListener {

    private static final String TAG = MyCollectionsTopicFragment.class.getSimpleName();

    @BindView(R.id.back_ripple)
    RippleView mBackRipple;//返回
    @BindView(R.id.topic_list)
    XListView mTopicList;//话题列表

    @BindView(R.id.none_topic_prompt)
    RelativeLayout mNoneTopicPrompt;//无话题
    @BindView(R.id.swipe_refresh_layout)
    RefreshLayout mSwipeRefreshLayout;

    private List<BiuBean> topics;
    /**
     * Index of the next page to request: 0 until a result arrives, set to 1 by showBius and raised
     * by appendBius.
     */
    private int pageIndex;
    MyCollectionsTopicListAdapter adapter;
    BiuPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_collections_topic_fragment;
    }

    @Override
    protected void initViews() {
        initTopicList();
        setListeners();
        // The first load runs 300 ms after initViews; it shows the overlay and asks for page 0
        // without append, the same request as onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showOverlay();
                presenter.loadBius(UserSession.getUserInfo().getUserInfoId(), 0, false);
            }
        }, 300L);
    }

    private void initTopicList() {
        presenter = new BiuPresenterImpl(this);
        topics = new ArrayList<BiuBean>();
        adapter = new MyCollectionsTopicListAdapter(topics, this);
        mTopicList.setAdapter(adapter);
        mSwipeRefreshLayout.setOnLoadListener(this);
        mSwipeRefreshLayout.setChildView(mTopicList);
    }

    private void setListeners() {
        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // When isRapidDuplicateTap returns true for this view id the tap is ignored;
                // otherwise the fragment pops the back stack.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        mTopicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any scroll state change turns item animation off, and nothing in this class
                // turns it back on.
                adapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void stopRefreshing() {
        // Exceptions from the refresh layout are printed and swallowed, so callers go on to update
        // the list.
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
        // True only while attached to an activity and visible; a hidden fragment reports false.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        try {
            stopRefreshing();
            // Load-more is switched off here, unlike in showToast.
            mTopicList.setPullLoadEnable(false);
            // The empty prompt appears only if no page has loaded yet and the list is empty, so
            // rows already shown stay in place.
            if (pageIndex == 0 && topics.size() == 0) {
                mNoneTopicPrompt.setVisibility(View.VISIBLE);
            }
            CustomToast.makeText(getActivity(), getString(R.string.wadoing_tip_invalid_data), Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0 with append false.
        presenter.loadBius(UserSession.getUserInfo().getUserInfoId(), 0, false);
    }

    @Override
    public void showBius(List<BiuBean> biuBeans) {
        try {
            stopRefreshing();
            // Example: after a refresh pageIndex is 1, so the next onLoadMore asks for page 1, and
            // an append then makes it 2.
            pageIndex = 1;
            // topics is cleared and refilled instead of replaced, so it stays the list object
            // given to the adapter.
            topics.clear();
            topics.addAll(biuBeans);
            // The prompt is hidden again once a refresh brings rows.
            if (topics.size() == 0) {
                mNoneTopicPrompt.setVisibility(View.VISIBLE);
            } else {
                mNoneTopicPrompt.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            mTopicList.setPullLoadEnable(true);
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }

    }

    @Override
    public void onLoadMore() {
        // Asks for page pageIndex with append true.
        presenter.loadBius(UserSession.getUserInfo().getUserInfoId(), pageIndex, true);
    }

    @Override
    public void appendBius(List<BiuBean> biuBeans) {
        try {
            stopRefreshing();
            // pageIndex advances even when biuBeans is empty.
            pageIndex++;
            topics.addAll(biuBeans);
            adapter.notifyDataSetChanged();
            mTopicList.setPullLoadEnable(true);
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }

    }

    @Override
    public void showToast(String message) {
        try {
            stopRefreshing();
            mTopicList.setPullLoadEnable(true);
            // Same empty check as clearState, but load-more stays enabled so the user can retry.
            if (pageIndex == 0 && topics.size() == 0) {
                mNoneTopicPrompt.setVisibility(View.VISIBLE);
            }
            CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }

    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeOverlay() {
        // Only ends the refresh and load spinners; hideOverlay is not called here.
        stopRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initViews never ran.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners set in initTopicList and setListeners are removed before super.onDestroyView,
        // and clearFragment is called on the adapter, which was built with this fragment.
        mSwipeRefreshLayout.setOnLoadListener(null);
        mTopicList.setOnItemClickListener(null);
        mBackRipple.setOnRippleCompleteListener(null);
        mTopicList.setOnScrollListener(null);
        adapter.clearFragment();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the adapter's recycleImages runs on the list; when shown again,
        // notifyDataSetChanged makes it bind the rows anew.
        if (hidden) {
            if (adapter != null) {
                adapter.recycleImages(mTopicList);
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void refreshMyCollectTopicNum(TimeRangeEvent event) {
        // Nothing to do before the fragment is added or before any topic has loaded.
        if (!isAdded() || adapter == null || topics == null || topics.size() == 0) {
            return;
        }
        for (BiuBean biuBean : topics) {
            if (null == biuBean)
                continue;
            // Topics are matched by biu id; when event.playing is false the topic is removed,
            // otherwise its collections count becomes event.end.
            if (biuBean.getBiuId() == event.id) {
                if (!event.playing) {
                    topics.remove(biuBean);
                } else {
                    biuBean.setCollections(event.end);
                }
                // Leaving the loop right after a remove keeps the for-each from hitting a
                // ConcurrentModificationException on its next step.
                break;
            }
        }
        // Runs even when no topic matched the event id.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void setReplyState(ProgressEvent event) {
        if (!isAdded() || adapter == null || mTopicList == null) {
            return;
        }
        // Passes the list view with event.position and event.duration to the adapter's
        // updateReplyCount.
        adapter.updateReplyCount(mTopicList, event.position, event.duration);
    }

}
