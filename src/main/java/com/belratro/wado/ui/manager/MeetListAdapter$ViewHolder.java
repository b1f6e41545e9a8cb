/*
 * Holds one meet-list row's views, filled in by annotation binding during construction, together
 * with the adapter that owns the row.
 */
package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class MeetListAdapter$ViewHolder {
    @BindView(R.id.item_layout)
    FrameLayout mItemLayout;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.alias)
    TextView alias;
    @BindView(R.id.item_ripple)
    RippleView itemRipple;
    @BindView(R.id.action_image)
    ImageView optionsImage;
    @BindView(R.id.action_ripple)
    RippleView followRipple;
    @BindView(R.id.vip_icon)
    ImageView mVipIcon;

    /**
     * Final back-reference to the adapter that created this row.
     */
    final MeetListAdapter adapter;

    public MeetListAdapter$ViewHolder(MeetListAdapter adapter, View view) {
        this.adapter = adapter;
        // Binding needs the inflated row view; the annotated fields stay null until this call
        // returns.
        ButterKnife.bind(this, view);
    }
}
