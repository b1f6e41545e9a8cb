/*
 * Message-center view contract built on BaseView and the Easemob chat SDK's EMConversation: it
 * shows replies, notices, one conversation with a count or a whole list of them, and manages the
 * new overlay, the empty-list hint and load-more progress.
 */
package com.belratro.wado.listener.message;

import com.easemob.chat.EMConversation;
import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.ReplyBiuBean;

import java.util.List;

/**
 * 消息中心界面接口
 */
public interface MessageView extends BaseView {
    /**
     * 显示回复
     */
    public void showReply(ReplyBiuBean reply);
    /**
     * 显示提醒
     */
    public void showNotice(String from, String userHeader, String news);

    /**
     * 显示会话
     */
    public void showConversation(EMConversation conversation, int count);

    /**
     * 显示会话列表
     */
    public void showConversations(List<EMConversation> conversations);

    /**
     * 移除 new 提示
     */
    public void removeOverlay();

    /**
     * 发消息 -> 隐藏空列表提示
     */
    public void hideEmpty();

    public void onLoadMoreStart();
    public void onLoadMoreEnd();
}
