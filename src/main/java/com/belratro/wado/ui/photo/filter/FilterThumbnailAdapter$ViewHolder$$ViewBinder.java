/*
 * Looks up the three required child views of a filter thumbnail row by id, casts each to its field
 * type and stores it in the holder. It then returns an unbinder that can later null those same
 * fields.
 */
package com.belratro.wado.ui.photo.filter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

	public class FilterThumbnailAdapter$ViewHolder$$ViewBinder<T extends FilterThumbnailAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        FilterViewHolderUnbinder unbinder = this.createUnbinder(target);
        // findRequiredView fails when the id is absent from the source view, and castView then
        // checks the view's type. Both use the field name in their error text.
        target.filterImage = (ImageView)finder.<ImageView>castView(((View)finder.<View>findRequiredView((Object)source, R.id.filter_image, "field 'filterImage'")), R.id.filter_image, "field \'filterImage\'");
        target.filterName = (TextView)finder.<TextView>castView(finder.<View>findRequiredView((Object)source, R.id.filter_name, "field 'filterName'"), R.id.filter_name, "field \'filterName\'");
        target.line = finder.<View>findRequiredView((Object)source, R.id.line, "field \'line\'");
        return ((Unbinder)unbinder);
    }

    protected FilterViewHolderUnbinder<T> createUnbinder(T target) {
        return new FilterViewHolderUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Generic entry point that only forwards to bindViews.
        return this.bindViews(finder, ((T)(((FilterThumbnailAdapter.ViewHolder)target))), source);
    }
}
