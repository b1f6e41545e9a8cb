/*
 * Renders UserBean search results, optionally capped at four rows. getView reuses or inflates a
 * row and fills its name and signature, hiding an empty signature. It starts an avatar thumbnail
 * load and highlights the first keyword match in the name. Each ripple reports completion with the
 * row position to the shared ItemActionListener. clearReferences drops the inflater, listener and
 * span that getView and the callbacks read.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SearchUserListAdapter extends BaseAdapter {
    private String keyword;
    private ForegroundColorSpan highlightSpan;
    private LayoutInflater inflater;
    private List<UserBean> users;
    private boolean showAll;
    ItemActionListener listener;

    public SearchUserListAdapter(LayoutInflater inflater, List<UserBean> users, boolean showAll, ItemActionListener l) {

        this.inflater = inflater;
        this.users = users;
        this.showAll = showAll;
        // A single span, coloured from login_base_color, is passed for every highlighted name.
        this.highlightSpan = new ForegroundColorSpan(this.inflater.getContext().getResources().getColor(R.color.login_base_color));
        this.listener = l;
    }

    public UserBean getUser(int index) {
        return users.get(index);
    }
    public void clearReferences(){
        inflater = null;
        listener = null;
        highlightSpan = null;
    }

    /**
     * Only stores the keyword; rows pick it up the next time the list asks for views.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }


    @Override
    public int getCount() {
        // unless all users are shown, at most four are listed
        if (showAll) {
            return users.size();
        }else{
            // Example: with seven users and showAll false this returns 4; with three users it
            // returns 3. getView is then only asked for positions below that count.
            if(users.size()>4){
                return 4;
            }else {
                return users.size();
            }

        }
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchUserListAdapter$ViewHolder holder;
        // A null convertView means a fresh row: inflate it and keep its holder as the tag;
        // otherwise reuse the tagged holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.search_user_list_item, parent, false);
            holder = new SearchUserListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }else{
            holder = (SearchUserListAdapter$ViewHolder) convertView.getTag();
        }

        String userName = users.get(position).getUserName();
        String signature = users.get(position).getSignature();

        holder.userName.setText(userName);
        // A null or empty signature hides the view with GONE so it takes no space; the other
        // branch sets VISIBLE again because a recycled row may still be hidden.
        if(signature == null || signature.equals("")){
            holder.userSignature.setVisibility(View.GONE);
        }else{
            holder.userSignature.setVisibility(View.VISIBLE);
            holder.userSignature.setText(signature);
        }


        // The avatar is requested at 49dp square, converted to pixels, for the avatar URL of this
        // position.
        ThumbnailLoader.create(holder.userAvatar, users.get(position).getAvatarUrl())
                .setRequestSize(DensityUtils.dpToPx(49.0F), DensityUtils.dpToPx(49.0F))
                .start();

        // Case-insensitive: for name "Anna Lee" with keyword "lee", the start is 5 and the span
        // covers 5 to 8.
        if(keyword != null && keyword.length() > 0 && userName.toLowerCase().contains(keyword.toLowerCase())){
            int startCharIndex = userName.toLowerCase().indexOf(keyword.toLowerCase());
            ViewHelper.applyTextSpan(holder.userName, startCharIndex, startCharIndex + keyword.length(), highlightSpan);
        }


        //listen the rippleAction
        holder.mItemRipple.setOnRippleCompleteListener(new ItemRippleListener(this, position));


        return convertView;
    }

    /**
     * A new instance is attached on every getView call, so a recycled ripple reports its current
     * position.
     */
    static class ItemRippleListener implements OnRippleCompleteListener {
        final SearchUserListAdapter adapter;
        final int itemPosition;

        ItemRippleListener(SearchUserListAdapter adapter, int itemPosition) {
            this.adapter = adapter;
            this.itemPosition = itemPosition;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Reports with 2 as the third argument; adapter.listener is read when the ripple
            // completes, not when the listener is created.
            adapter.listener.onItemAction(rippleView, this.itemPosition, 2);
        }
    }
}
