package com.belratro.wado.ui.photo.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

	public class FilterThumbnailAdapter$ViewHolder$$ViewBinder<T extends FilterThumbnailAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        FilterViewHolderUnbinder unbinder = this.createUnbinder(target);
        target.filterImage = (ImageView)finder.<ImageView>castView(((View)finder.<View>findRequiredView((Object)source, 2131558621, "field 'filterImage'")), 2131558621, "field \'filterImage\'");
        target.filterName = (TextView)finder.<TextView>castView(finder.<View>findRequiredView((Object)source, 2131558622, "field 'filterName'"), 2131558622, "field \'filterName\'");
        target.line = finder.<View>findRequiredView((Object)source, 2131558623, "field \'line\'");
        return ((Unbinder)unbinder);
    }

    protected FilterViewHolderUnbinder<T> createUnbinder(T target) {
        return new FilterViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return this.bindViews(finder, ((T)(((FilterThumbnailAdapter.ViewHolder)target))), source);
    }
}
