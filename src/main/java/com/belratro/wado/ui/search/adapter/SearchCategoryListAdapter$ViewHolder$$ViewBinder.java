/*
 * Fills the three view fields of a SearchCategoryListAdapter$ViewHolder from a row view through
 * Butter Knife. bind casts the untyped target and passes it to bindViews. bindViews creates the
 * matching CategoryViewHolderUnbinder, then looks up and casts each id in turn. It returns that
 * unbinder so the same fields can later be nulled.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class SearchCategoryListAdapter$ViewHolder$$ViewBinder<T extends SearchCategoryListAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder only captures the target here; it is returned after all three fields are
        // assigned.
        CategoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure; each id is passed again to castView for the type check.
        target.categoryTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_category_list_category_title, "field 'categoryTitle'"), R.id.search_category_list_category_title, "field 'categoryTitle'");
        target.categoryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_category_list_category_name, "field 'categoryName'"), R.id.search_category_list_category_name, "field 'categoryName'");
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.search_category_list_item_ripple, "field 'mItemRipple'"), R.id.search_category_list_item_ripple, "field 'mItemRipple'");
        return unbinder;
    }

    protected CategoryViewHolderUnbinder<T> createUnbinder(T target) {
        return new CategoryViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        // The double cast is unchecked; a holder of another class fails here with a
        // ClassCastException before any lookup.
        return bindViews(finder, (T) (SearchCategoryListAdapter$ViewHolder) obj, obj2);
    }
}
