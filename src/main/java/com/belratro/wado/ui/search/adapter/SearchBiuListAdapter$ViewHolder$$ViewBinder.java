package com.belratro.wado.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchBiuListAdapter$ViewHolder$$ViewBinder<T extends SearchBiuListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BiuListViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.topicImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131559470,
                "field 'topicImage'"), 2131559470, "field 'topicImage'");
        target.topicText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559471, "field 'topicText'"),
                2131559471, "field 'topicText'");
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, 2131559469,
                "field 'mItemRipple'"), 2131559469, "field 'mItemRipple'");
        return unbinder;
    }

    protected BiuListViewHolderUnbinder<T> createUnbinder(T target) {
        return new BiuListViewHolderUnbinder<>(target);
    }
}
