/*
 * Feeds a ListView with users, one row per UserBean, and lets each row toggle whether that user's
 * id is in followingIds. getView inflates a row or reuses one, keeping its
 * FollowMasterAdapter$ViewHolder in the view tag, and bindHolder fills the holder from users at
 * that position. The constructor keeps the caller's two list objects rather than copies. The
 * owner's changes to them show up after notifyDataSetChanged, and a tap here edits the owner's
 * followingIds directly.
 */
package com.belratro.wado.ui.login;

import com.belratro.wado.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class FollowMasterAdapter extends BaseAdapter {

    private static final String TAG = FollowMasterAdapter.class.getSimpleName();

    List<UserBean> users;

    private LayoutInflater inflater;


    private int itemHeight;


    List<Long> followingIds;

    public FollowMasterAdapter(List<UserBean> users, List<Long> followingIds, LayoutInflater inflater) {
        this.users = users;
        this.inflater = inflater;
        this.followingIds = followingIds;
        // Six rows share the screen height left after 270dp is subtracted. For example, a 1920px
        // screen at 3x density leaves 1920 - 810 = 1110px, which gives rows of 185px. Integer
        // division drops any remainder.
        this.itemHeight = (WadoApplication.screenHeight - DensityUtils.dpToPx(inflater.getContext(), 270.0F)) / 6;
    }

    /**
     * 将数据绑定到ViewHolder，供getView调用<br/>
     * 使得getView更加高效、整洁<br/>
     * getView()中只需处理convertView==null时的情况(获取convertView，为convertView设置tag)
     * 和收尾处理(返回convertView)就行了
     *
     * @param holder   ViewHolder<br/>
     */
    private void bindHolder(FollowMasterAdapter$ViewHolder holder, final int position) {

        ThumbnailLoader.create(holder.mAvatar, users.get(position).getAvatarUrl()).setRequestSize(DensityUtils.dpToPx(65.0F), DensityUtils.dpToPx(65.0F)).start();

        holder.mUserName.setText(users.get(position).getUserName());

        holder.mSignature.setText(users.get(position).getSignature());

        // The icon is chosen from followingIds by user id, so a recycled row shows the state of
        // its current user rather than the previous one.
        holder.mFollowOption.setImageResource(followingIds.contains(users.get(position).getUserInfoId()) ? R.drawable.photo_filter_thumb_1 : R.drawable.photo_filter_thumb_15);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        holder.mItemLayout.setLayoutParams(params);
        ViewHelper.setRankIcon(holder.mVipIcon, users.get(position).getUserInfoId(), users.get(position).getVip(), users.get(position).getExperience());

        // A new listener is set on each bind and replaces the one left from the row's previous
        // user. It toggles the id in followingIds and swaps the icon at once, without calling
        // notifyDataSetChanged.
        holder.mFollowRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (followingIds.contains(users.get(position).getUserInfoId())) {
                    holder.mFollowOption.setImageResource(R.drawable.photo_filter_thumb_15);
                    // Long.valueOf selects remove(Object), so the id is removed by value instead
                    // of being read as a list index.
                    followingIds.remove(Long.valueOf(users.get(position).getUserInfoId()));
                } else {
                    holder.mFollowOption.setImageResource(R.drawable.photo_filter_thumb_1);
                    followingIds.add(Long.valueOf(users.get(position).getUserInfoId()));
                }
            }
        });
    }


    public UserBean getUser(int position) {
        return users.get(position);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //处理View
        FollowMasterAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.follow_master_list_item, parent, false);

            //创建ViewHolder并保存对View的引用
            holder = new FollowMasterAdapter$ViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (FollowMasterAdapter$ViewHolder) convertView.getTag();
        }

        bindHolder(holder, position);
        return convertView;
    }

}
