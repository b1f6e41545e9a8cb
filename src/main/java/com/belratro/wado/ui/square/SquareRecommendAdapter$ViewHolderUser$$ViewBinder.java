package com.belratro.wado.ui.square;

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
        SquareRecommendUserViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.mAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559555, "field 'mAvatar'"), 2131559555, "field 'mAvatar'");
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559556, "field 'mUserName'"), 2131559556, "field 'mUserName'");
        target.mSignature = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559557, "field 'mSignature'"), 2131559557, "field 'mSignature'");
        target.mTopicImage1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559562, "field 'mTopicImage1'"), 2131559562, "field 'mTopicImage1'");
        target.mTopicImage2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559565, "field 'mTopicImage2'"), 2131559565, "field 'mTopicImage2'");
        target.mTopicImage3 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559568, "field 'mTopicImage3'"), 2131559568, "field 'mTopicImage3'");
        target.mTopicText1 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559563, "field 'mTopicText1'"), 2131559563, "field 'mTopicText1'");
        target.mTopicText2 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559566, "field 'mTopicText2'"), 2131559566, "field 'mTopicText2'");
        target.mTopicText3 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559569, "field 'mTopicText3'"), 2131559569, "field 'mTopicText3'");
        target.mGifIcon1 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559564, "field 'mGifIcon1'"), 2131559564, "field 'mGifIcon1'");
        target.mGifIcon2 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559567, "field 'mGifIcon2'"), 2131559567, "field 'mGifIcon2'");
        target.mGifIcon3 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559570, "field 'mGifIcon3'"), 2131559570, "field 'mGifIcon3'");
        target.mTopicLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559561, "field 'mTopicLayout'"), 2131559561, "field 'mTopicLayout'");
        target.mUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131559553, "field 'mUserLayout'"), 2131559553, "field 'mUserLayout'");
        target.mVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559362, "field 'mVipIcon'"), 2131559362, "field 'mVipIcon'");
        target.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559554, "field 'mAvatarRipple'"), 2131559554, "field 'mAvatarRipple'");
        target.mFollowRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559558, "field 'mFollowRipple'"), 2131559558, "field 'mFollowRipple'");
        target.mTopicRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559560, "field 'mTopicRipple'"), 2131559560, "field 'mTopicRipple'");
        target.mItemCardView = (CardView) finder.castView((View) finder.findRequiredView(source, 2131559552, "field 'mItemCardView'"), 2131559552, "field 'mItemCardView'");
        return unbinder;
    }

    protected SquareRecommendUserViewHolderUnbinder<T> createUnbinder(T target) {
        return new SquareRecommendUserViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
