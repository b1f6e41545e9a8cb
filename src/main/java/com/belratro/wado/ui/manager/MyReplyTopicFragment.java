/*
 * Shows the current user's replies as a paged, pull-to-refresh list and serves as the view for a
 * ReplyPresenter. initViews wires up the adapter, the presenter and the refresh layout. It also
 * clears the stored unread-reply count and posts bus events, then asks the presenter for page 0
 * after 300 ms. The presenter reports back through showReplies for a first page or a refresh and
 * appendReplies for more rows. It ends requests through clearState, showToast or removeOverlay.
 * page holds the index passed on the next load-more, and the static visible flag records whether
 * the screen is showing.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.Bus.event.ReplyBiuEvent;
import com.belratro.wado.common.Bus.event.TopicDetailJumpEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.ui.mvp.view.ReplyBiuListView;
import com.belratro.wado.presenter.contact.ReplyPresenter;
import com.belratro.wado.presenter.contact.ReplyPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnLoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyReplyTopicFragment extends BaseFragment implements ReplyBiuListView,OnLoadListener {

    private static final String TAG = MyTopicFragment.class.getSimpleName();
    @BindView(0x7f0d01e5)
    RippleView mBackRipple;
    @BindView(0x7f0d01e9)
    XListView mReplyList;
    @BindView(0x7f0d00e1)
    RefreshLayout mSwipeRefreshLayout;
    @BindView(0x7f0d01e7)
    RelativeLayout mNoneDataPrompt;

    MyReplyTopicAdapter adapter;
    ReplyPresenter presenter;

    /**
     * Index of the next page to request. It stays 0 until showReplies sets it to 1, and
     * appendReplies adds 1 for each extra page. clearState reads page > 0 to tell an exhausted
     * load-more apart from an empty first load.
     */
    private int page=0;
    private List<ReplyBiuBean> replies;

    /**
     * Static, so it is shared by all instances and read without a reference. initViews sets it
     * true, onDestroy sets it false, and onHiddenChanged flips it.
     */
    public static boolean visible;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply_topic;
    }

    @Override
    protected void initViews() {
        initViews(layoutInflater);
        initBackListener();
        showOverlay();
        // The first load is posted 300 ms later with a Handler. It relies on presenter, which
        // initViews(layoutInflater) has just created, so these calls must stay in this order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadReplies(UserSession.getUserInfo().getUserInfoId(), 0);
            }
        }, 300);
    }

    private void initViews(LayoutInflater layoutInflater) {

        visible = true;
        replies = new ArrayList<ReplyBiuBean>();
        // The replies list is passed to the adapter once. Every callback then mutates that same
        // list in place and calls notifyDataSetChanged instead of handing over a new list.
        adapter = new MyReplyTopicAdapter(layoutInflater, replies);
        presenter = new ReplyPresenterImpl(this);
        mReplyList.setAdapter(adapter);
        mSwipeRefreshLayout.setOnLoadListener(this);
        mSwipeRefreshLayout.setChildView(mReplyList);
        //  列表滑动状态变化时  停止条目动画
        mReplyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state turns off the adapter's item animation.
                adapter.setAnimate(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Opening this screen resets the stored unread topic-reply count for this user to 0. It
        // then posts a CountChangedEvent(1) on the main bus.
        WadoSharePreferencesHelper.getInstance(getActivity()).setTopicReplyUnreadNum(UserSession.getUserInfo().getUserInfoId(), 0);
        BusProvider.getMainBus().post(new CountChangedEvent(1));

        BusProvider.getMainBus().post(new PauseEvent());
    }



    //   返回按钮添加监听事件
    private void initBackListener() {
        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The back stack is popped only when isRapidDuplicateTap returns false for this
                // view's id.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators. Any exception is printed and
     * dropped, so the callbacks that call this still run their remaining steps.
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
        return getActivity()!=null&&isVisible();
    }

    /**
     * Turns load-more off. Worked example: an empty first load leaves page 0 and replies empty, so
     * the empty prompt appears. An empty load-more after one page has page 1, so a "no more data"
     * toast shows and the list is kept.
     */
    @Override
    public void clearState() {
        try {
            stopRefreshing();
            mReplyList.setPullLoadEnable(false);
            if(page>0){
                CustomToast.makeText(WadoApplication.getInstance(),R.string.no_more_data,Toast.LENGTH_SHORT).show();
            }else if(replies.size()==0){
                mNoneDataPrompt.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadReplies(UserSession.getUserInfo().getUserInfoId(),0);
    }

    /**
     * Replaces the list with a fresh first page and sets page to 1, so the next load-more asks for
     * page 1. With a null list, replies stays cleared, but the adapter is not notified and the
     * prompt is unchanged. Otherwise the first reply, if any, is posted as a ReplyBiuEvent, and
     * load-more is turned back on after clearState may have disabled it.
     */
    @Override
    public void showReplies(List<ReplyBiuBean> biuBeans) {
        try {
            stopRefreshing();
            replies.clear();
            page=1;
            if (biuBeans != null) {
                replies.addAll(biuBeans);
                adapter.notifyDataSetChanged();
                mNoneDataPrompt.setVisibility(replies.size()==0? View.VISIBLE:View.GONE);
                if(biuBeans.size()>0) {
                    BusProvider.getMainBus().post(new ReplyBiuEvent(biuBeans.get(0)));
                }
                mReplyList.setPullLoadEnable(true);
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadReplies(UserSession.getUserInfo().getUserInfoId(),page);
    }

    /**
     * biuBeans must not be null, because addAll would throw. page goes up by one, so after the
     * first page and one appended page it is 2.
     */
    @Override
    public void appendReplies(List<ReplyBiuBean> biuBeans) {
        page++;
        replies.addAll(biuBeans);
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    @Override
    public void removeOverlay() {
        stopRefreshing();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(WadoApplication.getInstance(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the request with a message. The empty prompt appears only if no reply is loaded, so the
     * rows already shown stay visible.
     */
    @Override
    public void showToast(String message) {
        try {
            stopRefreshing();
            CustomToast.makeText(WadoApplication.getInstance(),message,Toast.LENGTH_SHORT).show();
            mNoneDataPrompt.setVisibility(replies.size()==0?View.VISIBLE:View.GONE);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Detaches the presenter when the fragment is destroyed and clears the shared visible flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        visible = false;
    }

    /**
     * The refresh and back listeners are cleared before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setOnLoadListener(null);
        mBackRipple.setOnRippleCompleteListener(null);
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the adapter is asked to recycle the list's images. When the fragment is
        // shown again, notifyDataSetChanged rebinds the rows.
        if (hidden) {

            if (adapter != null) {
                adapter.recycleImages(mReplyList);
            }
            visible = false;
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            visible = true;
        }
    }

    /**
     * Otto subscriber. It does nothing until presenter exists. It opens TopicDetailFragment at the
     * given reply and position when the event has a reply id, and otherwise at the topic alone.
     */
    @Subscribe
    public void onTopicDetailJump(TopicDetailJumpEvent event) {
        if (event != null && presenter != null) {
            if (event.hasReplyId) {
                TopicDetailFragment.open(this, event.topicId,event.replyId, event.position);
            } else {
                TopicDetailFragment.open(this, event.topicId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
