/*
 * Supplies list rows for a user's reply records, showing a title built from who replied to whom,
 * the reply text, the time, the topic text and an image. getView inflates or reuses a row and its
 * ViewHolder, then picks one of two layouts. State 1 with a topic present gives the full topic
 * view, and anything else shows the topic as deleted. Taps on the topic or reply area call
 * sendBiu, which posts a TopicDetailJumpEvent on the main bus. The animate and initial flags
 * together decide whether rows scale in.
 */
package com.belratro.wado.ui.manager;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TopicDetailJumpEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class MyReplyTopicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ReplyBiuBean> replies;
    /**
     * While this is true, getView scales each row in. The second call to notifyDataSetChanged
     * turns it off.
     */
    private boolean animate = true;
    /**
     * This is true only until the first notifyDataSetChanged, so the first refresh keeps the
     * animation.
     */
    private boolean initial = true;
    /**
     * A single span built once in the constructor is reused by every applyHighlight call.
     */
    private ForegroundColorSpan highlightSpan;

    public MyReplyTopicAdapter(LayoutInflater inflater,
                        List<ReplyBiuBean> replies) {
        this.inflater = inflater;
        this.replies = replies;
        // This reads the primary color through the inflater's context, so the inflater must be
        // non-null when the adapter is created.
        this.highlightSpan = new ForegroundColorSpan(
                inflater.getContext().getResources()
                        .getColor(R.color.colorPrimary));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The item animation stops after the first refresh following the initial load
        if (initial) {
            initial = false;
        } else {
            animate = false;
        }
    }

    /**
     * Each holder is stored as the row view's tag, so a recycled convertView gives its holder back
     * without a new bind.
     */
    public class ViewHolder {
        @BindView(R.id.reply_item_layout) RelativeLayout itemLayout;
        @BindView(R.id.reply_biu_topic_title) TextView replyTopicTitle;
        @BindView(R.id.reply_biu_topic_text) TextView replyTopicText;
        @BindView(R.id.reply_biu_text) TextView replyText;
        @BindView(R.id.reply_biu_time) TextView replyTime;
        @BindView(R.id.reply_topic_image)
        SimpleDraweeView replyTopicImage;
        @BindView(R.id.reply_biu_topic) RippleView topicLayout;
        @BindView(R.id.reply_biu_reply) RippleView replyLayout;
        /**
         * ButterKnife.bind looks up the generated binder for this class and fills the annotated
         * fields from item.
         */
        public ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Rebuilds the view's current text as plain characters and colors the range from start to end.
     * The range must lie within the text, or setSpan throws.
     */
    private void applyHighlight(TextView view, int start, int end) {
        SpannableStringBuilder st = new SpannableStringBuilder(view.getText()
                .toString());
        st.setSpan(highlightSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(st);
    }

    public ReplyBiuBean getReply(int index) {
        return replies.get(index);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return getReply(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the item id.
        return i;
    }

    /**
     * Posts a topic detail jump event for the reply at the given position.
     * When biuInReplyList is set, the event also carries the user to reply to.
     */
    final void sendBiu(int position, boolean biuInReplyList) {
        // Positions past the end are ignored, so a tap on a stale row posts nothing.
        if (position >= getCount()) {
            return;
        }
        if (replies.get(position) == null) return;
        // Only replies in state 1 post an event.
        if (replies.get(position).getState() != 1) return;
        long topicId = replies.get(position).getBiuId();
        String receiver = null;
        long userId = 0;
        // When the current user wrote the reply, the receiver is the other party taken from
        // getUserInfo. If that party is null, receiver stays null and userId stays 0. Otherwise
        // the receiver is the reply's author.
        if (biuInReplyList) {
            if (UserSession.getUserInfo().getUserInfoId()==getReply(position).getTopicReply().getUserInfoId()) {
                if (getReply(position).getUserInfo() != null) {
                    receiver = getReply(position).getUserInfo().getUserName();
                    userId = getReply(position).getUserInfo().getUserInfoId();
                }
            }else {
                receiver = getReply(position).getTopicReply().getUserName();
                userId = getReply(position).getTopicReply().getUserInfoId();
            }
        }
        // With biuInReplyList false, the event carries userId 0 and a null receiver, together with
        // the topic id.
        BusProvider.getMainBus().post(new TopicDetailJumpEvent(biuInReplyList, userId, receiver, topicId));
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // The final copy lets the click listeners below capture this row's position.
        final int position = i;
        View view;
        ReplyBiuBean reply = getReply(i);
        ViewHolder holder;
        // A recycled row reuses its tagged holder, and every field below is set again so that no
        // value from an earlier position shows.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_reply_topic, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (animate) {
            ViewHelper.animateScaleIn(holder.itemLayout, i);
        }
        // State 1 with a topic present shows the full topic. Any other state, or a null topic,
        // falls to the deleted-topic layout further down.
        if (reply.getState() == 1 && reply.getTopic() != null) {
            // The image is set visible again because a recycled row may have been hidden by a
            // branch below.
            holder.replyTopicImage.setVisibility(View.VISIBLE);
            // The title wording depends on whether the current session user wrote the reply.
            if (UserSession.getUserInfo().getUserInfoId()==reply.getTopicReply().getUserInfoId()) {
                // This fixed string is the fallback name used when no user name is available.
                String userName = "[用户]";
                if (reply.getUserInfo() != null) {
                    if(reply.getUserInfo().getUserName() != null) {
                        userName = reply.getUserInfo().getUserName();
                    }
                    // The highlight assumes the name starts at index 4 of the formatted title. For
                    // example, a 5-character name colors characters 4 to 9.
                    int usernameLength = userName.length();
                    if (reply.getTopicReply().getReplyUserName() != null && !reply.getTopicReply().getReplyUserName().equals("")) {
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.my_topic_reply_title), userName));
                    } else {
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.my_topic_biu_title), userName));
                        applyHighlight(holder.replyTopicTitle, 4, 4 + usernameLength);
                    }
                    applyHighlight(holder.replyTopicTitle, 4, 4 + usernameLength);
                }else {
                    // Without user info, the title is a fixed lock message and no highlight is
                    // applied.
                    holder.replyTopicTitle.setText(inflater.getContext().getString(R.string.my_topic_lock_title));
                }
            }else {
                String userName = "[用户]";
                if (reply.getTopicReply().getUserName() != null) {
                    userName = reply.getTopicReply().getUserName();
                }
                int usernameLength = userName.length();
                if (reply.getTopicReply().getReplyUserName() != null && !reply.getTopicReply().getReplyUserName().equals("")) {
                    // Which string is used depends on whether the reply was addressed to the
                    // current user's name. In both cases the name is highlighted from index 0 for
                    // the fallback name's length.
                    if(reply.getTopicReply().getReplyUserName().equals(UserSession.getUserInfo().getUserName())){
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.topic_reply), reply.getTopicReply().getUserName()));
                    }else {
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.topic_reply_to), reply.getTopicReply().getUserName()));
                    }
                    applyHighlight(holder.replyTopicTitle, 0, usernameLength);
                } else {
                    holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.topic_reply_to), userName));
                    applyHighlight(holder.replyTopicTitle, 0, usernameLength);
                }
            }
            // An exception from either call is absorbed, so the reply text and image steps still
            // run.
            try {
                holder.replyTime.setText(ConstellationUtils.formatTimeOrEmpty(reply.getTopicReply().getCreateTime()));
                holder.replyTopicText.setText(reply.getTopic().getText());
            } catch (Exception e) {
            }
            // A reply with an image URL shows a fixed bracketed label instead of its text, passed
            // through SmileUtils like normal text.
            if(reply.getTopicReply().getImageUrl()!=null && !reply.getTopicReply().getImageUrl().equals("")){
                Spannable span = SmileUtils.getSmiledText(WadoApplication.getInstance(), "[" + "图片" + "]");
                holder.replyText.setText(span, TextView.BufferType.SPANNABLE);
            }else {
                Spannable span = SmileUtils.getSmiledText(WadoApplication.getInstance(), reply.getTopicReply().getText());
                holder.replyText.setText(span, TextView.BufferType.SPANNABLE);
            }

            // With no topic image but known user info, the user's avatar is shown. With no image
            // and no user info, or an empty URL, the image is hidden. Otherwise the topic image is
            // shown. Images are loaded at a sixth of the screen width on each side.
            if (reply.getTopic().getImageUrl() == null && reply.getUserInfo()!=null) {
                ViewHelper.loadAvatar(holder.replyTopicImage, reply.getUserInfo().getAvatarUrl(), WadoApplication.screenWidth/6, WadoApplication.screenWidth/6, false);
            } else if (reply.getTopic().getImageUrl() == null || reply.getTopic().getImageUrl().equals("")) {
                holder.replyTopicImage.setVisibility(View.GONE);
            } else {
                ViewHelper.loadAvatar(holder.replyTopicImage, reply.getTopic().getImageUrl(), WadoApplication.screenWidth/6, WadoApplication.screenWidth/6, false);
            }
        } else {
            if (UserSession.getUserInfo().getUserInfoId()==reply.getTopicReply().getUserInfoId()) {
                String userName = "[用户]";
                if (reply.getUserInfo() != null && reply.getUserInfo().getUserName() != null) {
                    userName = reply.getUserInfo().getUserName();
                }
                int usernameLength = userName.length();
                if (reply.getUserInfo() != null) {
                    if (reply.getTopicReply().getReplyUserName() != null && !reply.getTopicReply().getReplyUserName().equals("")) {
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.my_topic_reply_title), userName));
                    } else {
                        holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.my_topic_biu_title), userName));
                    }
                    applyHighlight(holder.replyTopicTitle, 4, 4 + usernameLength);
                }else {
                    holder.replyTopicTitle.setText(inflater.getContext().getString(R.string.my_topic_lock_title));
                }
            }else {
                String userName = "[用户]";
                if (reply.getTopicReply().getUserName() != null) {
                    userName = reply.getTopicReply().getUserName();
                }
                int usernameLength = userName.length();
                if (reply.getTopicReply().getReplyUserName() != null && !reply.getTopicReply().getReplyUserName().equals("")) {
                    // This branch always uses topic_reply when a reply-to name is set, without
                    // comparing it to the current user's name.
                    holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.topic_reply), userName));
                    applyHighlight(holder.replyTopicTitle, 0, usernameLength);
                } else {
                    holder.replyTopicTitle.setText(String.format(inflater.getContext().getString(R.string.topic_reply_to), userName));
                    applyHighlight(holder.replyTopicTitle, 0, usernameLength);
                }
            }

            holder.replyText.setText(reply.getTopicReply().getText());
            holder.replyTime.setText(ConstellationUtils.formatTimeOrEmpty(reply.getTopicReply().getCreateTime()));
            holder.replyTopicText.setText("该话题已被删除");
            holder.replyTopicImage.setVisibility(View.GONE);
        }
        // The listeners are replaced on every bind so that a recycled row reports its current
        // position. The topic area calls sendBiu without reply context and the reply area calls it
        // with reply context.
        holder.topicLayout.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) return;
                sendBiu(position, false);
            }
        });
        holder.replyLayout.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) return;
                sendBiu(position, true);
            }
        });
        return view;
    }


    /**
     * Only rows currently attached to the ListView are touched. Each one gets its image URI reset
     * and its image tag cleared, and rows without a holder are skipped.
     */
    public void recycleImages(ListView lv) {
        if (lv != null) {
            for (int i = 0; i < lv.getChildCount(); i++) {
                View cv = lv.getChildAt(i);
                if (cv != null) {
                    ViewHolder vh = (ViewHolder) cv.getTag();
                    if (vh != null && vh.replyTopicImage != null) {
                        vh.replyTopicImage.setImageURI(Uri.parse(""));
                        vh.replyTopicImage.setTag(null);
                    }
                }
            }
        }
    }

    /**
     * This sets the flag directly, but a later notifyDataSetChanged after the first can turn it
     * off again.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }
}
