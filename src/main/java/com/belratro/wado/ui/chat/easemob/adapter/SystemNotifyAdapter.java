package com.belratro.wado.ui.chat.easemob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.SystemNotifyBean;
import com.belratro.wado.ui.chat.SystemNotifyFragment;

import java.util.List;

/**
 * 消息中心：系统通知列表
 */
public class SystemNotifyAdapter extends BaseAdapter {

    private List<SystemNotifyBean> notifyList;
    private SystemNotifyFragment fragment;
    private boolean isRunEnterAnimation = true;

    public SystemNotifyAdapter(List<SystemNotifyBean> notifyList, SystemNotifyFragment fragment) {
        this.notifyList = notifyList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return notifyList.size();
    }

    @Override
    public SystemNotifyBean getItem(int position) {
        return notifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notify, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isRunEnterAnimation) {
            ViewHelper.animateScaleIn(convertView, position);
        }

        SystemNotifyBean item = getItem(position);
        holder.mSender.setText(item.getSenderName());
        holder.mTime.setText(ConstellationUtils.formatTimeOrEmpty(item.getTimestamp()));
        holder.mMessage.setText(item.getMessage());
        ThumbnailLoader.create(holder.mAvatar, item.getAvatar())
                .setAutoSize(false)
                .setAutoRotate(false)
                .setRequestSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f))
                .start();
        return convertView;
    }

    /**
     * 数据变了，刷新列表
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void clean() {
        fragment = null;
    }

    public void setRunEnterAnimation(boolean runEnterAnimation) {
        this.isRunEnterAnimation = runEnterAnimation;
    }

    static class ViewHolder {
        SimpleDraweeView mAvatar;
        TextView mSender;
        TextView mTime;
        TextView mMessage;

        ViewHolder(View view) {
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.system_notify_avatar);
            mSender = (TextView) view.findViewById(R.id.system_notify_sender);
            mTime = (TextView) view.findViewById(R.id.system_notify_time);
            mMessage = (TextView) view.findViewById(R.id.system_notify_message);
        }
    }
}
