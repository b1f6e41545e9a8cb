package com.belratro.wado.ui.hot;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class TopicCategoryHomeFragment$$ViewBinder<T extends TopicCategoryHomeFragment> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T t, Object obj) {
        Unbinder topicCategoryHomeFragmentUnbinder = createUnbinder(t);
        t.mContainer = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(obj, 2131559190, "field 'mContainer'"), 2131559190, "field 'mContainer'");
        t.mHotPager = (ViewPager) finder.castView((View) finder.findRequiredView(obj, 2131558798, "field 'mHotPager'"), 2131558798, "field 'mHotPager'");
        t.mBackbtnRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, 2131558589, "field 'mBackbtnRipple'"), 2131558589, "field 'mBackbtnRipple'");
        t.mSwitchListBtnRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, 2131558593, "field 'mSwitchListBtnRipple'"), 2131558593, "field 'mSwitchListBtnRipple'");
        t.mSwitchListBtn = (ImageButton) finder.castView((View) finder.findRequiredView(obj, 2131558594, "field 'mSwitchListBtn'"), 2131558594, "field 'mSwitchListBtn'");
        t.mToolbarJoin = (ImageButton) finder.castView((View) finder.findRequiredView(obj, 2131558596, "field 'mToolbarJoin'"), 2131558596, "field 'mToolbarJoin'");
        t.mCategoryTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131558591, "field 'mCategoryTitle'"), 2131558591, "field 'mCategoryTitle'");
        t.mCreatorInfoLy = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, 2131559193, "field 'mCreatorInfoLy'"), 2131559193, "field 'mCreatorInfoLy'");
        t.mCreatorRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, 2131559197, "field 'mCreatorRipple'"), 2131559197, "field 'mCreatorRipple'");
        t.mCreatorAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(obj, 2131559195, "field 'mCreatorAvatar'"), 2131559195, "field 'mCreatorAvatar'");
        t.mCreatorGender = (ImageView) finder.castView((View) finder.findRequiredView(obj, 2131559196, "field 'mCreatorGender'"), 2131559196, "field 'mCreatorGender'");
        t.mCreatorName = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131559198, "field 'mCreatorName'"), 2131559198, "field 'mCreatorName'");
        t.mCreatorVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(obj, 2131559199, "field 'mCreatorVipIcon'"), 2131559199, "field 'mCreatorVipIcon'");
        t.mCreatorSignature = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131559200, "field 'mCreatorSignature'"), 2131559200, "field 'mCreatorSignature'");
        t.mOfficeFlag = (ImageView) finder.castView((View) finder.findRequiredView(obj, 2131558592, "field 'mOfficeFlag'"), 2131558592, "field 'mOfficeFlag'");
        t.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, 2131559194, "field 'mAvatarRipple'"), 2131559194, "field 'mAvatarRipple'");
        t.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(obj, 2131559202, "field 'mTabLayout'"), 2131559202, "field 'mTabLayout'");
        return topicCategoryHomeFragmentUnbinder;
    }

    protected TopicCategoryHomeFragmentUnbinder<T> createUnbinder(T t) {
        return new TopicCategoryHomeFragmentUnbinder(t);
    }

    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return bindViews(finder, (T) (TopicCategoryHomeFragment) obj, obj2);
    }
}
