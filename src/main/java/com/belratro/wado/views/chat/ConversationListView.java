/*
 * Extends MvpView with callbacks for a conversation list built on EMConversation: showing the full
 * list or one conversation at a position, replies, notifications, refresh completion, empty and
 * network states, and four pinned entries.
 */
package com.belratro.wado.views.chat;

import com.easemob.chat.EMConversation;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface ConversationListView extends MvpView {
	void showConversation(EMConversation conversation,int position);

	void showReply(ReplyBiuBean replyBiuBean);

	void showNotification(String type, String attachType, String attachLink);

	void showConversations(List<EMConversation> conversations);

	void showRefreshDone();

	void showEmptyView();

	void hideEmptyView();

	void showNetworkError();

	void openFirstPinnedEntry();

	void openSecondPinnedEntry();

	void openThirdPinnedEntry();

	void openFourthPinnedEntry();
}
