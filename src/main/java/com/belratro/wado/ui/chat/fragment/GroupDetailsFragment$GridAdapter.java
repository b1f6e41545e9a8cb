/*
 * Shows group members as a grid of avatar cells, one per chat id in the backing list. getView
 * loads the current user's avatar straight from GlobalUserInfo. Every other member is queued in
 * pendingMembers with the id that ChatApi.getUserInfoId2 returns for their chat id. Binding the
 * last position calls queryUserInfos, which sends one batched GetUserDetailsService request and
 * hands the queued entries to GroupDetailsFragmentGridAdapterClosure2 to fill. Taps go to
 * GroupDetailsFragmentGridAdapterClosure with the cell position.
 */
package com.belratro.wado.ui.chat.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.ui.chat.api.ChatApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GroupDetailsFragment$GridAdapter
  extends ArrayAdapter<String>
{
  /**
   * Owning fragment; it supplies the activity for the id lookup and shows the overlay during the
   * server query.
   */
  final GroupDetailsFragment outerFragment;
  // members whose avatars are filled from the server once the last cell is bound
  private List<GroupDetailsFragment$GridAdapter$MemberInfoToFill> pendingMembers;
  private List<String> items;
  /**
   * Layout inflated when getView gets no recycled cell.
   */
  private int itemLayoutId;

  public GroupDetailsFragment$GridAdapter(GroupDetailsFragment groupDetailsFragment, Context context, int resource, List<String> objects) {
    super(context, resource, objects);
    this.outerFragment = groupDetailsFragment;
    this.items = objects;
    this.itemLayoutId = resource;
    this.pendingMembers = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return super.getCount();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only a missing recycled view is inflated; a reused cell is rebound in place below.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(this.itemLayoutId, null);
    }
    WDLog.info(GroupDetailsFragment.TAG, "position: " + position + ", count : " + getCount());
    SimpleDraweeView avatar = (SimpleDraweeView)convertView.findViewById(R.id.avatar);
    String memberChatId = getItem(position);
    WDLog.info(GroupDetailsFragment.TAG, "username ; " + memberChatId + ", GlobalUserInfo.chatId : " + GlobalUserInfo.getChatId());
    // The ids are compared ignoring case, so the local user's own cell never waits on the server
    // query.
    if (memberChatId.equalsIgnoreCase(GlobalUserInfo.getChatId()))
    {
      ViewHelper.loadAvatar(avatar, GlobalUserInfo.getUserInfo().getAvatarUrl(), DensityUtil.dip2px(55.0F), DensityUtil.dip2px(55.0F), false);
    }
    else {
      this.pendingMembers.add(new GroupDetailsFragment$GridAdapter$MemberInfoToFill(this, memberChatId, ChatApi.getUserInfoId2(this.outerFragment.getActivity(), memberChatId, null), avatar));
    }

    convertView.setVisibility(View.VISIBLE);
    avatar.setVisibility(View.VISIBLE);
    avatar.setOnClickListener(new GroupDetailsFragmentGridAdapterClosure(this, position));
    // The batch goes out only when the final position is bound, e.g. at position 5 with 6 members.
    if (position == getCount() - 1) {
      queryUserInfos(this.pendingMembers);
    }

    return convertView;
  }

  private void queryUserInfos(List<GroupDetailsFragment$GridAdapter$MemberInfoToFill> toFill)
  {
    WDLog.info(GroupDetailsFragment.TAG, "query userinfos from server.");
    // A null or empty list returns before the overlay is shown and no request is sent.
    if ((toFill == null) || (toFill.size() == 0)) {
      return;
    }
    // Joins the positive ids with commas and trims the trailing one, e.g. ids 12, 0 and 34 give
    // "12,34".
    StringBuilder builder = new StringBuilder("");
    Iterator<GroupDetailsFragment$GridAdapter$MemberInfoToFill> memberIterator = toFill.iterator();

    while (memberIterator.hasNext()) {
      GroupDetailsFragment$GridAdapter$MemberInfoToFill member = memberIterator.next();
      if (member.userInfoId > 0L) {
        builder.append(String.valueOf(member.userInfoId)).append(',');
      }
    }
    String userInfoIds = builder.toString();
    if (userInfoIds.length() > 0) {
      userInfoIds = userInfoIds.substring(0, userInfoIds.length() - 1);
    }
    WDLog.info(GroupDetailsFragment.TAG, "query user ids: " + userInfoIds);
    this.outerFragment.showOverlay();
    RestHelper.createService(GetUserDetailsService.class).get(userInfoIds, "userName,gender,avatarUrl", new GroupDetailsFragmentGridAdapterClosure2(this, toFill));
  }
}
