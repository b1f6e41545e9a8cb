package com.belratro.wado.ui.hot;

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

public class TopicCategoryBigImageAdapter$ViewHolder$$ViewBinder<T extends TopicCategoryBigImageAdapter$ViewHolder>
        implements ViewBinder<T> {

    public Unbinder bindViews(Finder finder, T target, final Object source) {
        TopicCategoryBigImageViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.mAttendRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559521, "field \'mAttendRipple\'"), 2131559521, "field \'mAttendRipple\'");
        target.mItemCardView = (CardView)finder.castView((View)finder.findRequiredView(source, 2131559515, "field \'mItemCardView\'"), 2131559515, "field \'mItemCardView\'");
        target.mUserLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131559516, "field \'mUserLayout\'"), 2131559516, "field \'mUserLayout\'");
        target.mAvatar = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, 2131559518, "field \'mAvatar\'"), 2131559518, "field \'mAvatar\'");
        target.mAvaterRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559517, "field \'mAvaterRipple\'"), 2131559517, "field \'mAvaterRipple\'");
        target.mUserName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559519, "field \'mUserName\'"), 2131559519, "field \'mUserName\'");
        target.mAttendOther = (ImageButton)finder.castView((View)finder.findRequiredView(source, 2131559522, "field \'mAttendOther\'"), 2131559522, "field \'mAttendOther\'");
        target.mVipIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131559520, "field \'mVipIcon\'"), 2131559520, "field \'mVipIcon\'");
        target.mTopicImage = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, 2131559526, "field \'mTopicImage\'"), 2131559526, "field \'mTopicImage\'");
        target.mRecommendIcon = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559529, "field \'mRecommendIcon\'"), 2131559529, "field \'mRecommendIcon\'");
        target.mTopicImageRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559525, "field \'mTopicImageRipple\'"), 2131559525, "field \'mTopicImageRipple\'");
        target.mTopicContext = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559530, "field \'mTopicContext\'"), 2131559530, "field \'mTopicContext\'");
        target.mCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559535, "field \'mCreateTime\'"), 2131559535, "field \'mCreateTime\'");
        target.mRecommendPkRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559536, "field \'mRecommendPkRipple\'"), 2131559536, "field \'mRecommendPkRipple\'");
        target.mRecommendPkNum = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559539, "field \'mRecommendPkNum\'"), 2131559539, "field \'mRecommendPkNum\'");
        target.mBiuLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131559524, "field \'mBiuLayout\'"), 2131559524, "field \'mBiuLayout\'");
        target.mApproveCircle = (View)finder.findRequiredView(source, 2131559527, "field \'mApproveCircle\'");
        target.mApproveThumb = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131559528, "field \'mApproveThumb\'"), 2131559528, "field \'mApproveThumb\'");
        target.mApproveLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131559540, "field \'mApproveLayout\'"), 2131559540, "field \'mApproveLayout\'");
        target.mApproveIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131559541, "field \'mApproveIcon\'"), 2131559541, "field \'mApproveIcon\'");
        target.mApproveNum = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559542, "field \'mApproveNum\'"), 2131559542, "field \'mApproveNum\'");
        target.mReplyNumber = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559545, "field \'mReplyNumber\'"), 2131559545, "field \'mReplyNumber\'");
        target.mReplyListLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131559550, "field \'mReplyListLayout\'"), 2131559550, "field \'mReplyListLayout\'");
        target.mShareCount = (TextView)finder.castView((View)finder.findRequiredView(source, 2131559547, "field \'mShareCount\'"), 2131559547, "field \'mShareCount\'");
        target.mReplyListLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559549, "field \'mReplyListLayoutRipple\'"), 2131559549, "field \'mReplyListLayoutRipple\'");
        target.mReplyLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559543, "field \'mReplyLayoutRipple\'"), 2131559543, "field \'mReplyLayoutRipple\'");
        target.mShareLayoutRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, 2131559537, "field \'mShareLayoutRipple\'"), 2131559537, "field \'mShareLayoutRipple\'");
        return unbinder;
    }

    protected TopicCategoryBigImageViewHolderUnbinder<T> createUnbinder(T target) {
        return new TopicCategoryBigImageViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
