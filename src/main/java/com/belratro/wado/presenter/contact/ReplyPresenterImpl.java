/*
 * Loads reply-topic pages 20 at a time through ReplyTopicsLoaderImpl and shows the ReplyBiusEvent
 * results posted on the main Otto bus. loadReplies records the requested page, and the handler
 * drops any event whose position differs, so only the reply to the latest request is shown.
 * Entries are cleaned in place before display.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ReplyBiusEvent;
import com.belratro.wado.ui.mvp.view.ReplyBiuListView;
import com.belratro.wado.model.contacts.ReplyTopicsLoader;
import com.belratro.wado.model.contacts.ReplyTopicsLoaderImpl;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ReplyPresenterImpl implements ReplyPresenter {

    private ReplyBiuListView view;
    private ReplyTopicsLoader replyModel;

    /**
     * Page of the latest request, matched against each event's position to discard stale replies.
     */
    private int currentPage = 0;

    public ReplyPresenterImpl(ReplyBiuListView view) {
        attachView(view);
        replyModel = new ReplyTopicsLoaderImpl();
    }

    /**
     * Removes invalid entries from the given list itself and returns that same list; null input
     * returns null. An entry is invalid if it is null, has a biu id of 0 or less, or lacks a
     * topic, user info or topic reply.
     */
    private List<ReplyBiuBean> filterValidReplies(List<ReplyBiuBean> replys) {
        if (replys == null) return null;
        for (int i = 0; i < replys.size(); i++) {
            if (replys.get(i) == null || replys.get(i).getBiuId() <= 0
                    || replys.get(i).getTopic() == null
                    || replys.get(i).getUserInfo() == null
                    || replys.get(i).getTopicReply() == null) {
                replys.remove(i);
                // Steps back so the element shifted into slot i is checked. E.g. for [a, null, b],
                // index 1 is removed, b moves to index 1 and is tested next.
                i--;
            }
        }
        return replys;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadReplies(long ourId, int page) {
        currentPage = page;
        replyModel.loadReplyTopics(ourId, 20, page);
    }

    public void attachView(ReplyBiuListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }


    @Subscribe
    public void onMyReplyTopicReceive(ReplyBiusEvent replyBiusEvent) {
        // Example: after loadReplies(id, 2), an event with position 1 is ignored and only the
        // overlay is removed.
        if (replyBiusEvent == null || view == null || !view.isActive()
                || replyBiusEvent.position != currentPage) {
            if (view != null) {
                view.removeOverlay();
            }
            return;
        }

        view.hideLoading();

        if (replyBiusEvent.error == null) {
            // Only type 1 events update the list; other types just hide loading.
            if (replyBiusEvent.type == 1) {
                if (replyBiusEvent.replyBius == null) {
                    view.clearState();
                } else {
                    List<ReplyBiuBean> list = filterValidReplies(replyBiusEvent.replyBius.getList());
                    if (list == null || list.size() == 0)
                        view.clearState();
                    else {
                        // Position 0 or less replaces the list, and later pages are appended.
                        if (replyBiusEvent.position <= 0)
                            view.showReplies(filterValidReplies(replyBiusEvent.replyBius.getList()));
                        else
                            view.appendReplies(list);
                    }
                }
            }
        } else {
            view.showToast(replyBiusEvent.error.getMessage());
        }

    }
}
