/*
 * Looks up each view of a big-image topic row under the source by resource id, casts it to the
 * matching holder field's type, and stores it on that field. It then returns an unbinder for the
 * holder. bind only delegates to bindViews. createUnbinder is protected, so a subclass can supply
 * its own unbinder. Every lookup uses findRequiredView, so a layout that lacks one of these ids,
 * or holds a different widget type under it, makes binding throw rather than leave a null field.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

/**
 * T is bounded by the holder class, so the same binder also serves any subclass of the holder with
 * the same fields.
 */
public class TopicCategoryBigImageAdapter$ViewHolder$$ViewBinder<T extends TopicCategoryBigImageAdapter$ViewHolder>
        implements ViewBinder<T> {

    /**
     * The Finder decides how to search source. The quoted field names are only used in the error
     * message raised when a view is missing or has the wrong type.
     */
    public Unbinder bindViews(Finder finder, T target, final Object source) {
        // The unbinder is built before any lookup and keeps a reference to the same target whose
        // fields are filled below.
        TopicCategoryBigImageViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if no view with this id exists under source. castView then casts
        // to the field's type and names the field if the cast fails. Fields are assigned in the
        // written order, so an exception partway through leaves the earlier fields set and the
        // later ones untouched.
        target.mAttendRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.event_ripple, "field \'mAttendRipple\'"), R.id.event_ripple, "field \'mAttendRipple\'");
        target.mItemCardView = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.item_card_view, "field \'mItemCardView\'"), R.id.item_card_view, "field \'mItemCardView\'");
        target.mUserLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.user_layout, "field \'mUserLayout\'"), R.id.user_layout, "field \'mUserLayout\'");
        target.mAvatar = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.square_recommend_biu_avatar, "field \'mAvatar\'"), R.id.square_recommend_biu_avatar, "field \'mAvatar\'");
        target.mAvaterRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.item_avatar_ripple, "field \'mAvaterRipple\'"), R.id.item_avatar_ripple, "field \'mAvaterRipple\'");
        target.mUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.square_recommend_biu_user_name, "field \'mUserName\'"), R.id.square_recommend_biu_user_name, "field \'mUserName\'");
        target.mAttendOther = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.attend_to_other, "field \'mAttendOther\'"), R.id.attend_to_other, "field \'mAttendOther\'");
        target.mVipIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.square_recommend_biu_vip_icon, "field \'mVipIcon\'"), R.id.square_recommend_biu_vip_icon, "field \'mVipIcon\'");
        target.mTopicImage = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.people_topic_image, "field \'mTopicImage\'"), R.id.people_topic_image, "field \'mTopicImage\'");
        target.mRecommendIcon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.recommend_icon, "field \'mRecommendIcon\'"), R.id.recommend_icon, "field \'mRecommendIcon\'");
        target.mTopicImageRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.image_ripple, "field \'mTopicImageRipple\'"), R.id.image_ripple, "field \'mTopicImageRipple\'");
        target.mTopicContext = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_topic_context, "field \'mTopicContext\'"), R.id.item_topic_context, "field \'mTopicContext\'");
        target.mCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_create_time, "field \'mCreateTime\'"), R.id.item_create_time, "field \'mCreateTime\'");
        target.mRecommendPkRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.item_recommend_pk_ripple, "field \'mRecommendPkRipple\'"), R.id.item_recommend_pk_ripple, "field \'mRecommendPkRipple\'");
        target.mRecommendPkNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_recommend_pk_num, "field \'mRecommendPkNum\'"), R.id.item_recommend_pk_num, "field \'mRecommendPkNum\'");
        target.mBiuLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.biu_layout, "field \'mBiuLayout\'"), R.id.biu_layout, "field \'mBiuLayout\'");
        // mApproveCircle is declared as a plain View, so the found view is stored without going
        // through castView.
        target.mApproveCircle = (View)finder.findRequiredView(source, R.id.approve_circle, "field \'mApproveCircle\'");
        target.mApproveThumb = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.approve_thumb, "field \'mApproveThumb\'"), R.id.approve_thumb, "field \'mApproveThumb\'");
        target.mApproveLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_approve_layout, "field \'mApproveLayout\'"), R.id.item_approve_layout, "field \'mApproveLayout\'");
        target.mApproveIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.approve_icon, "field \'mApproveIcon\'"), R.id.approve_icon, "field \'mApproveIcon\'");
        target.mApproveNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.approve_num, "field \'mApproveNum\'"), R.id.approve_num, "field \'mApproveNum\'");
        target.mReplyNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_reply_number, "field \'mReplyNumber\'"), R.id.item_reply_number, "field \'mReplyNumber\'");
        target.mReplyListLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_reply_list_layout, "field \'mReplyListLayout\'"), R.id.item_reply_list_layout, "field \'mReplyListLayout\'");
        target.mShareCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_share_num, "field \'mShareCount\'"), R.id.item_share_num, "field \'mShareCount\'");
        target.mReplyListLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.item_reply_list_layout_ripple, "field \'mReplyListLayoutRipple\'"), R.id.item_reply_list_layout_ripple, "field \'mReplyListLayoutRipple\'");
        target.mReplyLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.item_reply_layout_ripple, "field \'mReplyLayoutRipple\'"), R.id.item_reply_layout_ripple, "field \'mReplyLayoutRipple\'");
        target.mShareLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.item_share_layout_ripple, "field \'mShareLayoutRipple\'"), R.id.item_share_layout_ripple, "field \'mShareLayoutRipple\'");
        // This return is reached only after every lookup above has succeeded.
        return unbinder;
    }

    /**
     * Called once per bindViews call, before any field is assigned. A subclass may override it to
     * return a different unbinder for the same target.
     */
    protected TopicCategoryBigImageViewHolderUnbinder<T> createUnbinder(T target) {
        return new TopicCategoryBigImageViewHolderUnbinder<>(target);
    }

    /**
     * This is the ViewBinder entry point. All the work happens in bindViews, and its unbinder is
     * returned unchanged.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
