/*
 * Requests the next page of system notifications when the list comes to rest on its last row. Any
 * change of scroll state first turns off the adapter's item enter animation. A request is made
 * only while neither isLoading nor isNoMoreData is set. This listener only sets isLoading and
 * passes the fragment's pageIndex unchanged.
 */
package com.belratro.wado.ui.chat;

import android.widget.AbsListView;

class SystemNotifyScrollListener implements AbsListView.OnScrollListener {

        final SystemNotifyFragment fragment;

        SystemNotifyScrollListener(SystemNotifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 禁止item的enterAnimation状态
            fragment.adapter.setRunEnterAnimation(false);

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == fragment.messageList.size() - 1 && !fragment.isLoading && !fragment.isNoMoreData) {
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
