/*
 * Fills the 19 view fields of a SquareRecommendAdapter$ViewHolderUser the same way the Biu binder
 * does. bind casts the untyped target and calls bindViews, which makes an unbinder through
 * createUnbinder, looks up each ID in source, casts it to the field's type, and returns the
 * unbinder only after all 19 assignments succeed. The topic image, topic text and GIF-icon views
 * are bound as numbered triples, so the layout must supply all three of each.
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

public class SquareRecommendAdapter$ViewHolderUser$$ViewBinder<T extends SquareRecommendAdapter$ViewHolderUser> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Created before the lookups and returned at the end. If a lookup throws, the unbinder is
        // dropped and the fields already assigned stay in place.
        SquareRecommendUserViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws an IllegalStateException naming field 'mAvatar' if
        // square_recommend_user_avatar is absent. castView throws with the same text if that view
        // is not a SimpleDraweeView.
        target.mAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_avatar, "field 'mAvatar'"), R.id.square_recommend_user_avatar, "field 'mAvatar'");
        // Uses R.id.username, unlike the square_recommend_biu_user_name ID in the Biu binder;
        // renaming either ID affects only its own holder.
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'mUserName'"), R.id.username, "field 'mUserName'");
        target.mSignature = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_signature, "field 'mSignature'"), R.id.square_recommend_user_signature, "field 'mSignature'");
        // The numbered slots are bound one kind at a time: all images, then all texts, then all
        // GIF icons. A missing user_topic_2 therefore stops binding before any topic text is set.
        target.mTopicImage1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.user_topic_1, "field 'mTopicImage1'"), R.id.user_topic_1, "field 'mTopicImage1'");
        target.mTopicImage2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.user_topic_2, "field 'mTopicImage2'"), R.id.user_topic_2, "field 'mTopicImage2'");
        target.mTopicImage3 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.user_topic_3, "field 'mTopicImage3'"), R.id.user_topic_3, "field 'mTopicImage3'");
        target.mTopicText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_text_1, "field 'mTopicText1'"), R.id.topic_text_1, "field 'mTopicText1'");
        target.mTopicText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_text_2, "field 'mTopicText2'"), R.id.topic_text_2, "field 'mTopicText2'");
        target.mTopicText3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_text_3, "field 'mTopicText3'"), R.id.topic_text_3, "field 'mTopicText3'");
        target.mGifIcon1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_gif_icon1, "field 'mGifIcon1'"), R.id.square_recommend_user_gif_icon1, "field 'mGifIcon1'");
        target.mGifIcon2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_gif_icon2, "field 'mGifIcon2'"), R.id.square_recommend_user_gif_icon2, "field 'mGifIcon2'");
        target.mGifIcon3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_gif_icon3, "field 'mGifIcon3'"), R.id.square_recommend_user_gif_icon3, "field 'mGifIcon3'");
        target.mTopicLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_topic_ly, "field 'mTopicLayout'"), R.id.user_topic_ly, "field 'mTopicLayout'");
        target.mUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_layout, "field 'mUserLayout'"), R.id.square_recommend_user_layout, "field 'mUserLayout'");
        // The field is named mVipIcon but the ID is vip_flag; both must stay in step with the
        // @BindView in the holder.
        target.mVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vip_flag, "field 'mVipIcon'"), R.id.vip_flag, "field 'mVipIcon'");
        target.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.avatar_ripple, "field 'mAvatarRipple'"), R.id.avatar_ripple, "field 'mAvatarRipple'");
        target.mFollowRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.follow_ripple, "field 'mFollowRipple'"), R.id.follow_ripple, "field 'mFollowRipple'");
        target.mTopicRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.user_topic_ripple, "field 'mTopicRipple'"), R.id.user_topic_ripple, "field 'mTopicRipple'");
        // Last lookup; the view at main_cardview must be a support-library CardView.
        target.mItemCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.main_cardview, "field 'mItemCardView'"), R.id.main_cardview, "field 'mItemCardView'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return another unbinder. The default wraps the target in
     * SquareRecommendUserViewHolderUnbinder.
     */
    protected SquareRecommendUserViewHolderUnbinder<T> createUnbinder(T target) {
        return new SquareRecommendUserViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast is checked against SquareRecommendAdapter$ViewHolderUser at this call, so any
        // other target fails with ClassCastException before an unbinder exists.
        return bindViews(finder, (T) target, source);
    }
}
