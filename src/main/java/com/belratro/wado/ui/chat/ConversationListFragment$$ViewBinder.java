package com.belratro.wado.ui.chat;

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
        ConversationListBinding<T> unbinder = this.newUnbinder(target);
        target.listView = (CustomRecyclerView)((CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, 2131558564, "field \'listView\'"), 2131558564, "field \'listView\'"));
        target.mMainLayout = (FrameLayout)((FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131558700, "field \'mMainLayout\'"), 2131558700, "field \'mMainLayout\'"));
        target.errorItem = (RelativeLayout)((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131558699, "field \'errorItem\'"), 2131558699, "field \'errorItem\'"));
        target.errorText = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131559325, "field \'errorText\'"), 2131559325, "field \'errorText\'"));
        target.mTopBar = (RelativeLayout)((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131558694, "field \'mTopBar\'"), 2131558694, "field \'mTopBar\'"));
        target.mEmptyView = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558701, "field \'mEmptyView\'"), 2131558701, "field \'mEmptyView\'"));
        target.mEditCancleRipple = (RippleView)((RippleView)finder.castView((View)finder.findRequiredView(source, 2131558695, "field \'mEditCancleRipple\'"), 2131558695, "field \'mEditCancleRipple\'"));
        target.mOperateRipple = (RippleView)((RippleView)finder.castView((View)finder.findRequiredView(source, 2131558697, "field \'mOperateRipple\'"), 2131558697, "field \'mOperateRipple\'"));
        target.mOperate = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, 2131558698, "field \'mOperate\'"), 2131558698, "field \'mOperate\'"));
        target.mContainer = (RelativeLayout)((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131558693, "field \'mContainer\'"), 2131558693, "field \'mContainer\'"));
        return unbinder;
    }

    protected ConversationListBinding<T> newUnbinder(T target) {
        return new ConversationListBinding<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T)(target),source);
    }
}
