/*
 * Shows a paged list of recommended users, led by a separate set of header users. The two sets
 * arrive through independent presenter callbacks: appendRecommendUsers brings the header users and
 * showRecommendUsers brings each page. The mHeaderLoaded and mListLoaded flags decide which
 * callback builds mItems, always header users first and then fetched users, with a placeholder
 * item when the result is empty. initViews shows the loading overlay, and after 300 ms
 * InitialLoader requests page 0 and asks for contacts permission. Pull-to-refresh reloads page 0,
 * load-more requests mPage, and follow-state changes arrive as bus events.
 */
package com.belratro.wado.ui.square;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.listener.biu.SquareRecommendView;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.mvp.recommend.ContactRecommendPresenter;
import com.belratro.wado.mvp.recommend.ReplyPresenter;
import com.belratro.wado.model.models.SquareRecommendUserListItem;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.LoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshRecyclerViewLayout;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SquareRecommendUserFragment extends BaseFragment implements FollowCountView, SquareRecommendView, LoadListener {
    private static final String TAG = SquareRecommendUserFragment.class.getSimpleName();

    @BindView(R.id.refreshLayout)
    RefreshRecyclerViewLayout mRefreshLayout;

    @BindView(R.id.follow_user_recycler_view)
    CustomRecyclerView mRecommendUserRecycleView;
    @BindView(R.id.backRipple)
    RippleView mBackRipple;


    private PeopleFollowPresenter mTracker;
    ReplyPresenter mPresenter;
    /**
     * Backing list given to the adapter. It is changed in place, and each change is followed by a
     * notify call.
     */
    private List<SquareRecommendUserListItem> mItems;
    /**
     * Header users gathered from appendRecommendUsers. The adapter's title position is set to
     * their count.
     */
    private List<SquareRecommendUserListItem> mHeaderUsers;
    /**
     * Holds only the most recent page returned to showRecommendUsers. It is replaced on each call.
     */
    private List<SquareRecommendUserListItem> mFetchedUsers;
    SquareRecommendUserRecycleAdapter mAdapter;
    /**
     * Set to 1 after a fresh load and increased after each load-more result. For example, a
     * refresh asks for page 0, and its result sets mPage to 1. onLoadMore then asks for page 1,
     * and its result sets mPage to 2.
     */
    private int mPage;
    /**
     * Set true by onLoadMore. It goes back to false only in onRefresh.
     */
    private boolean mLoadingMore;
    private boolean mHeaderLoaded = false;
    private boolean mListLoaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_recommend_user;
    }

    @Override
    protected void initViews() {

        initViews8();

        showLoading();

        // The delayed post lets the loading overlay show before the first request and the
        // permission check run.
        new Handler().postDelayed(new InitialLoader(this), 300L);

    }

    private void initViews8() {

        // The fragment is passed twice, once in each of the two view roles the presenter is given.
        mPresenter = new ContactRecommendPresenter(this, this);

        mTracker = new PeopleFollowPresenterImpl(this, SquareRecommendUserFragment.this.getClass().getSimpleName());

        mItems = new ArrayList<>();
        mHeaderUsers = new ArrayList<>();
        mFetchedUsers = new ArrayList<>();

        mAdapter = new SquareRecommendUserRecycleAdapter(this.mPresenter, this.mItems, this.mTracker);
        this.mRecommendUserRecycleView.setAdapter(this.mAdapter);
        mBackRipple.setOnRippleCompleteListener(new BackRippleListener(this));

        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setChildView(mRecommendUserRecycleView);
        mRecommendUserRecycleView.setPullLoadEnable(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.mRecommendUserRecycleView.setLayoutManager(mLayoutManager);
        this.mRecommendUserRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Turns item animations off once scrolling starts; see ScrollAnimationDisabler.
        this.mRecommendUserRecycleView.addOnScrollListener(new ScrollAnimationDisabler(this));
    }

    @Override
    public void removeOverlay() {
        stopRefreshing();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void stopRefreshing() {
        // Any exception from the refresh layout is printed and swallowed, so the callbacks that
        // call this method carry on.
        try {
            mRefreshLayout.setDataRefreshing(false);
            mRefreshLayout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showRecommendUsers(List<SquareRecommendUserListItem> paramList) {
        stopRefreshing();
        // A fresh load starts from page 1 with an empty list. A load-more result instead moves the
        // page forward and keeps the existing items.
        if (!this.mLoadingMore) {
            this.mPage = 1;
            this.mItems.clear();
        } else {
            this.mPage += 1;
        }
        this.mFetchedUsers.clear();
        this.mFetchedUsers.addAll(paramList);
        // An empty page turns off pull-to-load, since there is nothing further to fetch.
        if (this.mFetchedUsers.size() == 0) {
            try {
                this.mRecommendUserRecycleView.setPullLoadEnable(false);
            } catch (NullPointerException e) {
                AppLogger.warn(TAG, "", e);
            }
        }
        this.mListLoaded = true;
        // If the header users have not arrived yet, this call only records that the list is
        // loaded, and appendRecommendUsers builds mItems later.
        if (this.mHeaderLoaded) {
            hideLoading();
            // mPage is 1 on every fresh load, so this branch rebuilds the whole list with header
            // users first.
            if (this.mPage == 1) {
                if ((this.mHeaderUsers != null) && (this.mHeaderUsers.size() > 0) && (!this.mLoadingMore)) {
                    this.mItems.addAll(this.mHeaderUsers);
                }
                this.mItems.addAll(this.mFetchedUsers);
                this.mAdapter.notifyDataSetChanged();
            } else {
                // This branch is reached only while loading more, because a fresh load always sets
                // mPage to 1. So header users are not added again, j stays 0, and k equals the
                // fetched count. For example, with 20 items and 10 fetched, the range inserted is
                // (20, 10).
                int i = this.mItems.size();
                int j = 0;
                if ((this.mHeaderUsers != null) && (this.mHeaderUsers.size() > 0) && (!this.mLoadingMore)) {
                    this.mItems.addAll(this.mHeaderUsers);
                    j = 0 + this.mHeaderUsers.size();
                }
                this.mItems.addAll(this.mItems.size(), this.mFetchedUsers);
                int k = j + this.mFetchedUsers.size();
                this.mAdapter.notifyItemRangeInserted(i, k);
            }
            addPlaceholder();
        } else if (!this.mLoadingMore) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When assembly leaves the list empty, adds a single SquareRecommendUserListItem(1, null,
     * null) so the adapter has one row to show. It does nothing if the list already holds items.
     */
    private void addPlaceholder() {
        if ((this.mItems != null) && (this.mItems.size() == 0) && (this.mAdapter != null)) {
            this.mItems.add(new SquareRecommendUserListItem(1, null, null));
            this.mAdapter.notifyDataSetChanged();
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
        // True only while the fragment is attached to an activity and visible.
        return (getActivity() != null) && (isVisible());
    }

    @Override
    public void showError(String paramString) {
        CustomToast.makeText(getActivity(), paramString, 0).show();
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so that showRecommendUsers appends the result instead
        // of replacing the list. Each request asks for 10 items.
        this.mLoadingMore = true;
        this.mPresenter.loadReplies(this.mPage, 10);
    }

    @Override
    public void clearState() {
        try {
            // Counts the list as loaded even though no page arrived, so a later
            // appendRecommendUsers can still build the list from header users alone.
            mListLoaded = true;

            stopRefreshing();

            hideLoading();
            mRecommendUserRecycleView.setPullLoadEnable(false);

            // More than 10 items means at least one load-more page was shown, so a tip is
            // displayed. With 1 to 10 items, nothing is changed.
            if (mItems != null && mItems.size() > 10) {
                CustomToast.makeText(this.getActivity(), R.string.tip_loading_more, 0).show();
            } else if ((mItems != null) && (mItems.size() == 0) && (this.mHeaderLoaded)) {
                mItems.addAll(mHeaderUsers);
                mItems.addAll(mFetchedUsers);
                this.mAdapter.notifyDataSetChanged();
                addPlaceholder();
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting the flag makes the next result replace the list from page 1. Pull-to-load
            // is turned back on in case an empty page turned it off.
            mLoadingMore = false;
            this.mPresenter.loadReplies(0, 10);
            mRecommendUserRecycleView.setPullLoadEnable(true);
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void setRecommendPosition(long userId) {
        PeopleDetailsFragment.loadUser(this, userId);
    }

    @Override
    public void setFollowerCount(long userId, int followerCount) {
    }

    @Override
    public void setFollowCount(long userId, int followCount) {
        // Any follow-count result is shown to the user as the reply_append_failed message.
        showError(WadoApplication.appContext.getString(R.string.reply_append_failed));
    }

    /**
     * Otto bus subscriber. It returns early when the fragment is detached or views and adapter are
     * not set up, then passes the event's topicId and selected flag to the adapter to update the
     * visible row.
     */
    @Subscribe
    public void changeAttentionState(PositionEvent paramContactRecommendPositionEvent) {
        if ((!isAdded()) || (this.mRecommendUserRecycleView == null) || (this.mAdapter == null)) {
            return;
        }
        this.mAdapter.updateFollowState(this.mRecommendUserRecycleView, paramContactRecommendPositionEvent.topicId, paramContactRecommendPositionEvent.selected);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 is the request code used by requestContactsPermission and
        // ContactsPermissionRequester. Other codes are not handled here.
        if (requestCode != 8) {
            return;
        }
        // A grant value of 0 is PackageManager.PERMISSION_GRANTED. Anything other than one granted
        // result is treated as a denial.
        if ((grantResults.length == 1) && (grantResults[0] == 0)) {
            this.mPresenter.refresh();
        } else {
            CustomToast.makeText(WadoApplication.appContext, R.string.contacts_permission_denied, 0).show();
        }


    }

    /**
     * If contacts access is already granted, the presenter refreshes at once. If Android advises
     * showing a rationale, a dialog is shown whose authorize button makes the request. Otherwise
     * the permission is requested directly with code 8.
     */
    final void requestContactsPermission() {
        int i = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS");
        if (i == 0) {
            this.mPresenter.refresh();
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_CONTACTS")) {
            new DialogBuilder(getActivity()).setMessage(R.string.contacts_permission_rationale).setPositiveButton(R.string.authorize, new ContactsPermissionRequester(this)).setNegativeButton(R.string.cancel, null).create().show();
            return;
        }
        requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 8);
    }

    @Override
    public void showToast(String paramString) {
        try {
            stopRefreshing();
            // Pull-to-load is turned back on so the user can retry after the message.
            mRecommendUserRecycleView.setPullLoadEnable(true);
            CustomToast.makeText(getActivity(), paramString, 0).show();
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    @Override
    public void appendRecommendUsers(List<SquareRecommendUserListItem> paramList) {
        // Null or empty input adds nothing, but the header is still marked as loaded so that the
        // list can be built.
        if ((paramList != null) && (paramList.size() > 0)) {
            this.mHeaderUsers.addAll(paramList);
        }
        // The title row goes after the header users. For example, 3 header users give a title
        // position of 3.
        this.mAdapter.setTitlePosition(this.mHeaderUsers.size());
        this.mHeaderLoaded = true;
        // If the page is already in, this call builds the list. For example, 3 header users and 10
        // fetched users give 13 items.
        if (this.mListLoaded) {
            hideLoading();
            this.mItems.addAll(this.mHeaderUsers);
            this.mItems.addAll(this.mFetchedUsers);
            this.mAdapter.notifyDataSetChanged();
            addPlaceholder();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are detached when the view is destroyed, which cuts them off from this
        // fragment's views.
        if (mPresenter != null)
            this.mPresenter.detach();
        if (mTracker != null) {
            this.mTracker.detach();
        }
    }

    /**
     * Runs the delayed first load: page 0 with 10 items, then the contacts permission check.
     */
    static class InitialLoader implements Runnable {
        final SquareRecommendUserFragment fragment;

        InitialLoader(SquareRecommendUserFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                this.fragment.mPresenter.loadReplies(0, 10);
                this.fragment.requestContactsPermission();
            } catch (NullPointerException e) {

            }
        }
    }

    static class BackRippleListener implements OnRippleCompleteListener {
        final SquareRecommendUserFragment fragment;

        BackRippleListener(SquareRecommendUserFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Taps repeated in rapid succession on the same ripple view id are dropped, so only
            // one back-stack pop happens.
            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                this.fragment.getFragmentManager().popBackStack();
            }
        }
    }

    static class ScrollAnimationDisabler extends RecyclerView.OnScrollListener {
        final SquareRecommendUserFragment fragment;

        ScrollAnimationDisabler(SquareRecommendUserFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            // Any scroll state change turns item animations off. Nothing in this fragment turns
            // them back on.
            this.fragment.mAdapter.setAnimateEnabled(false);
        }
    }

    static class ContactsPermissionRequester implements DialogInterface.OnClickListener {
        final SquareRecommendUserFragment fragment;

        ContactsPermissionRequester(SquareRecommendUserFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Uses request code 8 so that onRequestPermissionsResult handles the answer.
            this.fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 8);

        }
    }
}
