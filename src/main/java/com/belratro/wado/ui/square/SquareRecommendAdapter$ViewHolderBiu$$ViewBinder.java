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

public class SquareRecommendAdapter$ViewHolderBiu$$ViewBinder<T extends SquareRecommendAdapter$ViewHolderBiu> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        SquareRecommendBiuViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.mItemLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131559514, "field 'mItemLayout'"), 2131559514, "field 'mItemLayout'");
        target.mAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559518, "field 'mAvatar'"), 2131559518, "field 'mAvatar'");
        target.mTopicImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559526, "field 'mTopicImage'"), 2131559526, "field 'mTopicImage'");
        target.mBiuLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559524, "field 'mBiuLayout'"), 2131559524, "field 'mBiuLayout'");
        target.mUserName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559519, "field 'mUserName'"), 2131559519, "field 'mUserName'");
        target.mApproveCircle = (View) finder.findRequiredView(source, 2131559527, "field 'mApproveCircle'");
        target.mApproveThumb = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559528, "field 'mApproveThumb'"), 2131559528, "field 'mApproveThumb'");
        target.mTopicContext = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559530, "field 'mTopicContext'"), 2131559530, "field 'mTopicContext'");
        target.mCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559535, "field 'mCreateTime'"), 2131559535, "field 'mCreateTime'");
        target.mApproveLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559540, "field 'mApproveLayout'"), 2131559540, "field 'mApproveLayout'");
        target.mApproveIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559541, "field 'mApproveIcon'"), 2131559541, "field 'mApproveIcon'");
        target.mApproveNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559542, "field 'mApproveNum'"), 2131559542, "field 'mApproveNum'");
        target.mReplyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559545, "field 'mReplyNumber'"), 2131559545, "field 'mReplyNumber'");
        target.mReplyListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559550, "field 'mReplyListLayout'"), 2131559550, "field 'mReplyListLayout'");
        target.mBiuUserLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131559516, "field 'mBiuUserLayout'"), 2131559516, "field 'mBiuUserLayout'");
        target.mShareCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559547, "field 'mShareCount'"), 2131559547, "field 'mShareCount'");
        target.mVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131559520, "field 'mVipIcon'"), 2131559520, "field 'mVipIcon'");
        target.mRecommendIcon = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559523, "field 'mRecommendIcon'"), 2131559523, "field 'mRecommendIcon'");
        target.mRecommendIconBottom = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559529, "field 'mRecommendIconBottom'"), 2131559529, "field 'mRecommendIconBottom'");
        target.mRecommendPkLyRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559536, "field 'mRecommendPkLyRipple'"), 2131559536, "field 'mRecommendPkLyRipple'");
        target.mRecommendPkNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559539, "field 'mRecommendPkNum'"), 2131559539, "field 'mRecommendPkNum'");
        target.mAttendRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559521, "field 'mAttendRipple'"), 2131559521, "field 'mAttendRipple'");
        target.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559517, "field 'mAvatarRipple'"), 2131559517, "field 'mAvatarRipple'");
        target.mTopicImageRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559525, "field 'mTopicImageRipple'"), 2131559525, "field 'mTopicImageRipple'");
        target.mReplyListLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559549, "field 'mReplyListLayoutRipple'"), 2131559549, "field 'mReplyListLayoutRipple'");
        target.mMainLayout = (CardView) finder.castView((View) finder.findRequiredView(source, 2131559515, "field 'mMainLayout'"), 2131559515, "field 'mMainLayout'");
        target.mChoiceReasonLayout = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559532, "field 'mChoiceReasonLayout'"), 2131559532, "field 'mChoiceReasonLayout'");
        target.mChoiceReasonText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559534, "field 'mChoiceReasonText'"), 2131559534, "field 'mChoiceReasonText'");
        target.mChoiceReasonLine = (View) finder.findRequiredView(source, 2131559531, "field 'mChoiceReasonLine'");
        target.mReplyLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559543, "field 'mReplyLayoutRipple'"), 2131559543, "field 'mReplyLayoutRipple'");
        target.mShareLayoutRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559537, "field 'mShareLayoutRipple'"), 2131559537, "field 'mShareLayoutRipple'");
        return unbinder;
    }

    protected SquareRecommendBiuViewHolderUnbinder<T> createUnbinder(T target) {
        return new SquareRecommendBiuViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
