package com.belratro.wado.ui.main.topic;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belratro.wado.R;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;
import java.util.Map;

/**
 * The replies of a topic: who, when, the words (to whom) and the picture, with its approvals.
 */
class TopicReplyAdapter extends BaseAdapter {
    private final List<TopicReplyBean> replies;
    private final Map<Long, TopicImageSizeBean> imageSizes;

    TopicReplyAdapter(List<TopicReplyBean> replies, Map<Long, TopicImageSizeBean> imageSizes) {
        this.replies = replies;
        this.imageSizes = imageSizes;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public TopicReplyBean getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicReplyAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_reply, parent, false);
            holder = new TopicReplyAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicReplyAdapter$ViewHolder) convertView.getTag();
        }
        TopicReplyBean reply = replies.get(position);
        UserBean user = reply.getUserInfo();
        holder.mUserAvatar.setImageURI(Uri.parse(user == null ? "" : String.valueOf(user.getAvatarUrl())));
        holder.mVipFlag.setVisibility(user != null && user.getVip() > 0 ? View.VISIBLE : View.GONE);
        holder.mUsername.setText(reply.getUserName());
        holder.mCreateTime.setText(reply.getCreateTime());
        String to = reply.getReplyUserName();
        holder.mReplyText.setText(to == null || to.equals("") ? reply.getText() : "回复 " + to + "：" + reply.getText());
        boolean hasImage = reply.getImageUrl() != null && !reply.getImageUrl().equals("");
        holder.mReplyImageLy.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            holder.mReplyImage.setImageURI(Uri.parse(reply.getImageUrl()));
            TopicImageSizeBean size = imageSizes.get(reply.getReplyId());
            if (size != null && size.getImageHeight() > 0) {
                holder.mReplyImage.setAspectRatio((float) size.getImageWidth() / size.getImageHeight());
            }
        }
        holder.mLaunchingLy.setVisibility(reply.getLaunchPkJobBean() != null ? View.VISIBLE : View.GONE);
        holder.mApproveIcon.setSelected(reply.getLiked() > 0);
        holder.mApproveNum.setText(String.valueOf(reply.getLikes()));
        return convertView;
    }
}
