/*
 * Builds the message screen's conversation list from the Easemob chat manager and relays user
 * actions to a MessageView. loadConversations sorts ordinary conversations newest first, then pins
 * five fixed entries in front: the reply, follower, approved and comment placeholders, and the
 * admin conversation. Reply topics are requested through ReplyTopicsLoaderImpl, and their
 * ReplyBiusEvent arrives on the Otto main bus, where the constructor registers this presenter.
 * detach unregisters it and drops the view.
 */
package com.belratro.wado.presenter.messages;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ReplyBiusEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.contacts.ReplyTopicsLoader;
import com.belratro.wado.model.contacts.ReplyTopicsLoaderImpl;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.chat.easemob.db.InviteMessgeDao;
import com.belratro.wado.listener.message.MessageView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class ConversationListPresenterImpl implements ConversationListPresenter {
    private final static String logTag = ConversationListPresenterImpl.class.getSimpleName();
    private MessageView view;
    private ReplyTopicsLoader model;

    public ConversationListPresenterImpl(MessageView view) {
        setView(view);
        model = new ReplyTopicsLoaderImpl();
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversations(List<EMConversation> conversations) {
        // Orders by last message time, descending: a conversation with a later last message
        // compares as smaller, so it sorts first. Equal times keep their relative order, since
        // Collections.sort is stable.
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs,
                    EMConversation rhs) {
                EMMessage rhsLastMessage = rhs.getLastMessage();
                EMMessage lhsLastMessage = lhs.getLastMessage();
                if (rhsLastMessage.getMsgTime() == lhsLastMessage.getMsgTime())
                    return 0;
                if (rhsLastMessage.getMsgTime() > lhsLastMessage.getMsgTime())
                    return 1;
                return -1;
            }

        });
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void deleteConversation2(EMConversation emConversation, int position) {
        // Removes the conversation from the chat manager and deletes the invite-message records
        // stored under the same user name. It then passes the conversation and its position to the
        // view.
        EMChatManager.getInstance().deleteConversation(emConversation.getUserName(),
                emConversation.isGroup());

        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(view.getContext());
        inviteMessgeDao.deleteMessage(emConversation.getUserName());

        view.showConversation(emConversation, position);
    }

    public void setView(MessageView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadConversations() {
        // The admin conversation is pulled aside instead of being sorted, and conversations with
        // no messages are skipped. The admin name is compared case-insensitively against its
        // encoded id.
        Hashtable allConversations = EMChatManager.getInstance().getAllConversations();
        AppLogger.warn(logTag, "conversations size :" + allConversations.size());
        EMConversation systemConversion = null;
        List<EMConversation> conversationList = new ArrayList<>();
        Enumeration enumeration = allConversations.elements();
        while (enumeration.hasMoreElements()) {
            EMConversation username = (EMConversation) enumeration.nextElement();
            if (username.getUserName() != null
                && username.getUserName().equalsIgnoreCase(
                ChatApi.encodeUserInfoId(WadoApplication.appContext, UserSession.ADMIN_USER_ID))) {
                systemConversion = username;
            } else if (username.getAllMessages().size() != 0) {
                conversationList.add(username);
            }
        }

        sortConversations(conversationList);
        try {
            // The pinned entries are inserted after sorting, so they stay at indexes 0 to 4. If no
            // admin conversation exists, a new empty one is created for index 4.
            conversationList.add(0, new EMConversation(UserSession.REPLY_CONVERSATION));
            conversationList.add(1, new EMConversation(UserSession.FOLLOWER_CONVERSATION));
            conversationList.add(2, new EMConversation(UserSession.APPROVED_CONVERSATION));
            conversationList.add(3, new EMConversation(UserSession.COMMENT_CONVERSATION));
            conversationList.add(4, systemConversion == null
                    ? new EMConversation(ChatApi.encodeUserInfoId(WadoApplication.appContext, UserSession.ADMIN_USER_ID))
                    : systemConversion);
        } catch (Exception e) {
            // If building the pinned entries throws, the view first receives null and then, below,
            // the list as built so far.
            view.showConversations(null);
            AppLogger.warn(logTag, "", e);
        }
        view.showConversations(conversationList);
    }

    @Override
    public void loadReplies() {
        model.loadReplyTopics(UserSession.getUserInfo().getUserInfoId(), 1, 0);
    }

    /**
     * Action codes 0 to 3 map to overlay removal, load-more start, load-more end and hiding the
     * empty state. Any other code opens a notice for obj's chat peer, and a null obj does nothing.
     */
    @Override
    public void handleAction(int action, EMConversation obj) {
        if (action == 0) {
            view.removeOverlay();
        } else if (action == 1) {
            view.onLoadMoreStart();
        } else if (action == 2) {
            view.onLoadMoreEnd();
        } else if (action == 3) {
            view.hideEmpty();
        } else {
            if(obj != null) {
                String easeMobId = obj.getUserName();
                // A conversation whose user name equals the current chat user only produces a
                // toast.
                if (easeMobId.equals(WadoApplication.getInstance().getChatUserName())) {
                    view.showToast(WadoApplication.getInstance().getResources()
                            .getString(R.string.Cant_chat_with_yourself));
                } else {
                    // The peer's cached UserBean supplies the name and remark. A missing user
                    // gives empty strings for both, and a null or empty remark is normalized to
                    // empty.
                    UserBean user = BeanCache.getUser(ChatApi.getUserInfoId2(
                            WadoApplication.appContext, easeMobId, null));
                    String remark = "";
                    String userName = "";
                    if (user == null) {
                        userName = "";
                    } else {
                        userName = user.getUserName();
                    }

                    if (user == null) {
                        remark = "";
                    } else {
                        remark = user.getRemarks();
                        if (remark == null || remark.equals("")) {
                            remark = "";
                        }
                    }

                    view.showNotice(userName, easeMobId, remark);
                }
            }
        }
    }
    /**
     * 获取回复信息
     * @param e
     */
    @Subscribe
    public void onMyReplyTopicReceive(ReplyBiusEvent e) {
        // Only error-free events for position 0 are used. A list of exactly one reply shows that
        // reply, an empty or null list shows null, and a list of two or more leaves the view
        // unchanged.
        if (e != null && e.position == 0 && view != null && e.error == null &&
                e.replyBius != null) {
            if (e.replyBius.getList() == null || e.replyBius.getList().size() <= 1) {
                if (e.replyBius.getList() == null || e.replyBius.getList().size() == 0) {
                    view.showReply(null);
                } else {
                    view.showReply(e.replyBius.getList().get(0));
                }
            }
        }
    }
}
