/*
 * Backs a list of users. Each row shows the avatar, name, remark alias, gender and rank icons, and
 * signature, and its two ripples either post a user event on the main bus or pass the user to the
 * presenter. Rows are recycled through a view holder stored as the view tag. Items animate in
 * until the data changes a second time; after that animation stays off unless setAnimateItems
 * turns it back on.
 */
package com.belratro.wado.ui.manager;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.DurationEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.contact.MeetListPresenter;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class MeetListAdapter extends BaseAdapter {

    MeetListPresenter followListener;
    /**
     * When 1, rows show the options image and showChatResult receives true; any other value hides
     * the image and passes false.
     */
    int mode;
    /**
     * The constructor stores the caller's list itself, so changes made to it show after
     * notifyDataSetChanged.
     */
    List<UserBean> users;
    private LayoutInflater inflater;
    private boolean animateItems = true;
    /**
     * Lets the first notifyDataSetChanged keep animation on; every later call switches it off.
     */
    private boolean firstNotify = true;


    public MeetListAdapter(MeetListPresenter followListener, List<UserBean> user, int mode, LayoutInflater inflater) {
        this.users = user;
        this.followListener = followListener;
        this.mode = mode;
        this.inflater = inflater;
    }

    public UserBean getUser(int pos) {
        return users.get(pos);
    }

    /**
     * Resets the avatar image and clears its tag on each row currently attached to the list. Rows
     * with no holder tag or no avatar are skipped, and a null list does nothing.
     */
    public void releaseAvatars(ListView lv) {
        if (lv == null) {
            return;
        }
        for (int i = 0; i < lv.getChildCount(); i++) {
            View view = lv.getChildAt(i);
            if (view == null) {
                continue;
            }
            MeetListAdapter$ViewHolder holder = (MeetListAdapter$ViewHolder) view.getTag();
            if (holder != null && holder.avatar != null) {
                holder.avatar.setImageURI((Uri.parse("")));
                holder.avatar.setTag(null);
            }
        }
    }

    public void setAnimateItems(boolean animate) {
        animateItems = animate;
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
        // Ids are positions, so an item's id changes when users are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MeetListAdapter$ViewHolder holder;
        // A new row is inflated and its holder stored as the view tag; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.followed_item, parent, false);
            holder = new MeetListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MeetListAdapter$ViewHolder) convertView.getTag();
        }
        //添加动画
        if (animateItems) {
            // Runs on every bind while animation is enabled, including binds of recycled rows.
            ViewHelper.animateScaleIn(holder.mItemLayout, position);
        }
        final UserBean bean = getUser(position);

        // A user with no name hides the row. A null entry skips all binding, so a recycled row
        // keeps what it showed before.
        if (bean != null && bean.getUserName() == null) {
            convertView.setVisibility(View.GONE);
        } else if (bean != null) {
            convertView.setVisibility(View.VISIBLE);
            ThumbnailLoader.create(holder.avatar, bean.getAvatarUrl()).setRequestSize(DensityUtils.dp2px(54),
                    DensityUtils.dp2px(54)).start();


            // The alias shows only for a non-empty remark, formatted through the mark_name string.
            // Otherwise it is cleared, so a recycled row does not keep the previous user's alias.
            if (getUser(position).getRemarks() != null && !getUser(position).getRemarks().equals("")) {
                holder.alias.setText(inflater.getContext().getString(R.string.mark_name, getUser(position).getRemarks()));
            } else {
                holder.alias.setText("");
            }
            holder.userName.setText(getUser(position).getUserName());

            // A gender value of 1 passes true to the icon helper; any other value passes false.
            ViewHelper.setFavoriteIcon(holder.gender, bean.getGender() == 1);
            // 设置达人图标
            ViewHelper.setRankIcon(holder.mVipIcon, bean.getUserInfoId(), bean.getVip(), bean.getExperience());

            holder.optionsImage.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

            if (getUser(position).getSignature() != null && !getUser(position).getSignature().equals("")) {
                holder.signature.setText(getUser(position).getSignature());
            } else {
                holder.signature.setText(R.string.empty_signature);
            }

            // Listeners are replaced on every bind, so a recycled row acts for its current
            // position.
            holder.itemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                        // Reads the user from the list at click time, whereas the follow ripple
                        // below uses the bean captured at bind time.
                        BusProvider.getMainBus().post(new DurationEvent(users.get(position).getUserInfoId()));
                    }
                }
            });

            holder.followRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView view) {
                    if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                        followListener.showChatResult(mode == 1, position,
                                bean.getUserName(), bean.getUserInfoId(), bean.getAvatarUrl(), bean.getGender());
                    }
                }
            });


        }
        return convertView;
    }

    /**
     * Example: the initial load calls this once and items keep animating; a later refresh turns
     * animation off for every bind that follows.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (firstNotify) {
            firstNotify = false;
        } else {
            animateItems = false;
        }
    }
}
