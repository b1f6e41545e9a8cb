package com.belratro.wado.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchUserListAdapter$ViewHolder {
    @BindView(2131559472)
    RippleView mItemRipple;
    @BindView(2131559473)
    SimpleDraweeView userAvatar;
    @BindView(2131559474)
    TextView userName;
    @BindView(2131559475)
    TextView userSignature;
    final SearchUserListAdapter adapter;

    public SearchUserListAdapter$ViewHolder(SearchUserListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
