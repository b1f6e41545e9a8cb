package com.belratro.wado.ui.main.people;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PeopleTopicAdapter$ViewHolder$$ViewBinder<T extends PeopleTopicAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        PeopleTopicViewHolderUnbinder<T> unbinder = this.createUnbinder(target);
        target.mMainLayout = finder.castView((View)finder.findRequiredView(source, 2131559514, "field 'mMainLayout'"), 2131559514, "field 'mMainLayout'");
        target.mMainCardView = finder.castView((View)finder.findRequiredView(source, 2131559515, "field 'mMainCardView'"), 2131559515, "field 'mMainCardView'");
        target.mTopicImage = finder.castView((View)finder.findRequiredView(source, 2131559526, "field 'mTopicImage'"), 2131559526, "field 'mTopicImage'");
        target.mApproveCircle = finder.findRequiredView(source, 2131559527, "field 'mApproveCircle'");
        target.mApproveThumb = finder.castView((View)finder.findRequiredView(source, 2131559528, "field 'mApproveThumb'"), 2131559528, "field 'mApproveThumb'");
        target.mTopicContext = finder.castView((View)finder.findRequiredView(source, 2131559530, "field 'mTopicContext'"), 2131559530, "field 'mTopicContext'");
        target.mCreateTime = finder.castView((View)finder.findRequiredView(source, 2131559535, "field 'mCreateTime'"), 2131559535, "field 'mCreateTime'");
        target.mApproveLayout = finder.castView((View)finder.findRequiredView(source, 2131559540, "field 'mApproveLayout'"), 2131559540, "field 'mApproveLayout'");
        target.mApproveIcon = finder.castView((View)finder.findRequiredView(source, 2131559541, "field 'mApproveIcon'"), 2131559541, "field 'mApproveIcon'");
        target.mApproveNum = finder.castView((View)finder.findRequiredView(source, 2131559542, "field 'mApproveNum'"), 2131559542, "field 'mApproveNum'");
        target.mReplyNumber = finder.castView((View)finder.findRequiredView(source, 2131559545, "field 'mReplyNumber'"), 2131559545, "field 'mReplyNumber'");
        target.mReplyListLayout = finder.castView((View)finder.findRequiredView(source, 2131559550, "field 'mReplyListLayout'"), 2131559550, "field 'mReplyListLayout'");
        target.mUserLayout = finder.castView((View)finder.findRequiredView(source, 2131559516, "field 'mUserLayout'"), 2131559516, "field 'mUserLayout'");
        target.mShareCount = finder.castView((View)finder.findRequiredView(source, 2131559547, "field 'mShareCount'"), 2131559547, "field 'mShareCount'");
        target.mRecommendIcon = finder.castView((View)finder.findRequiredView(source, 2131559529, "field 'mRecommendIcon'"), 2131559529, "field 'mRecommendIcon'");
        target.mRecommendPkLyRipple = finder.castView((View)finder.findRequiredView(source, 2131559536, "field 'mRecommendPkLyRipple'"), 2131559536, "field 'mRecommendPkLyRipple'");
        target.mRecommendPkNum = finder.castView((View)finder.findRequiredView(source, 2131559539, "field 'mRecommendPkNum'"), 2131559539, "field 'mRecommendPkNum'");
        target.mTopicImageRipple = finder.castView((View)finder.findRequiredView(source, 2131559525, "field 'mTopicImageRipple'"), 2131559525, "field 'mTopicImageRipple'");
        target.mReplyListLayoutRipple = finder.castView((View)finder.findRequiredView(source, 2131559549, "field 'mReplyListLayoutRipple'"), 2131559549, "field 'mReplyListLayoutRipple'");
        target.mShareLayoutRipple = finder.castView((View)finder.findRequiredView(source, 2131559537, "field 'mShareLayoutRipple'"), 2131559537, "field 'mShareLayoutRipple'");
        target.mReplyLayoutRipple = finder.castView((View)finder.findRequiredView(source, 2131559543, "field 'mReplyLayoutRipple'"), 2131559543, "field 'mReplyLayoutRipple'");
        target.mBiuLayout = finder.castView((View)finder.findRequiredView(source, 2131559524, "field 'mBiuLayout'"), 2131559524, "field 'mBiuLayout'");
        return unbinder;
    }

    protected PeopleTopicViewHolderUnbinder<T> createUnbinder(T target) {
        return new PeopleTopicViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T)((PeopleTopicAdapter$ViewHolder)target), source);
    }
}
