/*
 * Feeds the user grid from a list it keeps by reference, so changes its owner makes to that list
 * appear after notifyDataSetChanged. getView inflates a cell only when no recycled view is passed
 * in, keeps the cell's holder as the view tag, and starts an avatar load for each bound cell.
 * recycleAvatars reads those same tags later to drop the visible images.
 */
package com.belratro.wado.ui.main.topic;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public class TopicApprovedUserFragment$TopicApprovedUserAdapter extends BaseAdapter {
  private List<UserBean> users;

  public TopicApprovedUserFragment$TopicApprovedUserAdapter(List<UserBean> users) {
    this.users = users;
  }

  public UserBean getUser(int position) {
    return users.get(position);
  }

  /**
   * Walks only the grid's current children, so rows that are off screen are left alone; children
   * without a holder tag are skipped, and a null grid does nothing.
   */
  public void recycleAvatars(GridView gridView) {
    if (null != gridView) {
      for (int i = 0; i < gridView.getChildCount(); i++) {
        View child = gridView.getChildAt(i);
        if (null != child) {
          TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder holder = (TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder) child.getTag();
          if (null != holder && null != holder.mAvatar) {
            holder.mAvatar.setImageURI(Uri.parse(""));
            holder.mAvatar.setTag(null);
          }
        }
      }

    }
  }

  @Override
  public int getCount() {
    return users.size();
  }

  @Override
  public Object getItem(int position) {
    return getUser(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id follows a row's place in the list, not the user in
    // it.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_camaro_user_item, parent, false);
      holder = new TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (TopicApprovedUserFragment$TopicApprovedUserAdapter$ViewHolder) convertView.getTag();
    }

    // Requests a 49dp square thumbnail, converted to pixels for the device, with auto-rotation
    // off; a recycled cell starts a new load for its new position.
    ThumbnailLoader.create(holder.mAvatar, users.get(position).getAvatarUrl())
            .setRequestSize(DensityUtils.dpToPx(49.0F), DensityUtils.dpToPx(49.0F))
            .setAutoRotate(false)
            .start();

    return convertView;
  }
}
