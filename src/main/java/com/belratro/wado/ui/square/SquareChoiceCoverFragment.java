/*
 * Shows a pull-to-refresh, load-more list of masterpiece covers and acts as the view side of a
 * MasterpiecePresenter. initViews reads the position argument and calls onLazyLoad. That builds
 * the adapter and presenter through setupViews once the view is ready and the fragment is
 * standalone or visible, and asks for page 0 after a short delay. The presenter reports back
 * through showMasterpieces, appendMasterpieces, removeOverlay and showToast, which end any refresh
 * or load-more and edit the list shared with the adapter. page tracks the next page to request for
 * load-more. Hiding clears the cover images, and showing again re-renders the list.
 */
package com.belratro.wado.ui.square;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.event.SwitchEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.biu.MasterpieceView;
import com.belratro.wado.model.models.MasterpieceBean;
import com.belratro.wado.mvp.recommend.MasterpiecePresenter;
import com.belratro.wado.mvp.recommend.MasterpiecePresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.RefreshAnimationDoujunHeader;
import com.belratro.wado.ui.widget.XListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SquareChoiceCoverFragment extends BaseFragment implements MasterpieceView, XListView.IXListViewListener, PtrHandler {

    @BindView(R.id.mSwipeRefreshLayout)
    PtrFrameLayout mSwipeRefreshLayout;
    @BindView(R.id.mCoverListView)
    XListView mCoverListView;
    @BindView(R.id.mNoDataPrompt)
    RelativeLayout mNoDataPrompt;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * arguments
     */
    private int position = 0;

    SquareChoiceCoverAdapter adapter;
    MasterpiecePresenter presenter;
    private List<MasterpieceBean> masterpieces;
    /**
     * This is the next page index to request. It is 0 after a refresh starts, 1 once the first
     * page is shown, and grows by one with each appended page.
     */
    int page = 0;

    public static SquareChoiceCoverFragment newInstance(int position) {

        SquareChoiceCoverFragment fragment = new SquareChoiceCoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * presenter and adapter stay null until this runs, so callbacks that use them depend on
     * onLazyLoad having passed its checks. The adapter is given the same list instance that
     * showMasterpieces and appendMasterpieces edit.
     */
    private void setupViews() {
        if (position == -1) {
            mTopBar.setVisibility(View.VISIBLE);
        }

        masterpieces = new ArrayList<>();
        presenter = new MasterpiecePresenterImpl(this);
        adapter = new SquareChoiceCoverAdapter(layoutInflater, masterpieces, presenter);
        mCoverListView.setAdapter(adapter);

        RefreshAnimationDoujunHeader header = new RefreshAnimationDoujunHeader(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width header that sizes to
        // its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        mSwipeRefreshLayout.setHeaderView(header);
        // The header is also registered as a UI handler so it receives the frame's pull and
        // refresh state changes, not only a place in the layout.
        mSwipeRefreshLayout.addPtrUIHandler(header);
        mCoverListView.setXListViewListener(this); //下拉刷新和加载更多的回调函数
        mSwipeRefreshLayout.setPtrHandler(this);
        mSwipeRefreshLayout.disableWhenHorizontalMove(true);
        mCoverListView.setPullLoadEnable(true);
        // Any scroll state change, including the first touch, turns off the adapter's slide-in
        // animation for the rest of the adapter's life.
        mCoverListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                adapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_cover;
    }

    @Override
    protected void initViews() {
        // Must be set before onLazyLoad, which returns early while viewReady is false.
        viewReady = true;
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        onLazyLoad();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // when two conditions met, initialize fragment:
        // 1. view ready,
        // 2. primary fragment, or primary fragment in view.
        if (!viewReady) return;
        if (position == -1 || userVisible) {
            setupViews();
            // The first request for page 0 is posted 300 ms later on a handler made on this
            // thread. It uses the presenter that setupViews has just created.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadMasterpieces(0);
                }
            }, 300);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one shown. For example, after a refresh shows page 0,
        // page is 1, so the next load-more asks for page 1.
        presenter.loadMasterpieces(page);
    }


    @Override
    public void clearState() {
        stopRefreshingAndLoading();
    }

    @Override
    public void showMasterpieceTitle(long coverId, String masterpieceTitleName) {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.main_fragment,
                SquareChoiceFragment.newInstance(coverId, masterpieceTitleName), this, "", 0);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The reload waits 2000 ms. It resets page, re-enables load-more and asks for page 0. If
        // the block throws a NullPointerException, for example because setupViews never ran and
        // presenter is null, the exception is printed and dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    page = 0;
                    mCoverListView.setPullLoadEnable(true);
                    presenter.loadMasterpieces(0);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Pull-to-refresh is allowed only when the content cannot scroll further up, as decided by
        // the library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void showMasterpieces(List<MasterpieceBean> masterpieces) {
        // Ends any running refresh or load-more first, so the header and footer are reset before
        // the list changes.
        stopRefreshingAndLoading();
        page = 1;
        mNoDataPrompt.setVisibility(View.GONE);
        // The list is changed in place instead of replaced, because the adapter holds this exact
        // instance. A new list would never reach the adapter.
        this.masterpieces.clear();
        this.masterpieces.addAll(masterpieces);
        adapter.notifyDataSetChanged(); //列表加载完要调一次
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, 0).show();
    }

    @Override
    public void appendMasterpieces(List<MasterpieceBean> masterpieces) {
        stopRefreshingAndLoading();
        // Counts the page just appended, so the next load-more asks for the one after it.
        page++;
        mNoDataPrompt.setVisibility(View.GONE);
        this.masterpieces.addAll(masterpieces);
        adapter.notifyDataSetChanged(); //列表加载完要调一次
    }

    @Override
    public void removeOverlay() {
        stopRefreshingAndLoading();
        // Used when a load ends with no data to show. It stops refreshing and shows the
        // empty-state prompt.
        mNoDataPrompt.setVisibility(View.VISIBLE);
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
        // True only while the fragment is attached and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void showToast(String msg) {
        stopRefreshingAndLoading();
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    //停止刷新和停止加载逻辑
    public void stopRefreshingAndLoading() {
        try {
            mSwipeRefreshLayout.refreshComplete();
            mCoverListView.stopLoadMore();
            mCoverListView.setPullLoadEnable(true);
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaches the presenter when the view goes away. presenter is null if setupViews
            // never ran.
            presenter.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            if (hidden) {
                adapter.clearCoverImages(mCoverListView);
            } else {
                stopRefreshingAndLoading();
                if (ConstellationUtils.isSmallScreen()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 300);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onHomeFragmentHiddenChange(SwitchEvent switchEvent){
        onHiddenChanged(switchEvent.on);
    }
}
