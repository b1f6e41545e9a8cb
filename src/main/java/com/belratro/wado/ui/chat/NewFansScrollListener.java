/*
 * Requests the next page of new fans when the list comes to rest on its last row. Any change of
 * scroll state first turns off the adapter's item enter animation. The fragment's isLoading and
 * isNoMoreData flags gate the request. This listener only sets isLoading and passes pageIndex on
 * unchanged.
 */
package com.belratro.wado.ui.chat;

import android.widget.AbsListView;

class NewFansScrollListener implements AbsListView.OnScrollListener {

    final NewFansFragment fragment;

    NewFansScrollListener(NewFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 禁止item的enterAnimation状态
        fragment.adapter.setRunEnterAnimation(false);

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚到到底部
                if (view.getLastVisiblePosition() == fragment.fansList.size() - 1 && !fragment.isLoading && !fragment.isNoMoreData) {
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
