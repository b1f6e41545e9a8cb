/*
 * Loads a user's topic replies in pages of 20 and displays the MyReplyTopic events posted on the
 * main bus. The last requested page is kept in a field. An event is shown only when its count
 * equals that page, so a response for an earlier page is not rendered once a newer one has been
 * requested. Invalid replies are removed before display.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyReplyTopic;
import com.belratro.wado.model.datasource.manager.MyReplyTopicDataSource;
import com.belratro.wado.model.datasource.manager.MyReplyTopicDataSourceRestImpl;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.views.manager.MyReplyTopicView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyReplyTopicPresenterImpl implements MyReplyTopicPresenter {
    private MyReplyTopicView view;
    private MyReplyTopicDataSource dataSource;
    /**
     * Page of the latest request, compared against the count of each incoming event.
     */
    private int page = 0;

    public MyReplyTopicPresenterImpl(MyReplyTopicView view) {
        attachView(view);
        this.dataSource = new MyReplyTopicDataSourceRestImpl();
    }

    /**
     * Removes invalid entries from the given list in place and returns that same list, or null
     * unchanged. The index advances only when an entry is kept, because remove shifts later
     * entries down.
     */
    private List<ReplyBiuBean> filterValidReplies(List<ReplyBiuBean> replyBius) {
        if (replyBius != null) {
            int i = 0;
            while (i < replyBius.size()) {
                ReplyBiuBean replyBux = replyBius.get(i);
                if (replyBux != null && replyBux.getBiuId() > 0 && replyBux.getTopic() != null && replyBux.getUserInfo() != null && replyBux.getTopicReply() != null) {
                    i++;
                    continue;
                }
                replyBius.remove(i);
            }
        }
        return replyBius;
    }

    @Override public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadReplies(long userId, final int page) {
        this.page = page;
        dataSource.getReplyTopics(userId, 20, page);
    }

    public void attachView(MyReplyTopicView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onMyReplyTopicReceive(MyReplyTopic replyTopic) {
        // A mismatched event goes to the else branch and shows the empty state while a view is
        // attached. For example, after loadReplies(id, 2), an event with count 1 is not rendered
        // and triggers showReplyEmpty.
        if (replyTopic != null && view != null && view.isActive() && replyTopic.count == page) {

            view.hideLoading();

            if (replyTopic.error != null) {
                view.showError(replyTopic.error.getMessage());
            } else {

                // Only type 1 events are rendered. Other types still hide loading but show nothing
                // else.
                if (replyTopic.type == 1) {
                    if (replyTopic.reply == null) {
                        view.onDetach();
                    } else {
                        List<ReplyBiuBean> replyBius = filterValidReplies(replyTopic.reply.getList());
                        if (replyBius == null || replyBius.size() == 0) {
                            view.onDetach();
                        } else if (replyTopic.count <= 0){
                            view.showReplyTopics(filterValidReplies(replyTopic.reply.getList()));
                        } else {
                            view.showMoreReplyTopics(replyBius);
                        }
                    }
                }
            }
        } else {
            if (view != null) {
                view.showReplyEmpty();
            }
        }
    }
}
