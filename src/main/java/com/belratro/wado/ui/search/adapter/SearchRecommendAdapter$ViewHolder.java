/*
 * Holds the views of one recommend row, which SearchRecommendAdapter.getView stores as the row's
 * tag; the constructor has Butter Knife fill the three annotated fields from the view, so they are
 * set before the adapter uses them.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.ui.widget.RippleView;

public class SearchRecommendAdapter$ViewHolder {
    @BindView(R.id.search_category_list_category_name)
    TextView categoryName;
    @BindView(R.id.search_recommend_item_ripple)
    RippleView mItemRipple;
    @BindView(R.id.search_recommend_special_label)
    ImageView specialLabel;
    final SearchRecommendAdapter adapter;

    public SearchRecommendAdapter$ViewHolder(SearchRecommendAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
