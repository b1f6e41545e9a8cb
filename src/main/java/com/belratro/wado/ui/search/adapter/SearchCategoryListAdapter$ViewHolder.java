/*
 * Holds the views of one category row, which SearchCategoryListAdapter.getView stores as the row's
 * tag; the constructor asks Butter Knife to fill the three annotated fields from the given view,
 * so they are set before the adapter reads them.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.ui.widget.RippleView;

public class SearchCategoryListAdapter$ViewHolder {
    @BindView(R.id.search_category_list_category_name)
    TextView categoryName;
    @BindView(R.id.search_category_list_category_title)
    TextView categoryTitle;
    @BindView(R.id.search_category_list_item_ripple)
    RippleView mItemRipple;
    final SearchCategoryListAdapter adapter;

    public SearchCategoryListAdapter$ViewHolder(SearchCategoryListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
