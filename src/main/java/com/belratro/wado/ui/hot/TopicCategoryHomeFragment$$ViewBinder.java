/*
 * Butter Knife view binder for TopicCategoryHomeFragment. bind casts the target to the fragment
 * type and hands off to bindViews. bindViews looks up seventeen views by resource id in the given
 * source, assigns each to the matching fragment field and returns an unbinder for that fragment.
 * The unbinder is created before any lookup, and the caller keeps it to release the fields later.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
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
    /**
     * finder resolves views inside obj, which is the source passed as the second argument of bind,
     * and t receives them.
     */
    public Unbinder bindViews(Finder finder, T t, Object obj) {
        Unbinder topicCategoryHomeFragmentUnbinder = createUnbinder(t);
        // findRequiredView throws if the id is absent from the source, with the field named in the
        // message. castView throws if the found view is not the expected class. One missing or
        // mistyped view therefore aborts the whole binding.
        t.mContainer = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_container, "field 'mContainer'"), R.id.topic_category_home_container, "field 'mContainer'");
        t.mHotPager = (ViewPager) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_hot_pager, "field 'mHotPager'"), R.id.topic_category_home_hot_pager, "field 'mHotPager'");
        t.mBackbtnRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_backbtn_ripple, "field 'mBackbtnRipple'"), R.id.topic_category_home_backbtn_ripple, "field 'mBackbtnRipple'");
        t.mSwitchListBtnRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_switch_list_btn_ripple, "field 'mSwitchListBtnRipple'"), R.id.topic_category_home_switch_list_btn_ripple, "field 'mSwitchListBtnRipple'");
        t.mSwitchListBtn = (ImageButton) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_switch_list_btn, "field 'mSwitchListBtn'"), R.id.topic_category_home_switch_list_btn, "field 'mSwitchListBtn'");
        t.mToolbarJoin = (ImageButton) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_toolbar_join, "field 'mToolbarJoin'"), R.id.topic_category_home_toolbar_join, "field 'mToolbarJoin'");
        t.mCategoryTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_category_title, "field 'mCategoryTitle'"), R.id.topic_category_home_category_title, "field 'mCategoryTitle'");
        // Each id matches the @BindView annotation on the same fragment field, including ids
        // without the topic_category_home prefix such as this layout and the avatar below; the
        // layout must keep all seventeen ids present.
        t.mCreatorInfoLy = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.my_topic_list_topic_layout, "field 'mCreatorInfoLy'"), R.id.my_topic_list_topic_layout, "field 'mCreatorInfoLy'");
        t.mCreatorRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_creator_ripple, "field 'mCreatorRipple'"), R.id.topic_category_home_creator_ripple, "field 'mCreatorRipple'");
        t.mCreatorAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_avatar, "field 'mCreatorAvatar'"), R.id.topic_category_avatar, "field 'mCreatorAvatar'");
        t.mCreatorGender = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_creator_gender, "field 'mCreatorGender'"), R.id.topic_category_home_creator_gender, "field 'mCreatorGender'");
        t.mCreatorName = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_creator_name, "field 'mCreatorName'"), R.id.topic_category_home_creator_name, "field 'mCreatorName'");
        t.mCreatorVipIcon = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_creator_vip_icon, "field 'mCreatorVipIcon'"), R.id.topic_category_home_creator_vip_icon, "field 'mCreatorVipIcon'");
        t.mCreatorSignature = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_creator_signature, "field 'mCreatorSignature'"), R.id.topic_category_home_creator_signature, "field 'mCreatorSignature'");
        t.mOfficeFlag = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_office_flag, "field 'mOfficeFlag'"), R.id.topic_category_home_office_flag, "field 'mOfficeFlag'");
        t.mAvatarRipple = (RippleView) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_avatar_ripple, "field 'mAvatarRipple'"), R.id.topic_category_avatar_ripple, "field 'mAvatarRipple'");
        t.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(obj, R.id.topic_category_home_tab_layout, "field 'mTabLayout'"), R.id.topic_category_home_tab_layout, "field 'mTabLayout'");
        // Returned only after every field is set; calling unbind on it later clears the fields.
        return topicCategoryHomeFragmentUnbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder subclass for the same fragment
     * type.
     */
    protected TopicCategoryHomeFragmentUnbinder<T> createUnbinder(T t) {
        return new TopicCategoryHomeFragmentUnbinder(t);
    }

    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        // obj must be a TopicCategoryHomeFragment, or the cast throws ClassCastException before
        // any view is looked up.
        return bindViews(finder, (T) (TopicCategoryHomeFragment) obj, obj2);
    }
}
