package com.belratro.wado.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

import loopingviewpager.RollPagerView;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T fragment, Object source) {
        GuideFragmentUnbinder<T> unbinder = createUnbinder(fragment);
        fragment.mRegister = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558770, "field 'mRegister'"), 2131558770, "field 'mRegister'"));
        fragment.mLoginByPhone = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558764, "field 'mLoginByPhone'"), 2131558764, "field 'mLoginByPhone'"));
        fragment.mLoginByWechat = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558766, "field 'mLoginByWechat'"), 2131558766, "field 'mLoginByWechat'"));
        fragment.mLoginByLogin = ((RippleView) finder.castView((View) finder.findRequiredView(source, 2131558768, "field 'mLoginByLogin'"), 2131558768, "field 'mLoginByLogin'"));
        fragment.mViewPager = ((RollPagerView) finder.castView((View) finder.findRequiredView(source, 2131558762, "field 'mViewPager'"), 2131558762, "field 'mViewPager'"));
        fragment.mScrollView1 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558755, null), 2131558755, "field 'mScrollView1'"));
        fragment.mScrollView2 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558756, null), 2131558756, "field 'mScrollView2'"));
        fragment.mScrollView3 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558757, null), 2131558757, "field 'mScrollView3'"));
        fragment.mScrollView4 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558758, null), 2131558758, "field 'mScrollView4'"));
        fragment.mScrollView5 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558759, null), 2131558759, "field 'mScrollView5'"));
        fragment.mScrollView6 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, 2131558760, null), 2131558760, "field 'mScrollView6'"));
        return unbinder;
    }

    protected GuideFragmentUnbinder<T> createUnbinder(T fragment) {
        return new GuideFragmentUnbinder<>(fragment);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (GuideFragment) target, source);
    }
}
