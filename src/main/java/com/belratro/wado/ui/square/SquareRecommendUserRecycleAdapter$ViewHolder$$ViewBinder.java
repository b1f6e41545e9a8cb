/*
 * Fills the view fields of a SquareRecommendUserRecycleAdapter$ViewHolder from a layout and hands
 * back an unbinder for them. bind() receives an untyped target, casts it and delegates to
 * bindViews. bindViews first creates the unbinder through createUnbinder and then assigns each
 * field from its resource id: invitation views, contact user card, recommended user card with
 * three topic slots, user layout and icons, and finally the ripple wrappers. Each lookup goes
 * through the Finder, so the same code binds against whatever source object the Finder is given.
 */
package com.belratro.wado.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class SquareRecommendUserRecycleAdapter$ViewHolder$$ViewBinder<T extends SquareRecommendUserRecycleAdapter$ViewHolder> implements butterknife.internal.ViewBinder {

    /**
     * Each id must be present in source: findRequiredView throws an exception naming the quoted
     * field when the view is missing, and castView throws naming the same field when the view has
     * another type. A throw partway leaves earlier fields assigned, and the unbinder is never
     * returned.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // Obtained through createUnbinder, which a subclass may override to return a subclass of
        // SquareRecommendUserUnbinder for the same target.
        SquareRecommendUserUnbinder<T> unbinder = createUnbinder(target);
        // Invitation block: its container, the contact_invitation view and the two invitation
        // ripples.
        target.mInvitationLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.invitation_layout, "field 'mInvitationLayout'"), R.id.invitation_layout, "field 'mInvitationLayout'");
        // There is no castView here, because the field is declared as a plain View and any view
        // type fits.
        target.mInvitationView = (View) finder.findRequiredView(source, R.id.contact_invitation, "field 'mInvitationView'");
        target.mInvitationQq = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.contact_invitation_qq, "field 'mInvitationQq'"), R.id.contact_invitation_qq, "field 'mInvitationQq'");
        target.mInvitationWechat = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.contact_invitation_wechat, "field 'mInvitationWechat'"), R.id.contact_invitation_wechat, "field 'mInvitationWechat'");
        // Contact user card: layout, title, avatar, name, follow icon and VIP badge.
        target.mFollowContactUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_layout, "field 'mFollowContactUserLayout'"), R.id.contact_user_layout, "field 'mFollowContactUserLayout'");
        target.mFollowContactUserTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_title, "field 'mFollowContactUserTitle'"), R.id.contact_user_title, "field 'mFollowContactUserTitle'");
        // SimpleDraweeView fields need a Fresco drawee view at these ids; a plain ImageView in the
        // layout would fail the cast.
        target.mFollowContactUserAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_avatar, "field 'mFollowContactUserAvatar'"), R.id.contact_user_avatar, "field 'mFollowContactUserAvatar'");
        target.mFollowContactUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_name, "field 'mFollowContactUserName'"), R.id.contact_user_name, "field 'mFollowContactUserName'");
        target.mFollowContactFollowIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_follow_icon, "field 'mFollowContactFollowIcon'"), R.id.contact_user_follow_icon, "field 'mFollowContactFollowIcon'");
        target.mContactUserVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_vip, "field 'mContactUserVipIcon'"), R.id.contact_user_vip, "field 'mContactUserVipIcon'");
        // Recommended user card, with a signature line and a topic row of three numbered image and
        // text slots.
        target.mFollowRecommendUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_layout, "field 'mFollowRecommendUserLayout'"), R.id.recommend_user_layout, "field 'mFollowRecommendUserLayout'");
        target.mFollowRecommendUserTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_title, "field 'mFollowRecommendUserTitle'"), R.id.recommend_user_title, "field 'mFollowRecommendUserTitle'");
        target.mFollowRecommendUserAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_avatar, "field 'mFollowRecommendUserAvatar'"), R.id.recommend_user_avatar, "field 'mFollowRecommendUserAvatar'");
        target.mFollowRecommendUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_name, "field 'mFollowRecommendUserName'"), R.id.recommend_user_name, "field 'mFollowRecommendUserName'");
        target.mFollowRecommendUserSignature = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_signature, "field 'mFollowRecommendUserSignature'"), R.id.recommend_user_signature, "field 'mFollowRecommendUserSignature'");
        target.mFollowRecommendFollowIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_follow_icon, "field 'mFollowRecommendFollowIcon'"), R.id.recommend_user_follow_icon, "field 'mFollowRecommendFollowIcon'");
        target.mFollowRecommendUserTopicLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_layout, "field 'mFollowRecommendUserTopicLayout'"), R.id.recommend_user_topic_layout, "field 'mFollowRecommendUserTopicLayout'");
        target.mFollowRecommendUserTopicImage1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_image1, "field 'mFollowRecommendUserTopicImage1'"), R.id.recommend_user_topic_image1, "field 'mFollowRecommendUserTopicImage1'");
        target.mFollowRecommendUserTopicImage2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_image2, "field 'mFollowRecommendUserTopicImage2'"), R.id.recommend_user_topic_image2, "field 'mFollowRecommendUserTopicImage2'");
        target.mFollowRecommendUserTopicImage3 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_image3, "field 'mFollowRecommendUserTopicImage3'"), R.id.recommend_user_topic_image3, "field 'mFollowRecommendUserTopicImage3'");
        target.mFollowRecommendUserTopicText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_text1, "field 'mFollowRecommendUserTopicText1'"), R.id.recommend_user_topic_text1, "field 'mFollowRecommendUserTopicText1'");
        target.mFollowRecommendUserTopicText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_text2, "field 'mFollowRecommendUserTopicText2'"), R.id.recommend_user_topic_text2, "field 'mFollowRecommendUserTopicText2'");
        target.mFollowRecommendUserTopicText3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_text3, "field 'mFollowRecommendUserTopicText3'"), R.id.recommend_user_topic_text3, "field 'mFollowRecommendUserTopicText3'");
        // Outer user layout, VIP icon and three numbered gif icons.
        target.mUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_user, "field 'mUserLayout'"), R.id.layout_user, "field 'mUserLayout'");
        target.mVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vip_icon, "field 'mVipIcon'"), R.id.vip_icon, "field 'mVipIcon'");
        target.mGifIcon1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gif_icon1, "field 'mGifIcon1'"), R.id.gif_icon1, "field 'mGifIcon1'");
        target.mGifIcon2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gif_icon2, "field 'mGifIcon2'"), R.id.gif_icon2, "field 'mGifIcon2'");
        target.mGifIcon3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gif_icon3, "field 'mGifIcon3'"), R.id.gif_icon3, "field 'mGifIcon3'");

        // Ripple wrappers around the avatars, follow icons and topic row; the second id and field
        // name pair only feeds castView's error message.
        target.mContactUserAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_avatar_ripple, "field 'mContactUserAvatarRipple'"),
                R.id.contact_user_avatar_ripple, "field 'mContactUserAvatarRipple'");
        target.mContactUserFollowRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.contact_user_follow_ripple, "field 'mContactUserFollowRipple'"),
                R.id.contact_user_follow_ripple, "field 'mContactUserFollowRipple'");
        // Recommended card ripples: avatar, follow icon and the whole topic row.
        target.mRecommendUserAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_avatar_ripple, "field 'mRecommendUserAvatarRipple'"),
                R.id.recommend_user_avatar_ripple, "field 'mRecommendUserAvatarRipple'");
        target.mRecommendUserFollowRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_follow_ripple, "field 'mRecommendUserFollowRipple'"),
                R.id.recommend_user_follow_ripple, "field 'mRecommendUserFollowRipple'");
        target.mRecommendTopicLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_user_topic_layout_ripple, "field 'mRecommendTopicLayoutRipple'"),
                R.id.recommend_user_topic_layout_ripple, "field 'mRecommendTopicLayoutRipple'");
        // The unbinder is returned only after every field is bound.
        return unbinder;
    }

    /**
     * Protected so a subclass can supply a different SquareRecommendUserUnbinder for the same
     * target.
     */
    protected SquareRecommendUserUnbinder<T> createUnbinder(T target) {
        return new SquareRecommendUserUnbinder<>(target);
    }

    /**
     * Entry point used with an untyped target. The cast to T checks against
     * SquareRecommendUserRecycleAdapter$ViewHolder, so a target of another class throws
     * ClassCastException before any view is looked up.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
