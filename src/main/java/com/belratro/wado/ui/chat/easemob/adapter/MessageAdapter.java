package com.belratro.wado.ui.chat.easemob.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.easemob.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.chat.easemob.utils.CommonUtils;
import com.belratro.wado.ui.chat.easemob.utils.ImageCache;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.chat.fragment.ShowBigImageFragment;
import com.belratro.wado.ui.place.MapLocationShowFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天消息列表：自己发的在右边，收到的在左边；新建的消息在刷新时发出，发送失败的可点击重发
 */
public class MessageAdapter extends BaseAdapter {
    private static final String TAG = MessageAdapter.class.getSimpleName();
    /** 相隔超过5分钟的消息之间显示时间 */
    private static final long TIMESTAMP_INTERVAL = 5 * 60 * 1000;
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;

    private Context context;
    private ChatFragment fragment;
    private final EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    public MessageAdapter(Context context, String chatId, int chatType, ChatFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.conversation = EMChatManager.getInstance().getConversation(chatId);
        refresh();
    }

    /**
     * 重新读取会话中的消息，发出新建的消息，刷新列表
     */
    public void refresh() {
        messages = conversation.getAllMessages();
        for (EMMessage message : messages) {
            if (isSent(message) && message.status == EMMessage.Status.CREATE) {
                try {
                    EMChatManager.getInstance().sendMessage(message);
                } catch (EaseMobException e) {
                    AppLogger.warn(TAG, "send message fail.", e);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clean() {
        if (VoicePlayClickListener.isPlaying) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        fragment = null;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSent(getItem(position)) ? TYPE_SENT : TYPE_RECEIVED;
    }

    private boolean isSent(EMMessage message) {
        return message.getFrom() == null || message.getFrom().equals(UserSession.getChatId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemViewType(position) == TYPE_SENT
                    ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIMESTAMP_INTERVAL) {
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
        ViewHelper.loadAvatarByUserId(holder.avatar, context, message.getFrom() == null ? "" : message.getFrom(), fragment);

        holder.content.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.voiceIcon.setVisibility(View.GONE);
        holder.voiceLength.setVisibility(View.GONE);
        holder.image.setOnClickListener(null);
        holder.voiceIcon.setOnClickListener(null);
        holder.content.setOnClickListener(null);
        switch (message.getType()) {
            case TXT:
                bindText(holder, ((TextMessageBody) message.getBody()).getMessage());
                break;
            case IMAGE:
                bindImage(holder, ((ImageMessageBody) message.getBody()).getLocalUrl());
                break;
            case VOICE:
                holder.voiceIcon.setImageResource(R.drawable.video_record_start);
                holder.voiceIcon.setVisibility(View.VISIBLE);
                holder.voiceIcon.setOnClickListener(new VoicePlayClickListener(message, holder.voiceIcon));
                holder.voiceLength.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
                holder.voiceLength.setVisibility(View.VISIBLE);
                break;
            case LOCATION:
                final LocationMessageBody location = (LocationMessageBody) message.getBody();
                holder.content.setText(CommonUtils.getMessageDigest(message, context) + " " + location.getAddress());
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment == null) {
                            return;
                        }
                        // 点击位置消息，在地图上显示该位置
                        Bundle bundle = new Bundle();
                        bundle.putInt("mapType", 2);
                        bundle.putDouble("latitude", location.getLatitude());
                        bundle.putDouble("longitude", location.getLongitude());
                        bundle.putString("address", location.getAddress());
                        MapLocationShowFragment show = new MapLocationShowFragment();
                        show.setArguments(bundle);
                        FragmentNavigator.jumpToFragmentDefaultAnim(fragment.getFragmentManager(), R.id.content,
                                show, fragment, "", 0);
                    }
                });
                break;
        }

        if (holder.sending != null) {
            holder.sending.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            holder.status.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            holder.statusWord.setVisibility(holder.status.getVisibility());
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) {
                        fragment.resendMessage(position);
                    }
                }
            });
        }
        return convertView;
    }

    private void bindText(ViewHolder holder, String text) {
        int bigEmotion = SmileUtils.getGifEmotionName(text) == null ? 0 : SmileUtils.getIconId(text);
        if (bigEmotion != 0) {
            holder.image.setImageResource(bigEmotion);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.content.setText(SmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
            holder.content.setVisibility(View.VISIBLE);
        }
    }

    private void bindImage(ViewHolder holder, final String localPath) {
        String thumbKey = localPath + "#thumb";
        Bitmap thumb = ImageCache.getInstance().get(thumbKey);
        if (thumb == null) {
            thumb = ImageUtils.decodeScaleImage(localPath, 160, 160);
            if (thumb != null) {
                ImageCache.getInstance().put(thumbKey, thumb);
            }
        }
        if (thumb == null) {
            holder.image.setImageResource(R.drawable.ic_star_big_on);
        } else {
            holder.image.setImageBitmap(thumb);
        }
        holder.image.setVisibility(View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null) {
                    return;
                }
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(localPath);
                ArrayList<String> remoteUrls = new ArrayList<String>();
                remoteUrls.add(null);
                ArrayList<String> secretKeys = new ArrayList<String>();
                secretKeys.add(null);
                FragmentNavigator.jumpToFragmentDefaultAnim(fragment.getFragmentManager(), R.id.content,
                        ShowBigImageFragment.newInstance(paths, remoteUrls, secretKeys, 0), fragment, "", 0);
            }
        });
    }

    static class ViewHolder {
        TextView timestamp;
        SimpleDraweeView avatar;
        TextView content;
        ImageView image;
        ImageView voiceIcon;
        TextView voiceLength;
        ProgressBar sending;
        ImageView status;
        View statusWord;

        ViewHolder(View view) {
            timestamp = (TextView) view.findViewById(R.id.chat_timestamp);
            avatar = (SimpleDraweeView) view.findViewById(R.id.chat_avatar);
            content = (TextView) view.findViewById(R.id.chat_content);
            image = (ImageView) view.findViewById(R.id.chat_image);
            voiceIcon = (ImageView) view.findViewById(R.id.chat_voice_icon);
            voiceLength = (TextView) view.findViewById(R.id.chat_voice_length);
            sending = (ProgressBar) view.findViewById(R.id.chat_sending);
            status = (ImageView) view.findViewById(R.id.chat_msg_status);
            statusWord = view.findViewById(R.id.chat_msg_status_word);
        }
    }
}
