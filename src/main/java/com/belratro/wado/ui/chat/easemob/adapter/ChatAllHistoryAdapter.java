package com.belratro.wado.ui.chat.easemob.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.chat.ConversationListFragment;
import com.belratro.wado.ui.chat.easemob.utils.CommonUtils;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心的会话列表：前四项固定为系统通知、新粉丝、赞、评论，第五项是逗君，之后是聊天会话。
 * 编辑模式下可勾选聊天会话逐个删除。
 */
public class ChatAllHistoryAdapter extends RecyclerView.Adapter<ChatAllHistoryAdapter.ViewHolder> {
    /** 固定项（含逗君）不可勾选删除 */
    private static final int PINNED_COUNT = 5;

    private final Context context;
    private final List<EMConversation> conversations;
    private final ConversationListFragment fragment;
    private final List<Boolean> chooseStatus = new ArrayList<Boolean>();
    private OnItemClickListener<Object> onItemClickListener;

    public ChatAllHistoryAdapter(Context context, int resource, List<EMConversation> conversations, ConversationListFragment fragment) {
        this.context = context;
        this.conversations = conversations;
        this.fragment = fragment;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        onItemClickListener = listener;
    }

    /**
     * 会话列表重新载入后刷新，勾选状态清空
     */
    public void refresh() {
        unchooseAllConversation();
    }

    public void unchooseAllConversation() {
        chooseStatus.clear();
        for (int i = 0; i < conversations.size(); i++) {
            chooseStatus.add(false);
        }
        notifyDataSetChanged();
    }

    public void chooseAllConversation() {
        for (int i = PINNED_COUNT; i < chooseStatus.size(); i++) {
            chooseStatus.set(i, true);
        }
    }

    public void changeConversationChooseStatu(int position) {
        if (position >= PINNED_COUNT && position < chooseStatus.size()) {
            chooseStatus.set(position, !chooseStatus.get(position));
        }
    }

    public void removeConversationChooseStatu(int position) {
        if (position < chooseStatus.size()) {
            chooseStatus.remove(position);
        }
    }

    public void refreshCheckStatu(View view, int position) {
        ((ImageView) view.findViewById(R.id.conversation_check)).setImageResource(isChosen(position)
                ? R.drawable.ic_filter_tag_selected : R.drawable.ic_filter_tag_normal);
    }

    /**
     * 删除第一个勾选的会话；删除完成后fragment会再调用这里，直到没有勾选的会话
     */
    public void deleteChoosedConversation() {
        for (int i = PINNED_COUNT; i < chooseStatus.size() && i < conversations.size(); i++) {
            if (chooseStatus.get(i)) {
                fragment.deleteConversationAt(i);
                return;
            }
        }
        fragment.hideLoading();
        notifyDataSetChanged();
    }

    private boolean isChosen(int position) {
        return position < chooseStatus.size() && chooseStatus.get(position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < conversations.size()) {
                    onItemClickListener.onItemClick(v, conversations.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (fragment.editing && position >= PINNED_COUNT) {
            holder.check.setVisibility(View.VISIBLE);
            refreshCheckStatu(holder.itemView, position);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        holder.remark.setText("");
        holder.message.setText("");
        holder.time.setText("");
        if (position < PINNED_COUNT - 1) {
            bindPinnedEntry(holder, position);
        } else {
            bindConversation(holder, position, conversations.get(position));
        }
    }

    private void bindPinnedEntry(ViewHolder holder, int position) {
        WadoSharePreferencesHelper preferences = WadoSharePreferencesHelper.getInstance(context);
        long userId = UserSession.getUserInfo().getUserInfoId();
        int unread;
        if (position == 0) {
            holder.name.setText(UserSession.systemNotifyTitle);
            holder.avatar.setImageResource(R.drawable.icon_wado);
            unread = preferences.getSystemMessageUnreadNumber(userId);
        } else if (position == 1) {
            holder.name.setText(UserSession.newFansTitle);
            holder.avatar.setImageResource(R.drawable.wado_follow2);
            unread = preferences.getNewFansUnreadNumber(userId);
        } else if (position == 2) {
            holder.name.setText(UserSession.likeTitle);
            holder.avatar.setImageResource(R.drawable.icon_approve_normal);
            unread = preferences.getNewApprovedUnreadNumber(userId);
        } else {
            holder.name.setText(UserSession.commentTitle);
            holder.avatar.setImageResource(R.drawable.icon_more);
            holder.time.setText(ConstellationUtils.formatTimeOrEmpty(fragment.latestReplyTime));
            unread = preferences.getTopicReplyUnreadNum(userId);
        }
        showUnread(holder, unread);
    }

    private void bindConversation(ViewHolder holder, int position, EMConversation conversation) {
        String userName = conversation.getUserName();
        if (position == PINNED_COUNT - 1) {
            holder.name.setText(UserSession.teaseTitle);
            holder.avatar.setImageResource(R.drawable.wado_logo);
        } else if (conversation.isGroup()) {
            EMGroup group = EMGroupManager.getInstance().getGroup(userName);
            holder.name.setText(group != null ? group.getGroupName() : userName);
            holder.avatar.setImageResource(R.drawable.icon_wado_gray);
        } else {
            ViewHelper.bindChatUser(holder.avatar, holder.name, holder.remark, context, userName, conversation, fragment);
        }
        if (conversation.getMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            String digest = CommonUtils.getMessageDigest(lastMessage, context);
            if (SmileUtils.getGifEmotionName(digest) != null) {
                digest = "[表情]";
            }
            holder.message.setText(SmileUtils.getSmiledText(context, digest), TextView.BufferType.SPANNABLE);
            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        }
        showUnread(holder, conversation.getUnreadMsgCount());
    }

    private void showUnread(ViewHolder holder, int unread) {
        if (unread > 0) {
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        SimpleDraweeView avatar;
        TextView unread;
        TextView name;
        TextView remark;
        TextView message;
        TextView time;

        ViewHolder(View view) {
            super(view);
            check = (ImageView) view.findViewById(R.id.conversation_check);
            avatar = (SimpleDraweeView) view.findViewById(R.id.conversation_avatar);
            unread = (TextView) view.findViewById(R.id.conversation_unread);
            name = (TextView) view.findViewById(R.id.conversation_name);
            remark = (TextView) view.findViewById(R.id.conversation_remark);
            message = (TextView) view.findViewById(R.id.conversation_message);
            time = (TextView) view.findViewById(R.id.conversation_time);
        }
    }
}
