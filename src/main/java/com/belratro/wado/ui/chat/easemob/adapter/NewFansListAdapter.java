package com.belratro.wado.ui.chat.easemob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.presenter.messages.FansPresenter;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

/**
 * 消息中心：新粉丝列表，可回关或取消关注
 */
public class NewFansListAdapter extends BaseAdapter {

    private List<UserBean> fansList;
    private PeopleFollowPresenter followPresenter;
    private FansPresenter fansPresenter;
    private boolean isRunEnterAnimation = true;
    private boolean isFirstNotify = true;

    public NewFansListAdapter(List<UserBean> fansList, PeopleFollowPresenter followPresenter, FansPresenter fansPresenter) {
        this.fansList = fansList;
        this.followPresenter = followPresenter;
        this.fansPresenter = fansPresenter;
    }

    @Override
    public int getCount() {
        return fansList.size();
    }

    @Override
    public UserBean getItem(int position) {
        return fansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fans, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isRunEnterAnimation) {
            ViewHelper.animateScaleIn(convertView, position);
        }

        final UserBean user = getItem(position);
        holder.mUserName.setText(user.getUserName());
        holder.mFollowTime.setText(ConstellationUtils.formatTimeOrEmpty(user.getFollowTime()));
        ViewHelper.setRankIcon(holder.mVipIcon, user.getUserInfoId(), user.getVip(), user.getExperience());
        holder.mFollowIcon.setImageResource(user.getIsFollowing() == 1 ? R.drawable.wado_follow2 : R.drawable.icotopic_btn_attention);
        ThumbnailLoader.create(holder.mAvatar, user.getAvatarUrl())
                .setAutoSize(false)
                .setAutoRotate(false)
                .setRequestSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f))
                .start();

        holder.mAvatarRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                fansPresenter.openDetail(user.getUserInfoId());
                EventTracker.onEvent("clickCountFormal", "clickPlace", "新粉丝_头像点击");
            }
        });
        holder.mFollowRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    return;
                }
                if (user.getIsFollowing() == 1) {
                    followPresenter.unfollow(user.getUserInfoId(), position);
                } else {
                    followPresenter.follow(user.getUserInfoId(), position);
                    EventTracker.onEvent("clickCountFormal", "clickPlace", "新粉丝_关注");
                }
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        //除去首次load成功的notify自带动画，之后的notify都不带动画
        if (isFirstNotify) {
            isFirstNotify = false;
        } else {
            isRunEnterAnimation = false;
        }
    }

    public void setRunEnterAnimation(boolean runEnterAnimation) {
        this.isRunEnterAnimation = runEnterAnimation;
    }

    /**
     * 别处改了对某人的关注状态：更新数据并重绘其可见的条目
     */
    public void setAttendStateRefresh(ListView listView, long userId, boolean following) {
        for (int i = 0; i < fansList.size(); i++) {
            if (fansList.get(i).getUserInfoId() == userId) {
                fansList.get(i).setIsFollowing(following ? 1 : 0);
                View child = listView.getChildAt(i - listView.getFirstVisiblePosition());
                if (child != null) {
                    getView(i, child, listView);
                }
            }
        }
    }

    static class ViewHolder {
        SimpleDraweeView mAvatar;
        RippleView mAvatarRipple;
        TextView mUserName;
        ImageView mVipIcon;
        TextView mFollowTime;
        ImageView mFollowIcon;
        RippleView mFollowRipple;

        ViewHolder(View view) {
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.new_fans_avatar);
            mAvatarRipple = (RippleView) view.findViewById(R.id.new_fans_avatar_ripple);
            mUserName = (TextView) view.findViewById(R.id.new_fans_user_name);
            mVipIcon = (ImageView) view.findViewById(R.id.new_fans_vip_icon);
            mFollowTime = (TextView) view.findViewById(R.id.new_fans_follow_time);
            mFollowIcon = (ImageView) view.findViewById(R.id.new_fans_follow_icon);
            mFollowRipple = (RippleView) view.findViewById(R.id.new_fans_follow_ripple);
        }
    }
}
