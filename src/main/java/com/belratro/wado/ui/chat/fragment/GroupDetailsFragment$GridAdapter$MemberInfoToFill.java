/*
 * Holds one group member's chat id, user info id and the avatar view to fill, plus the adapter
 * that created it; GroupDetailsFragmentGridAdapterClosure2 reads avatarView from these entries by
 * list index.
 */
package com.belratro.wado.ui.chat.fragment;

import com.facebook.drawee.view.SimpleDraweeView;

class GroupDetailsFragment$GridAdapter$MemberInfoToFill {

    final GroupDetailsFragment$GridAdapter adapter;
    public SimpleDraweeView avatarView;
    public String chatId;
    public long userInfoId;

    public GroupDetailsFragment$GridAdapter$MemberInfoToFill(GroupDetailsFragment$GridAdapter adapter, String chatId, long userInfoId, SimpleDraweeView avatarView) {
        super();
        this.adapter = adapter;
        this.chatId = chatId;
        this.userInfoId = userInfoId;
        this.avatarView = avatarView;
    }
}
