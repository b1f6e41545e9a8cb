/*
 * Holds the views of one topic row in the people topic list, each field tagged with the layout id
 * it must be found under. The constructor stores the owning adapter and then binds every annotated
 * field from the given row view in one step, so all fields are filled as soon as the holder
 * exists.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.R;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class PeopleTopicAdapter$ViewHolder {
    @BindView(R.id.approve_circle)
    View mApproveCircle;
    @BindView(R.id.approve_icon)
    ImageView mApproveIcon;
    @BindView(R.id.item_approve_layout)
    LinearLayout mApproveLayout;
    @BindView(R.id.approve_num)
    TextView mApproveNum;
    @BindView(R.id.approve_thumb)
    ImageView mApproveThumb;
    @BindView(R.id.biu_layout)
    LinearLayout mBiuLayout;
    @BindView(R.id.item_create_time)
    TextView mCreateTime;
    @BindView(R.id.item_card_view)
    CardView mMainCardView;
    @BindView(R.id.people_topic_main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.recommend_icon)
    TextView mRecommendIcon;
    @BindView(R.id.item_recommend_pk_ripple)
    RippleView mRecommendPkLyRipple;
    @BindView(R.id.item_recommend_pk_num)
    TextView mRecommendPkNum;
    @BindView(R.id.item_reply_layout_ripple)
    RippleView mReplyLayoutRipple;
    @BindView(R.id.item_reply_list_layout)
    LinearLayout mReplyListLayout;
    @BindView(R.id.item_reply_list_layout_ripple)
    RippleView mReplyListLayoutRipple;
    @BindView(R.id.item_reply_number)
    TextView mReplyNumber;
    @BindView(R.id.item_share_num)
    TextView mShareCount;
    @BindView(R.id.item_share_layout_ripple)
    RippleView mShareLayoutRipple;
    @BindView(R.id.item_topic_context)
    TextView mTopicContext;
    @BindView(R.id.people_topic_image)
    SimpleDraweeView mTopicImage;
    @BindView(R.id.image_ripple)
    RippleView mTopicImageRipple;
    @BindView(R.id.user_layout)
    RelativeLayout mUserLayout;
    /**
     * Owning adapter, so code holding a row can reach shared adapter state; it is assigned before
     * binding runs.
     */
    final PeopleTopicAdapter adapter;

    public PeopleTopicAdapter$ViewHolder(PeopleTopicAdapter peopleTopicAdapter, View view) {
        this.adapter = peopleTopicAdapter;
        // Fills all the @BindView fields from view; each one is required, so a row layout lacking
        // any of these ids fails here, inside the constructor.
        ButterKnife.bind(this, view);
    }
}
