/*
 * Holds the views of one list row for both layouts: header rows fill the shortcut, banner and
 * header fields, content rows the image, flag and container fields. The fields absent from a
 * layout stay null.
 */
package com.belratro.wado.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

import loopingviewpager.RollPagerView;

public class DiscoverHomeAdapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.topic_image_view) SimpleDraweeView mTopicImage;
    @BindView(R.id.essence_layout) RippleView mEssence;
    @BindView(R.id.category_layout) RippleView mCategory;
    @BindView(R.id.event_layout) RippleView mEvent;
    @BindView(R.id.hot_people_layout) RippleView mHotPeope;
    @BindView(R.id.topic_gif_flag) ImageView mGifFlag;
    @BindView(R.id.ad_view_pager) RollPagerView mBannerViewPager;
    @BindView(R.id.container) RippleView mContainer;
    @BindView(R.id.head_view_items) LinearLayout mHeadViewItem;

    /**
     * Every field is filled during construction, so the fields are ready as soon as the adapter
     * gets the holder.
     */
    public DiscoverHomeAdapterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
