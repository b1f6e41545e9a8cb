/*
 * Fills the three view fields of a SearchRecommendAdapter$ViewHolder from a row view through
 * Butter Knife. bind casts the untyped target and passes it to bindViews. bindViews creates the
 * matching RecommendViewHolderUnbinder, then looks up and casts each id in turn. It returns that
 * unbinder so the fields can later be nulled.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class SearchRecommendAdapter$ViewHolder$$ViewBinder<T extends SearchRecommendAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder only captures the target; it is returned once every field is assigned.
        RecommendViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // The name view uses the category list's id, so the recommend row layout must contain that
        // id; findRequiredView fails otherwise, and the quoted text names the field in that
        // failure.
        target.categoryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_category_list_category_name, "field 'categoryName'"), R.id.search_category_list_category_name, "field 'categoryName'");
        target.specialLabel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_recommend_special_label, "field 'specialLabel'"), R.id.search_recommend_special_label, "field 'specialLabel'");
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.search_recommend_item_ripple, "field 'mItemRipple'"), R.id.search_recommend_item_ripple, "field 'mItemRipple'");
        return unbinder;
    }

    protected RecommendViewHolderUnbinder<T> createUnbinder(T target) {
        return new RecommendViewHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return bindViews(finder, (T) (SearchRecommendAdapter$ViewHolder) obj, obj2);
    }
}
