package com.belratro.wado.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.ui.widget.RippleView;

public class SearchRecommendAdapter$ViewHolder {
    @BindView(2131559319)
    TextView categoryName;
    @BindView(2131559320)
    RippleView mItemRipple;
    @BindView(2131559321)
    ImageView specialLabel;
    final SearchRecommendAdapter adapter;

    public SearchRecommendAdapter$ViewHolder(SearchRecommendAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
