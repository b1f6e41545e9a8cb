/*
 * Holds the avatar view for one grid cell; the constructor binds it from the cell's view, so a
 * holder is usable as soon as it exists.
 */
package com.belratro.wado.ui.main.topic;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

public class TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder {

  @BindView(R.id.avatar)
  SimpleDraweeView mAvatar;

  public TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
