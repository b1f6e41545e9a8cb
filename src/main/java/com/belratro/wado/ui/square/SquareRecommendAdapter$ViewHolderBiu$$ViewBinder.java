/*
 * Fills the 31 view fields of a SquareRecommendAdapter$ViewHolderBiu by finding each view by
 * resource ID in a source and casting it to the field's type. bind is the untyped ViewBinder entry
 * point. It casts the target and hands off to bindViews, which gets an unbinder from
 * createUnbinder, assigns the fields in a fixed order, then returns that unbinder. A failed lookup
 * or cast stops the run at that field, so fields set earlier keep their views and later ones are
 * left untouched.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.R;
import android.support.v7.widget.CardView;
import android.view.View;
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
 * T is bounded by the holder type, so a subclass of the holder can use this binder and still have
 * typed fields. Every field written below must exist, and must not be private, on that holder.
 */
public class SquareRecommendAdapter$ViewHolderBiu$$ViewBinder<T extends SquareRecommendAdapter$ViewHolderBiu> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is built from the target before any lookup, but it is only handed back if
        // all 31 assignments below succeed.
        SquareRecommendBiuViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // Each assignment follows one pattern. findRequiredView looks up the ID in source and
        // throws an IllegalStateException quoting the description string when the view is missing.
        // castView then checks the view against the field type and throws, quoting the same
        // string, when it does not match. For example, if people_topic_main_layout were a
        // LinearLayout, this line would fail with a message naming field 'mItemLayout', and no
        // later field would be set.
        target.mItemLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.people_topic_main_layout, "field 'mItemLayout'"), R.id.people_topic_main_layout, "field 'mItemLayout'");
        target.mAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_avatar, "field 'mAvatar'"), R.id.square_recommend_biu_avatar, "field 'mAvatar'");
        target.mTopicImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.people_topic_image, "field 'mTopicImage'"), R.id.people_topic_image, "field 'mTopicImage'");
        target.mBiuLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.biu_layout, "field 'mBiuLayout'"), R.id.biu_layout, "field 'mBiuLayout'");
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_user_name, "field 'mUserName'"), R.id.square_recommend_biu_user_name, "field 'mUserName'");
        // mApproveCircle is a plain View, so castView is skipped and any view type at
        // approve_circle is accepted; only a missing ID fails.
        target.mApproveCircle = (View) finder.findRequiredView(source, R.id.approve_circle, "field 'mApproveCircle'");
        target.mApproveThumb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.approve_thumb, "field 'mApproveThumb'"), R.id.approve_thumb, "field 'mApproveThumb'");
        target.mTopicContext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_topic_context, "field 'mTopicContext'"), R.id.item_topic_context, "field 'mTopicContext'");
        target.mCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_create_time, "field 'mCreateTime'"), R.id.item_create_time, "field 'mCreateTime'");
        target.mApproveLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_approve_layout, "field 'mApproveLayout'"), R.id.item_approve_layout, "field 'mApproveLayout'");
        target.mApproveIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.approve_icon, "field 'mApproveIcon'"), R.id.approve_icon, "field 'mApproveIcon'");
        target.mApproveNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.approve_num, "field 'mApproveNum'"), R.id.approve_num, "field 'mApproveNum'");
        target.mReplyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_reply_number, "field 'mReplyNumber'"), R.id.item_reply_number, "field 'mReplyNumber'");
        target.mReplyListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_reply_list_layout, "field 'mReplyListLayout'"), R.id.item_reply_list_layout, "field 'mReplyListLayout'");
        target.mBiuUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'mBiuUserLayout'"), R.id.user_layout, "field 'mBiuUserLayout'");
        target.mShareCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_share_num, "field 'mShareCount'"), R.id.item_share_num, "field 'mShareCount'");
        target.mVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_vip_icon, "field 'mVipIcon'"), R.id.square_recommend_biu_vip_icon, "field 'mVipIcon'");
        target.mRecommendIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_recommend_icon, "field 'mRecommendIcon'"), R.id.square_recommend_biu_recommend_icon, "field 'mRecommendIcon'");
        target.mRecommendIconBottom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_icon, "field 'mRecommendIconBottom'"), R.id.recommend_icon, "field 'mRecommendIconBottom'");
        // The layout must hold com.belratro.wado.ui.widget.RippleView at item_recommend_pk_ripple;
        // any other view class there fails the cast.
        target.mRecommendPkLyRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.item_recommend_pk_ripple, "field 'mRecommendPkLyRipple'"), R.id.item_recommend_pk_ripple, "field 'mRecommendPkLyRipple'");
        target.mRecommendPkNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_recommend_pk_num, "field 'mRecommendPkNum'"), R.id.item_recommend_pk_num, "field 'mRecommendPkNum'");
        target.mAttendRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.event_ripple, "field 'mAttendRipple'"), R.id.event_ripple, "field 'mAttendRipple'");
        target.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.item_avatar_ripple, "field 'mAvatarRipple'"), R.id.item_avatar_ripple, "field 'mAvatarRipple'");
        target.mTopicImageRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.image_ripple, "field 'mTopicImageRipple'"), R.id.image_ripple, "field 'mTopicImageRipple'");
        target.mReplyListLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.item_reply_list_layout_ripple, "field 'mReplyListLayoutRipple'"), R.id.item_reply_list_layout_ripple, "field 'mReplyListLayoutRipple'");
        // The cast targets the support-library CardView, so the layout must use that class at
        // item_card_view.
        target.mMainLayout = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.item_card_view, "field 'mMainLayout'"), R.id.item_card_view, "field 'mMainLayout'");
        target.mChoiceReasonLayout = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_choice_reason_layout, "field 'mChoiceReasonLayout'"), R.id.square_recommend_biu_choice_reason_layout, "field 'mChoiceReasonLayout'");
        target.mChoiceReasonText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_biu_choice_reason_text, "field 'mChoiceReasonText'"), R.id.square_recommend_biu_choice_reason_text, "field 'mChoiceReasonText'");
        // Like mApproveCircle, this field is typed View and takes whatever view has the ID, with
        // no cast check.
        target.mChoiceReasonLine = (View) finder.findRequiredView(source, R.id.square_recommend_biu_choice_reason_line, "field 'mChoiceReasonLine'");
        target.mReplyLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.item_reply_layout_ripple, "field 'mReplyLayoutRipple'"), R.id.item_reply_layout_ripple, "field 'mReplyLayoutRipple'");
        target.mShareLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.item_share_layout_ripple, "field 'mShareLayoutRipple'"), R.id.item_share_layout_ripple, "field 'mShareLayoutRipple'");
        // Reached only when every lookup and cast above succeeded.
        return unbinder;
    }

    /**
     * Protected hook, so a subclass binder can supply a different unbinder for the same target.
     * The default passes the target to SquareRecommendBiuViewHolderUnbinder.
     */
    protected SquareRecommendBiuViewHolderUnbinder<T> createUnbinder(T target) {
        return new SquareRecommendBiuViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast is checked at this call against the holder type. A target that is not
        // a SquareRecommendAdapter$ViewHolderBiu throws ClassCastException before any unbinder is
        // created or any view is looked up.
        return bindViews(finder, (T) target, source);
    }
}
