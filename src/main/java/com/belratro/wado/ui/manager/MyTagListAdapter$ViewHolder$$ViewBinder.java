/*
 * Binds the six child views of a tag-list row to the matching fields of its view holder. It finds
 * each view by resource id and casts it to RippleView or TextView. bind hands off to bindViews,
 * which creates the unbinder first, fills every field, and then returns that unbinder.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class MyTagListAdapter$ViewHolder$$ViewBinder<T extends com.belratro.wado.ui.manager.MyTagListAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * This is a hook, so a subclass can supply a different unbinder for the same target.
     */
    protected MyTagListViewHolderUnbinder<T> createUnbinder(T target) {
        return new MyTagListViewHolderUnbinder<>(target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        MyTagListViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent instead of returning null, and the quoted
        // text names the field in that failure. So each holder field is non-null once bindViews
        // returns.
        target.mItemLayout = (RippleView) finder.castView(finder.findRequiredView(source, R.id.rv_mine_tag_item, "field 'mItemLayout'"), R.id.rv_mine_tag_item, "field 'mItemLayout'");
        target.mTagIcon = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mine_tag_head_icon, "field 'mTagIcon'"), R.id.tv_mine_tag_head_icon, "field 'mTagIcon'");
        target.mTagTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mine_tag_name, "field 'mTagTitle'"), R.id.tv_mine_tag_name, "field 'mTagTitle'");
        target.mOfficialIcon = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mine_tag_item_icon, "field 'mOfficialIcon'"), R.id.tv_mine_tag_item_icon, "field 'mOfficialIcon'");
        target.mJoinNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.mine_position, "field 'mJoinNum'"), R.id.mine_position, "field 'mJoinNum'");
        target.mIncreaseNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.mine_count, "field 'mIncreaseNum'"), R.id.mine_count, "field 'mIncreaseNum'");
        return unbinder;
    }
}
