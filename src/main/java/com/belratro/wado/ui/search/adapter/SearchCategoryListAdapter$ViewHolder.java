package com.belratro.wado.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.ui.widget.RippleView;

public class SearchCategoryListAdapter$ViewHolder {
    @BindView(2131559319)
    TextView categoryName;
    @BindView(2131559318)
    TextView categoryTitle;
    @BindView(2131559317)
    RippleView mItemRipple;
    final SearchCategoryListAdapter adapter;

    public SearchCategoryListAdapter$ViewHolder(SearchCategoryListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
