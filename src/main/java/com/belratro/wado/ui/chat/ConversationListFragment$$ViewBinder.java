/*
 * Binds the fragment's view fields: each field's view is found by resource id in the source,
 * checked against the field's type, and assigned directly on the target. bind is the untyped entry
 * point; it casts the target to T and hands off to bindViews. The unbinder is made by the
 * overridable newUnbinder before any lookup and is returned once every field is set.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.RippleView;

public class ConversationListFragment$$ViewBinder<T extends ConversationListFragment> implements butterknife.internal.ViewBinder {
    /**
     * @desc 做View绑定
     */
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder is built from the target first but returned only at the end, so a failed
        // lookup below means no unbinder reaches the caller.
        ConversationListBinding<T> unbinder = this.newUnbinder(target);
        // findRequiredView throws when the id is absent and castView checks the view's type; the
        // quoted field name is used in their error messages.
        target.listView = (CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field \'listView\'"), R.id.recycler_view, "field \'listView\'");
        target.mMainLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.overlay_bg, "field \'mMainLayout\'"), R.id.overlay_bg, "field \'mMainLayout\'");
        target.errorItem = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.error_item, "field \'errorItem\'"), R.id.error_item, "field \'errorItem\'");
        target.errorText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.error_text, "field \'errorText\'"), R.id.error_text, "field \'errorText\'");
        target.mTopBar = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_top_bar, "field \'mTopBar\'"), R.id.rl_top_bar, "field \'mTopBar\'");
        target.mEmptyView = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.data_empty_list_view, "field \'mEmptyView\'"), R.id.data_empty_list_view, "field \'mEmptyView\'");
        target.mEditCancleRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.btn_edit_cancle, "field \'mEditCancleRipple\'"), R.id.btn_edit_cancle, "field \'mEditCancleRipple\'");
        target.mOperateRipple = (RippleView)finder.castView((View)finder.findRequiredView(source, R.id.btn_operation, "field \'mOperateRipple\'"), R.id.btn_operation, "field \'mOperateRipple\'");
        target.mOperate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_operate, "field \'mOperate\'"), R.id.tv_operate, "field \'mOperate\'");
        target.mContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.conv_list_container, "field \'mContainer\'"), R.id.conv_list_container, "field \'mContainer\'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can supply a different binding object without rewriting
     * bindViews.
     */
    protected ConversationListBinding<T> newUnbinder(T target) {
        return new ConversationListBinding<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Unchecked cast: a target that is not a ConversationListFragment fails with
        // ClassCastException here, before any field is touched.
        return this.bindViews(finder, (T)(target),source);
    }
}
