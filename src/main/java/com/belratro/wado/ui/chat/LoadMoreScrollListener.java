/*
 * Loads older chat history when the message list stops scrolling at its top. It reads up to 20
 * earlier messages from the conversation's database, starting before the adapter's first item. It
 * then refreshes the adapter and posts a ScrollToPositionRunnable. ChatFragment's pendingFlag
 * blocks overlapping loads. Its initialized flag, cleared when a page comes back short or empty,
 * stops further loads.
 */
package com.belratro.wado.ui.chat;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;
import com.belratro.wado.common.logger.AppLogger;

import java.util.List;

/**
 * listview滑动监听listener
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ChatFragment chatFragment;

    LoadMoreScrollListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到顶部
                if (view.getFirstVisiblePosition() == 0 && !chatFragment.pendingFlag && chatFragment.initialized) {
                    try {
                        // Set before the query so a second idle event cannot start another load;
                        // both normal exits below reset it.
                        chatFragment.pendingFlag = true;
                        chatFragment. loadmorePB.setVisibility(View.VISIBLE);
                        List<EMMessage> messages;
                        try {
                            // 从db获取更多messages
                            if (chatFragment.chatType == 1) {
                                // chatType 1 uses loadMoreMsgFromDB and any other value the group
                                // variant; both page backwards from the current first item's
                                // message id, 20 at a time.
                                messages = chatFragment.conversation.loadMoreMsgFromDB(chatFragment.messageAdapter.getItem(0).getMsgId(), 20);
                            } else {
                                messages = chatFragment.conversation.loadMoreGroupMsgFromDB(chatFragment.messageAdapter.getItem(0).getMsgId(), 20);
                            }
                        } catch (Exception e1) {
                            // If the query throws, the spinner is hidden and pendingFlag is
                            // cleared so a later scroll can retry; initialized is left unchanged.
                            chatFragment.loadmorePB.setVisibility(View.GONE);
                            chatFragment.pendingFlag = false;
                            return;
                        }

                        try {
                            // Pauses 300 ms before updating the list; an interrupt only ends the
                            // pause early.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }

                        if (messages.size() != 0) {
                            // 刷新ui
                            chatFragment.messageAdapter.refresh();
                            // A page shorter than 20 is taken as the end of history, so
                            // initialized is cleared and later top scrolls load nothing. For
                            // example, 7 messages give pos 6 and no further loads, while 20 give
                            // pos 19 and loading stays enabled.
                            if (messages.size() != 20)
                                chatFragment.initialized = false;
                            int pos = messages.size() - 1;
                            // Posting defers the scroll until the current event handling on this
                            // thread has finished.
                            new Handler().post(new ScrollToPositionRunnable(this, pos));
                        } else {
                            chatFragment.initialized = false;
                        }

                        chatFragment.loadmorePB.setVisibility(View.GONE);
                        chatFragment.pendingFlag = false;

                    } catch (Exception e) {
                        AppLogger.verbose(ChatFragment.TAG2, "load more fail.", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
