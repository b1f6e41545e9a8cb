/*
 * Drives paging for the approved-topic list. When scrolling comes to rest with the last topic
 * visible, it asks the fragment's presenter for the next page. Flags on the fragment keep it from
 * sending duplicate or needless requests.
 */
package com.belratro.wado.ui.chat;

import android.widget.AbsListView;

/**
 * ScrollListener for ListView of ApprovedTopicListFragment
 */

class ApprovedTopicScrollListener implements AbsListView.OnScrollListener {
    final ApprovedTopicListFragment fragment;

    ApprovedTopicScrollListener(ApprovedTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll-state change switches off the adapter's enter animation, not only the idle
        // one.
        fragment.adapter.setRunEnterAnimation(false);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Example: with 20 topics, a load starts only if position 19 is the last one
                // visible, no load is in flight and isNoMoreData is false. Setting isLoading first
                // makes later idle events skip the request while it stays true.
                if (view.getLastVisiblePosition() == fragment.topicList
                                                        .size() - 1 && !fragment.isLoading && !fragment.isNoMoreData) {
                    fragment.isLoading = true;
                    fragment.presenter.loadPage(fragment.pageIndex);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
