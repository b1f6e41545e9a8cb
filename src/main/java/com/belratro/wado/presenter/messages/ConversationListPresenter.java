/*
 * Presenter contract for the message list: loads conversations and replies, deletes a conversation
 * at a list position, and dispatches numbered UI actions.
 */
package com.belratro.wado.presenter.messages;

import com.easemob.chat.EMConversation;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.message.MessageView;

public interface ConversationListPresenter extends BasePresenter<MessageView> {
    void deleteConversation2(EMConversation emConversation, int position);

    void loadConversations();

    void loadReplies();

    void handleAction(int action, EMConversation obj);
}
