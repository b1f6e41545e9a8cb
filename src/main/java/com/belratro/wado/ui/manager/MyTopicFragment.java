/*
 * A fragment that lists one user's topics, page by page, with pull-to-refresh and load-more. It
 * acts as the view for a PeopleDetailPresenter. The presenter is asked for a page index, and it
 * answers through callbacks such as showFollowBius, clearState, showToast and the various set
 * methods. The topics list and imageSizes map are shared with PeopleTopicAdapter, so the callbacks
 * change them in place and then notify the adapter. Otto subscriber methods patch reply lists,
 * counts, states and deletions in rows that are already shown. Presenters are detached in
 * onDestroy, and list listeners are cleared in onDestroyView.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.FollowEvent;
import com.belratro.wado.common.Bus.event.PkJobLaunchEvent;
import com.belratro.wado.common.Bus.event.ProgressEvent;
import com.belratro.wado.common.Bus.event.ReplyListEvent;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.listener.fragment.FollowView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleDetailPresenter;
import com.belratro.wado.mvp.attention.PeopleDetailPresenterImpl;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleTopicAdapter;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.ObservableListView;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTopicFragment extends BaseFragment implements FollowView, UserStateCallback, BiuCallback, OnLoadListener {

    private static final String TAG = MyTopicFragment.class.getSimpleName();
    @BindView(R.id.rv_calendar)
    RippleView mBackRipple;

    @BindView(R.id.ll_none_followed_topic)
    RelativeLayout mNoneTopicPrompt;

    @BindView(R.id.followed_topic)
    ObservableListView mTopicList;

    @BindView(R.id.swipe_refresh_layout)
    RefreshLayout mSwipeRefreshLayout;

    /**
     * This counts pages received so far, and it is also the index of the next page to request. It
     * goes back to 0 on refresh and rises by one in each showFollowBius.
     */
    private int pageIndex = 0;
    List<BiuBean> topics;
    PeopleDetailPresenter listPresenter;
    BiuSharePresenter sharePresenter;
    PeopleTopicAdapter topicAdapter;
    /**
     * Image sizes keyed by id, filled from each page and shared with the adapter.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizes;
    private long userInfoId;
    private BiuLikePresenter actionPresenter;


    /**
     * The user id goes into the arguments Bundle so the fragment can be recreated with it.
     * initViews reads it back, and it defaults to 0 when there are no arguments.
     */
    public static MyTopicFragment newInstance(long userInfoId) {
        MyTopicFragment fragment = new MyTopicFragment();
        Bundle args = new Bundle();
        args.putLong("userInfoId", userInfoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic;
    }

    @Override
    protected void initViews() {
        // userInfoId must be read before initViews(inflater), because the list presenter is built
        // with it.
        if (getArguments() != null) {
            userInfoId = getArguments().getLong("userInfoId");
        }
        initViews(layoutInflater);
        loadInitialData();
    }

    private void initViews(LayoutInflater inflater) {

        topics = new ArrayList<BiuBean>();
        listPresenter = new PeopleDetailPresenterImpl(this, userInfoId);
        sharePresenter = new BiuSharePresenter2(this);
        actionPresenter = new BiuLikePresenterImpl (this, getClass().getSimpleName());
        topics = new ArrayList<BiuBean>();
        imageSizes = new HashMap<Long, TopicImageSizeBean>();
        // The adapter gets the same list and map objects that showFollowBius later fills, so
        // notifyDataSetChanged is enough to show new data.
        topicAdapter = new PeopleTopicAdapter(
                topics,
                imageSizes,
                inflater,
                listPresenter,
                sharePresenter,
                actionPresenter,
                getClass().getSimpleName(), this);
        mTopicList.setAdapter(topicAdapter);

        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                    // The click position is offset by one from the list index: position 1 is
                    // topics[0]. A position below 1, a position past the end, or a null entry
                    // shows a failure toast instead of opening anything.
                    if (i < 1 || i > topics.size() || topics.get(i - 1) == null) {
                        CustomToast.makeText(WadoApplication.getInstance(), R.string.topic_detail_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The detail screen opens only for topics whose state is 1. Other states
                    // ignore the click with no message.
                    if (topics.get(i - 1).getState()==1) {
                        if (listPresenter != null) {
                            TopicDetailFragment.open(MyTopicFragment.this, topics.get(i - 1).getBiuId());
                        }
                    }
                }
            }
        });
        mSwipeRefreshLayout.setOnLoadListener(this);
        // The refresh layout is told which child it wraps, and this fragment handles its refresh
        // and load-more callbacks.
        mSwipeRefreshLayout.setChildView(mTopicList);

        mTopicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll-state change turns off the adapter's item animation, so only rows
                // shown before the first scroll animate.
                topicAdapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    // Back pops this fragment off the back stack, guarded against rapid repeated
                    // taps on the same view id.
                    MyTopicFragment.this.getFragmentManager().popBackStack();
                }
            }
        });

    }


    /**
     * 首次进入，加载第0页
     */
    private void loadInitialData() {
        showOverlay();
        // Page 0 is requested after a 300 ms delay. isAdded is checked, so a fragment removed
        // within that time never calls the presenter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    listPresenter.loadTopicPage(0);
                }
            }
        }, 300);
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
        // This is true only when the fragment has an activity and is visible.
        return !(getActivity() == null || !isVisible());
    }

    @Override
    public void clearState() {
        try {

            removeOverlay();
            mTopicList.setPullLoadEnable(false);
            // When one or more pages have already arrived, the end of the data means the last
            // page, so a toast appears. When none have arrived and the list is empty, the empty
            // prompt is shown instead.
            if (pageIndex >= 1) {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.last_page, Toast.LENGTH_SHORT).show();
            } else if (topics.size() == 0) {
                mNoneTopicPrompt.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onRefresh() {
        // The counter is reset before the request, so the reply to page 0 is handled as the first
        // page and replaces the old rows.
        pageIndex = 0;
        listPresenter.loadTopicPage(pageIndex);
    }

    /**
     * 第一页数据返回时先清空旧数据
     */
    @Override
    public void showFollowBius(int type, List<BiuBean> topics, Map<Long, TopicImageSizeBean> followImageSizes) {
        // Example: after a refresh the counter goes from 0 to 1 here, so the list and sizes are
        // cleared and replaced. A later load-more then asks for page 1, and its result is appended
        // as the counter becomes 2.
        pageIndex++;
        if (pageIndex == 1) {
            this.topics.clear();
            imageSizes.clear();
        }
        this.topics.addAll(topics);
        imageSizes.putAll(followImageSizes);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFollowCounts(long id, long count) {
        if (topicAdapter == null || mTopicList == null) {
            return;
        }
        topicAdapter.updateReplyCount(mTopicList, id, count);
    }

    @Override
    public void setFollowed(long topicId, boolean collected) {
        if (topicAdapter == null || mTopicList == null) {
            return;
        }
        topicAdapter.updateCollectState(mTopicList, topicId, collected);
    }

    @Override
    public void setFollowState(long id, boolean isLiked, long approveCount) {
        if (topicAdapter == null || mTopicList == null) {
            return;
        }
        topicAdapter.updateApproveState(mTopicList, id, isLiked, approveCount);
    }


    @Override
    public void showBiuReply(final BiuBean biu, String imgUrl) {
        // A GIF url is shared as is. For any other url, a card image is built from the biu and its
        // saved path is shared.
        final String shareImagePath = imgUrl.contains("gif") ? imgUrl : ImageUtils2.saveCardImage(getActivity(), biu, true);
        final String title = biu.getTopic().getText();
        final String shareContent = biu.getTopic().getText() + " 来自 " + biu.getUserInfo().getUserName() + " @示例应用";
        final ShareDialog dialog = new ShareDialog(getActivity(), shareImagePath, title, shareContent, biu.getBiuId(), new ShareCallback() {

            @Override
            public void onShareStart(String platform) {
            }

            @Override
            public void onShareComplete(String platform) {
                ShareResultBean shareResult = new ShareResultBean();
                // The share result is reported with target type 3 and the biu id as text, and the
                // platform is mapped to a code by ConstellationUtils.
                shareResult.setTargetType(3);
                shareResult.setTargetId(Long.toString(biu.getBiuId()));
                shareResult.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                shareResult.setSupplement("");
                sharePresenter.onShareResult(shareResult);
            }

            @Override
            public void onShareCancel(String platform) {
            }

            @Override
            public void onShareError(String platform, String error) {
                // Share errors may arrive off the main thread, so the toast is posted to the UI
                // thread. This happens only while the fragment is still added.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(WadoApplication.getInstance(), R.string.share_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        hideOverlay();
        // The popup is centred on the activity's title view, so that view must exist in the host
        // layout.
        dialog.showSharePopup(getString(R.string.share), true).showAtLocation((View) getActivity().findViewById(R.id.title), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showFollowUser(UserBean user) {

    }

    @Override
    public void showFollowMessage(String message) {

    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the page equal to the number of pages already received.
        listPresenter.loadTopicPage(pageIndex);
    }

    @Override
    public void removeBiu(long biuId) {
        // Every guard must pass before the adapter is touched; if the list is empty, the call does
        // nothing.
        if (!isAdded() || mTopicList == null || topicAdapter == null || topics == null || topics.size() == 0) {
            return;
        }
        topicAdapter.updateShareCount(mTopicList, biuId);
    }

    @Override
    public void setBlocked(long topicId, boolean blocked) {
        if (topicAdapter== null || mTopicList == null) {
            return;
        }
        topicAdapter.cancelCollectState(mTopicList, topicId, blocked);
    }

    @Override
    public void showFollowError(String name) {
        showOverlay();
        // The overlay is shown before the loader opens, and two tracking events record the tag
        // click together with the tag name.
        TopicLoaderImpl.show(getFragmentManager(), this, name, 17);
        EventTracker.onEvent("clickCountFormal", "clickPlace", "个人中心_我的话题_话题标签点击");
        EventTracker.onEvent("categoryClick", "category_square_recommend", "个人中心_我的话题_话题标签点击_" + name);
    }

    @Override
    public void setFollowLoading(boolean loading) {
        mTopicList.setPullLoadEnable(loading);
    }

    @Override
    public void setFollowed2(long topicID, boolean replied) {
        // When replied is true, the detail screen opens with the extra arguments -1 and an empty
        // string. Otherwise it opens with only the topic id.
        if (replied) {
            TopicDetailFragment.open(MyTopicFragment.this, topicID, -1L, "");
            return;
        }
        TopicDetailFragment.open(MyTopicFragment.this, topicID);
    }

    @Override
    public void showToast(final String msg) {
        try {
            removeOverlay();
            CustomToast.makeText(WadoApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            // The empty prompt is shown only when no topics are loaded. A NullPointerException
            // from views that no longer exist is swallowed.
            mNoneTopicPrompt.setVisibility(topics.size() != 0 ? View.GONE : View.VISIBLE);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(WadoApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void removeOverlay() {
        try {
            // Both the refresh spinner and the load-more state are stopped together, and any
            // exception is only logged.
            mSwipeRefreshLayout.setDataRefreshing(false);
            mSwipeRefreshLayout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideFollowEmpty() {
        removeOverlay();
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before the view is destroyed, so the list and refresh layout hold
        // no reference back to this fragment.
        mSwipeRefreshLayout.setOnLoadListener(null);
        mTopicList.setOnItemClickListener(null);
        mTopicList.setOnScrollListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are detached here, after the view's lifetime, and each one only if it was
        // created.
        if (listPresenter != null) {
            listPresenter.detach();
        }
        if (sharePresenter != null) {
            sharePresenter.detach();
        }
        if (actionPresenter != null) {
            actionPresenter.detach();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the adapter recycles the images in the list. When shown again, it rebinds
        // all rows.
        if (hidden) {
            if (topicAdapter != null) {
                topicAdapter.recycleImages(mTopicList);
            }
        } else {
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe
    public void onRefreshTopicReplyListEvent(ReplyListEvent event) {
        if (!isAdded() || mTopicList == null || topicAdapter == null || topics == null || topics.size() == 0) {
            return;
        }
        // The enhanced for loop does not remove anything, so changing each reply list inside it is
        // allowed.
        for (BiuBean biu : topics) {
            if (biu == null) {
                continue;
            }
            if (biu.getBiuId() == event.topicId) {
                // A single new reply is put at the front of that topic's reply list, and the rest
                // of the list is kept.
                if (event.single && event.reply != null) {
                    biu.getTopic().getRepliesList().add(0, event.reply);
                    continue;
                }
                // A full reply set replaces the old list but keeps at most the first 4. For
                // example, 6 incoming replies leave 4.
                if (event.replies != null) {
                    biu.getTopic().getRepliesList().clear();
                    for (TopicReplyBean reply : event.replies) {
                        biu.getTopic().getRepliesList().add(reply);
                        if (biu.getTopic().getRepliesList().size() == 4) {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void pkReplyRefresh(PkJobLaunchEvent event) {
        if (!isAdded() || topicAdapter == null || topics == null || topics.size() == 0 || event==null) {
            return;
        }
        // Event index 4 updates the count with true, index 5 with false, and any other index is
        // ignored.
        if(event.index==4){
            topicAdapter.updatePkCount(mTopicList, event.pkJob,true);
        }else if(event.index==5){
            topicAdapter.updatePkCount(mTopicList, event.pkJob,false);
        }

    }

    @Subscribe
    public void setApproveState(TimeRangeEvent event) {
        if (!isAdded() || topicAdapter == null || mTopicList == null) {
            return;
        }
        topicAdapter.updateApproveState(mTopicList, event.id, event.playing, event.end);
    }

    @Subscribe
    public void setReplyState(ProgressEvent event) {
        if (!isAdded() || topicAdapter == null || mTopicList == null) {
            return;
        }
        topicAdapter.updateReplyCount(mTopicList, event.position, event.duration);
    }

    @Subscribe
    public void deleteTopicRefresh(FollowEvent event) {
        if (!isAdded() || topics == null || topics.size() == 0 || topicAdapter == null) {
            return;
        }
        // Only the first topic whose biu id equals the event's userId is removed.
        boolean removed = false;
        for (BiuBean biu : topics) {
            if (biu == null) {
                continue;
            }
            if (biu.getBiuId() == event.userId) {
                // The loop breaks right after the removal. Continuing to iterate a list changed
                // this way would throw ConcurrentModificationException.
                topics.remove(biu);
                removed = true;
                break;
            }
        }
        if (removed) {
            topicAdapter.notifyDataSetChanged();
        }
    }


}
