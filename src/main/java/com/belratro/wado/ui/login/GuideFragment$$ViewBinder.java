/*
 * Binds GuideFragment's four sign-in buttons, banner pager and six sliding panels from the
 * inflated layout through ButterKnife. bind casts the target and calls bindViews, which creates
 * the Unbinder before any lookup and returns it once every field is set. Required and optional
 * views are handled differently, so a layout may leave out the panels but not the buttons or
 * pager.
 */
package com.belratro.wado.ui.login;

import com.belratro.wado.R;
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
        // The four buttons and the pager are required. An id missing from the layout, or a view of
        // the wrong type, makes binding fail with the quoted field description.
        fragment.mRegister = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.register, "field 'mRegister'"), R.id.register, "field 'mRegister'"));
        fragment.mLoginByPhone = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.login_by_phone, "field 'mLoginByPhone'"), R.id.login_by_phone, "field 'mLoginByPhone'"));
        fragment.mLoginByWechat = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.login_by_wechat, "field 'mLoginByWechat'"), R.id.login_by_wechat, "field 'mLoginByWechat'"));
        fragment.mLoginByLogin = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.login_by_login, "field 'mLoginByLogin'"), R.id.login_by_login, "field 'mLoginByLogin'"));
        fragment.mViewPager = ((RollPagerView) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'"));
        // The six panels use findOptionalView with no description, so a layout without them leaves
        // the field null instead of failing. This is why GuideFragment checks each panel for null
        // before moving it.
        fragment.mScrollView1 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_1, null), R.id.scroll_view_1, "field 'mScrollView1'"));
        fragment.mScrollView2 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_2, null), R.id.scroll_view_2, "field 'mScrollView2'"));
        fragment.mScrollView3 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_3, null), R.id.scroll_view_3, "field 'mScrollView3'"));
        fragment.mScrollView4 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_4, null), R.id.scroll_view_4, "field 'mScrollView4'"));
        fragment.mScrollView5 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_5, null), R.id.scroll_view_5, "field 'mScrollView5'"));
        fragment.mScrollView6 = ((LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.scroll_view_6, null), R.id.scroll_view_6, "field 'mScrollView6'"));
        return unbinder;
    }

    /**
     * Protected so a subclass can provide a different unbinder while keeping the same lookups.
     */
    protected GuideFragmentUnbinder<T> createUnbinder(T fragment) {
        return new GuideFragmentUnbinder<>(fragment);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (GuideFragment) target, source);
    }
}
