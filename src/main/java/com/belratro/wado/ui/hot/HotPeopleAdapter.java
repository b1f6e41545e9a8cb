/*
 * Shows a list of users as rows in a RecyclerView, each with an avatar, a name, a rank icon and a
 * ripple area that reports taps. onCreateViewHolder inflates the row layout and the ViewHolder's
 * constructor binds its four views through ButterKnife. onBindViewHolder then fills those views
 * from the UserBean at that position and installs the ripple listener. The adapter keeps the
 * caller's list by reference, so the caller changes that list and then calls notifyDataSetChanged
 * to update the rows.
 */
package com.belratro.wado.ui.hot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

/**
 * @Title: HotPeopleAdapter
 * @Description: 热门红人适配器
 */
public class HotPeopleAdapter extends RecyclerView.Adapter<HotPeopleAdapter.ViewHolder> {
    private static final String TAG = HotPeopleAdapter.class.getSimpleName();

    /**
     * Read directly by getItem and getItemCount, so it must be non-null before the RecyclerView
     * first asks for the item count.
     */
    private List<UserBean> users;
    /**
     * May stay null; each click checks it at tap time, so a listener set after rows are bound
     * still receives later taps.
     */
    OnItemClickListener itemClickListener;

    public HotPeopleAdapter(Context context, List<UserBean> users) {
        this.users = users;
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException; RecyclerView only passes
     * positions below getItemCount.
     */
    public UserBean getItem(int position) {
        return this.users.get(position);
    }

    public HotPeopleAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the layout's params are resolved against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_people_hot, parent, false);
        return new HotPeopleAdapter.ViewHolder(view);
    }

    private void bindItem(HotPeopleAdapter.ViewHolder holder, int position) {
        UserBean bean = getItem(position);
        // The avatar is requested at a fixed 90dp square, with auto sizing and auto rotation
        // turned off, rather than sized from the view.
        ThumbnailLoader.create(holder.mAvatar, bean.getAvatarUrl())
                .setAutoSize(false)
                .setAutoRotate(false)
                .setRequestSize(DensityUtils.dp2px(90f), DensityUtils.dp2px(90f))
                .start();

        holder.mUsername.setText(bean.getUserName());

        // The rank icon is chosen from the user id, VIP value and experience together.
        ViewHelper.setRankIcon(holder.mVipIcon, bean.getUserInfoId(), bean.getVip(), bean.getExperience());
    }

    public void bindItemHolder(final HotPeopleAdapter.ViewHolder viewHolder, final int position) {
        // The holder is stored on the row view, so code that has only the row view can get back to
        // its holder.
        viewHolder.itemView.setTag(viewHolder);
        bindItem(viewHolder, position);
        // Click listener
        viewHolder.mMainLayoutRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (itemClickListener != null) {
                    // The ripple view and its own tag are passed on; listeners in this document
                    // work out the row from the view, not from the tag.
                    itemClickListener.onItemClick(rippleView, rippleView.getTag());
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(HotPeopleAdapter.ViewHolder viewHolder, int position) {
        bindItemHolder(viewHolder, position);
    }

    @Override
    public HotPeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    // ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_layout_ripple)
        RippleView mMainLayoutRipple;

        @BindView(R.id.avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.username)
        TextView mUsername;

        @BindView(R.id.vip_icon)
        ImageView mVipIcon;

        /**
         * ButterKnife.bind fills the four annotated fields, and it must run here because bindItem
         * uses them on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
