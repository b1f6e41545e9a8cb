/*
 * Builds the chat conversation list from the chat SDK's local conversations, routes row actions to
 * the view and fetches the user's reply topic. loadConversations sorts real conversations newest
 * first, then prepends four placeholder entries and one pinned chat conversation. handleAction
 * treats codes 0 to 3 as the placeholder entries and any other code as a conversation row.
 * Attaching a view registers the presenter on the main bus. Detach clears the view, so later
 * reply-topic events are ignored.
 */
package com.belratro.wado.presenters.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyReplyTopic;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.manager.MyReplyTopicDataSource;
import com.belratro.wado.model.datasource.manager.MyReplyTopicDataSourceRestImpl;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.chat.easemob.db.InviteMessgeDao;
import com.belratro.wado.views.chat.ConversationListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class ConversationListPresenterImpl implements ConversationListPresenter {

	private static final String logTag = ConversationListPresenterImpl.class.getSimpleName();
	private ConversationListView view;
	private MyReplyTopicDataSource dataSource;


	public ConversationListPresenterImpl(ConversationListView view) {
		super();
		attachView(view);
		dataSource = new MyReplyTopicDataSourceRestImpl();
	}
	
	/**
	 * Sorts in place with the newest last message first; its one caller has already dropped
	 * conversations that have no messages.
	 */
	private void sortConversations(List<EMConversation> conversationList){
		Collections.sort(conversationList, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareByLastMessage((EMConversation) lhs, (EMConversation) rhs);
			}

			// newest last message first
			private int compareByLastMessage(EMConversation lhs, EMConversation rhs) {

				EMMessage compare = rhs
						.getLastMessage();
				EMMessage lastMessage = lhs
						.getLastMessage();

				// For lhs time 200 and rhs time 500 this returns 1, which puts rhs ahead.
				return compare.getMsgTime() == lastMessage.getMsgTime() ? 0: compare.getMsgTime() > lastMessage.getMsgTime() ? 1: -1;

			}
		});
	}

	@Override
	public void detach() {
		this.view = null;
		BusProvider.getMainBus().unregister(this);
	}

	@Override
	public void handleAction(int action, EMConversation conversation) {
		if (action == 0) {
			view.openFirstPinnedEntry();
		} else if (action == 1) {
			view.openSecondPinnedEntry();
		} else if (action == 2) {
			view.openThirdPinnedEntry();
		} else if(action == 3){
			view.openFourthPinnedEntry();
		} else {
			if (conversation == null) {
				return;
			}
			String userId = conversation.getUserName();
			// Opening a chat with the signed-in user's own chat name is refused with an error.
			if (userId.equals(WadoApplication.getInstance().getChatUserName())) {
				view.showError(com.belratro.wado.WadoApplication.getInstance().getResources().getString(R.string.Cant_chat_with_yourself));
			} else {
				// Maps the chat user name back to a user info id to read the cached profile; name
				// and remark stay empty when the user is not cached or has no remark.
				long userInfoId = ChatApi.getUserInfoId2(WadoApplication.appContext, userId,null);
				UserBean user = BeanCacheHelper.getUser(userInfoId);
				String name = "";
				String remarks = "";
				if(user != null){
					name = user.getUserName();
					if(user.getRemarks() != null && !user.getRemarks().equals("")){
						remarks = user.getRemarks();
					}
				}
				view.showNotification(name, userId, remarks);
			}
		}
	}

	@Override
	public void deleteConversation2(EMConversation tobeDeleteCons, int position) {

		// Deletes the SDK conversation, then the stored invite messages under the same user name,
		// then passes the conversation and position to the view.
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(view.getContext());
		inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
		view.showConversation(tobeDeleteCons, position);
	}

	public void attachView(ConversationListView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);

	}

	@Override
	public void loadConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		WDLog.debug(logTag,"conversations size :" + conversations.size());
		List<EMConversation> conversationList = new ArrayList<EMConversation>();
		// 过滤掉messages seize为0的conversation
		EMConversation newConEMConv = null;
		// The pinned chat conversation, matched case-insensitively on its encoded id, is set aside
		// even when it has no messages; other empty conversations are skipped.
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getUserName() != null && conversation.getUserName().equalsIgnoreCase(ChatApi.encodeUserInfoId(WadoApplication.appContext, GlobalUserInfo.PINNED_CHAT_USER_INFO_ID))) {
				newConEMConv = conversation;
				continue;
			}else if (conversation.getAllMessages().size() != 0)
				conversationList.add(conversation);
		}
		sortConversations(conversationList);
		// pinned entries always take the first five positions
		try{
			conversationList.add(0, new EMConversation(GlobalUserInfo.FIRST_PINNED_ENTRY));
			conversationList.add(1, new EMConversation(GlobalUserInfo.SECOND_PINNED_ENTRY));
			conversationList.add(2, new EMConversation(GlobalUserInfo.THIRD_PINNED_ENTRY));
			conversationList.add(3, new EMConversation(GlobalUserInfo.FOURTH_PINNED_ENTRY));
			
			// When no stored pinned chat conversation exists, an empty one is created so that slot
			// 4 is filled.
			if(newConEMConv == null){
				newConEMConv = new EMConversation(ChatApi.encodeUserInfoId(WadoApplication.appContext, GlobalUserInfo.PINNED_CHAT_USER_INFO_ID));
			}
			conversationList.add(4, newConEMConv);
		}catch(Exception e){
			// On failure the view gets null first, and the partly built list is still shown below.
			view.showConversations((List<EMConversation>) null);
			WDLog.debug(logTag, "", e);
		}
		view.showConversations(conversationList);
	}

	@Override
	public void loadMyReplyTopics() {
		dataSource.getReplyTopics(GlobalUserInfo.getUserInfo().getUserInfoId(), 1, 0);
	}
	
	@Subscribe
	public void onMyReplyTopicReceive(MyReplyTopic replyTopic){
		// Only count-0 events are handled, and only while a view is attached.
		if(replyTopic != null && replyTopic.count == 0 && view != null){
			// The view is updated only for an error-free reply whose list is null or has at most
			// one item: one item is shown, a null or empty list shows null, and longer lists
			// change nothing.
			if(replyTopic.error == null && replyTopic.reply != null
					&& (replyTopic.reply.getList() == null || replyTopic.reply.getList().size() <= 1)){
				if(replyTopic.reply.getList() != null && replyTopic.reply.getList().size() != 0){
					view.showReply((ReplyBiuBean) replyTopic.reply.getList().get(0));
				}else{
					view.showReply(null);
				}
			}
		}
	}
}
