/*
 * Feeds a list view with user rows showing avatar, name and an optional signature. Rows are capped
 * at four unless the adapter was built expanded, and the first keyword match in each name is
 * spanned. The keyword comes from setKeyword and is read as each row binds.
 */
package com.belratro.wado.ui.filter.adapter;

import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public class SquareFilterUserListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<UserBean> users;
    private boolean expanded;
    private ForegroundColorSpan highlightSpan;
    private String keyword;

    /**
     * The total flag becomes expanded, which decides whether getCount caps the rows.
     */
    public SquareFilterUserListAdapter(LayoutInflater inflater, List<UserBean> users, boolean total) {
        super();
        this.inflater = inflater;
        this.users = users;
        this.expanded = total;
        highlightSpan = new ForegroundColorSpan(this.inflater.getContext().getResources().getColor(R.color.login_base_color));
    }

    @Override
    public int getCount() {
        int count = 0;
        if (expanded) {
            count = users.size();
        } else {
            // Example: 6 users collapsed give 4, and 2 users give 2.
            if(users.size()>4)
                count=4;
            else
                count = users.size();
        }
        return count;
    }

    @Override
    public UserBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_square_filter_user_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String userName = users.get(position).getUserName();
        String userSignature = users.get(position).getSignature();
        // A plain setText clears any span left from a recycled row, so only current matches stay
        // highlighted.
        holder.userName.setText(userName);

        // A null or empty signature hides the view with GONE so it takes no space in the row.
        if (userSignature != null && !userSignature.equals("")) {
            holder.userSignature.setVisibility(View.VISIBLE);
            holder.userSignature.setText(userSignature);
        } else {
            holder.userSignature.setVisibility(View.GONE);
        }
        ViewHelper.loadAvatar(holder.userAvatar, users.get(position).getAvatarUrl(), DensityUtil.dpToPx(49), DensityUtil.dpToPx(49), false);

        // Only the first occurrence is spanned: keyword "an" in "planet" covers indices 2 to 4.
        if (keyword != null && keyword.length() > 0 && userName.contains(keyword)) {
            ViewHelper.applyTextSpan(holder.userName, userName.indexOf(keyword), userName.indexOf(keyword) + keyword.length(), highlightSpan);
        }

        return convertView;
    }

    /**
     * The keyword is only stored; visible rows pick it up on their next getView.
     */
    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
    }

    /**
     * Cached in the row tag; ButterKnife binds the avatar and both text views from the inflated
     * row.
     */
    public class ViewHolder {
        @BindView(R.id.item_square_filter_user_avatar)
        SimpleDraweeView userAvatar;
        @BindView(R.id.item_square_filter_user_name)
        TextView userName;
        @BindView(R.id.item_square_filter_user_signature)
        TextView userSignature;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
