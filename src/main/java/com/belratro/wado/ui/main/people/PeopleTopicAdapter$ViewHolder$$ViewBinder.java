/*
 * Wires each view field of a PeopleTopicAdapter$ViewHolder to the matching view under a source
 * root, and returns an unbinder that can later clear those fields. bind casts the untyped target
 * and calls bindViews, which creates the unbinder first, then looks up every id with
 * findRequiredView and casts the result to the field's type through castView. The quoted field
 * name passed with each lookup only labels the error raised when that view is absent or has the
 * wrong type.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PeopleTopicAdapter$ViewHolder$$ViewBinder<T extends PeopleTopicAdapter$ViewHolder> implements ViewBinder {
    /**
     * Lookups run in a fixed order; if one required view is missing, the exception stops binding
     * at that point, leaving the later fields unset and the unbinder never returned.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        PeopleTopicViewHolderUnbinder<T> unbinder = this.createUnbinder(target);
        target.mMainLayout = finder.castView((View)finder.findRequiredView(source, R.id.people_topic_main_layout, "field 'mMainLayout'"), R.id.people_topic_main_layout, "field 'mMainLayout'");
        target.mMainCardView = finder.castView((View)finder.findRequiredView(source, R.id.item_card_view, "field 'mMainCardView'"), R.id.item_card_view, "field 'mMainCardView'");
        target.mTopicImage = finder.castView((View)finder.findRequiredView(source, R.id.people_topic_image, "field 'mTopicImage'"), R.id.people_topic_image, "field 'mTopicImage'");
        // mApproveCircle is declared as a plain View, so this is the one lookup here with no
        // castView step.
        target.mApproveCircle = finder.findRequiredView(source, R.id.approve_circle, "field 'mApproveCircle'");
        target.mApproveThumb = finder.castView((View)finder.findRequiredView(source, R.id.approve_thumb, "field 'mApproveThumb'"), R.id.approve_thumb, "field 'mApproveThumb'");
        target.mTopicContext = finder.castView((View)finder.findRequiredView(source, R.id.item_topic_context, "field 'mTopicContext'"), R.id.item_topic_context, "field 'mTopicContext'");
        target.mCreateTime = finder.castView((View)finder.findRequiredView(source, R.id.item_create_time, "field 'mCreateTime'"), R.id.item_create_time, "field 'mCreateTime'");
        target.mApproveLayout = finder.castView((View)finder.findRequiredView(source, R.id.item_approve_layout, "field 'mApproveLayout'"), R.id.item_approve_layout, "field 'mApproveLayout'");
        target.mApproveIcon = finder.castView((View)finder.findRequiredView(source, R.id.approve_icon, "field 'mApproveIcon'"), R.id.approve_icon, "field 'mApproveIcon'");
        target.mApproveNum = finder.castView((View)finder.findRequiredView(source, R.id.approve_num, "field 'mApproveNum'"), R.id.approve_num, "field 'mApproveNum'");
        target.mReplyNumber = finder.castView((View)finder.findRequiredView(source, R.id.item_reply_number, "field 'mReplyNumber'"), R.id.item_reply_number, "field 'mReplyNumber'");
        target.mReplyListLayout = finder.castView((View)finder.findRequiredView(source, R.id.item_reply_list_layout, "field 'mReplyListLayout'"), R.id.item_reply_list_layout, "field 'mReplyListLayout'");
        target.mUserLayout = finder.castView((View)finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'"), R.id.user_layout, "field 'mUserLayout'");
        target.mShareCount = finder.castView((View)finder.findRequiredView(source, R.id.item_share_num, "field 'mShareCount'"), R.id.item_share_num, "field 'mShareCount'");
        target.mRecommendIcon = finder.castView((View)finder.findRequiredView(source, R.id.recommend_icon, "field 'mRecommendIcon'"), R.id.recommend_icon, "field 'mRecommendIcon'");
        target.mRecommendPkLyRipple = finder.castView((View)finder.findRequiredView(source, R.id.item_recommend_pk_ripple, "field 'mRecommendPkLyRipple'"), R.id.item_recommend_pk_ripple, "field 'mRecommendPkLyRipple'");
        target.mRecommendPkNum = finder.castView((View)finder.findRequiredView(source, R.id.item_recommend_pk_num, "field 'mRecommendPkNum'"), R.id.item_recommend_pk_num, "field 'mRecommendPkNum'");
        target.mTopicImageRipple = finder.castView((View)finder.findRequiredView(source, R.id.image_ripple, "field 'mTopicImageRipple'"), R.id.image_ripple, "field 'mTopicImageRipple'");
        target.mReplyListLayoutRipple = finder.castView((View)finder.findRequiredView(source, R.id.item_reply_list_layout_ripple, "field 'mReplyListLayoutRipple'"), R.id.item_reply_list_layout_ripple, "field 'mReplyListLayoutRipple'");
        target.mShareLayoutRipple = finder.castView((View)finder.findRequiredView(source, R.id.item_share_layout_ripple, "field 'mShareLayoutRipple'"), R.id.item_share_layout_ripple, "field 'mShareLayoutRipple'");
        target.mReplyLayoutRipple = finder.castView((View)finder.findRequiredView(source, R.id.item_reply_layout_ripple, "field 'mReplyLayoutRipple'"), R.id.item_reply_layout_ripple, "field 'mReplyLayoutRipple'");
        target.mBiuLayout = finder.castView((View)finder.findRequiredView(source, R.id.biu_layout, "field 'mBiuLayout'"), R.id.biu_layout, "field 'mBiuLayout'");
        return unbinder;
    }

    /**
     * Separate factory method so a subclass can supply its own unbinder, for example one that
     * clears extra fields it also binds.
     */
    protected PeopleTopicViewHolderUnbinder<T> createUnbinder(T target) {
        return new PeopleTopicViewHolderUnbinder<T>(target);
    }

    /**
     * Untyped entry point; the cast to the holder class throws ClassCastException for any other
     * object, and the further cast to T is unchecked.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T)((PeopleTopicAdapter$ViewHolder)target), source);
    }
}
