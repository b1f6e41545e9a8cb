/*
 * Presenter contract for the conversation list: loading conversations and reply topics,
 * dispatching row actions by code, and deleting a conversation at a position.
 */
package com.belratro.wado.presenters.chat;

import com.easemob.chat.EMConversation;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.chat.ConversationListView;

public interface ConversationListPresenter extends Presenter<ConversationListView>{

	public void loadConversations();

	public void loadMyReplyTopics();

	public void handleAction(int action, EMConversation conversation);

	public void deleteConversation2(EMConversation tobeDeleteCons, int position);

}
