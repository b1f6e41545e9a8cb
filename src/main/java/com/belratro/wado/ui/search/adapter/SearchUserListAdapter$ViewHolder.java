/*
 * Holds the views of one user row, which SearchUserListAdapter.getView stores as the row's tag;
 * the constructor has Butter Knife fill the four annotated fields, avatar, name, signature and
 * ripple, from the view before the adapter reads them.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchUserListAdapter$ViewHolder {
    @BindView(R.id.search_user_list_item_ripple)
    RippleView mItemRipple;
    @BindView(R.id.search_user_list_user_avatar)
    SimpleDraweeView userAvatar;
    @BindView(R.id.search_user_list_user_name)
    TextView userName;
    @BindView(R.id.search_user_list_user_signature)
    TextView userSignature;
    final SearchUserListAdapter adapter;

    public SearchUserListAdapter$ViewHolder(SearchUserListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
