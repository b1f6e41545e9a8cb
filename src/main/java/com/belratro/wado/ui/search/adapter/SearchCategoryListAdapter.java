/*
 * Renders CategoryBean search results and highlights the part of each title that matches the
 * current keyword. getView inflates or reuses a row, restyles its title view, writes the title
 * text and picks one of three colouring cases from the keyword and the position. Each row's ripple
 * reports completion to the shared ItemActionListener with that row's position. clearReferences
 * drops the inflater, listener and span that getView and the callbacks read.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SearchCategoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CategoryBean> categories;
    private ForegroundColorSpan highlightSpan;
    private String keyword;

    ItemActionListener listener;

    public SearchCategoryListAdapter(LayoutInflater inflater, List<CategoryBean> categories, ItemActionListener l) {

        this.inflater = inflater;
        this.categories = categories;
        // A single span instance, coloured from login_button_color, is passed for every
        // highlighted row.
        highlightSpan = new ForegroundColorSpan(this.inflater.getContext().getResources().getColor(R.color.login_button_color));
        this.listener = l;
    }
    public CategoryBean getCategory(int index) {
        return categories.get(index);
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
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchCategoryListAdapter$ViewHolder holder;
        // A null convertView means a fresh row: inflate it and keep its holder as the tag;
        // otherwise the holder from an earlier call is read back.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.search_category_list_item, parent, false);
            holder = new SearchCategoryListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }else{
            holder = (SearchCategoryListAdapter$ViewHolder) convertView.getTag();
        }
        // Params and gravity are applied on every call, not only at inflation, so a reused row
        // gets the same title placement.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = DensityUtils.dpToPx(16.0F);
        holder.categoryTitle.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        holder.categoryTitle.setLayoutParams(params);

        String categoryTitle = categories.get(position).getTitle();
        holder.categoryName.setText(categoryTitle);

        // A non-empty keyword found case-insensitively highlights just that run; a null or empty
        // keyword highlights the whole title of the first three rows; anything else only sets the
        // title colour. Example: title "Travel Photos" with keyword "photo" gives start 7 and a
        // span from 7 to 12.
        if(keyword != null && keyword.length() > 0 && categoryTitle.toLowerCase().contains(keyword.toLowerCase())){

            // indexOf returns the earliest match, so only the first occurrence is highlighted.
            int startCharIndex = categoryTitle.toLowerCase().indexOf(keyword.toLowerCase());

            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.card_username));
            ViewHelper.applyTextSpan(holder.categoryName, startCharIndex, startCharIndex + keyword.length(), highlightSpan);
        }else if(((keyword == null)||(keyword.equals(""))) && position<3 ){
            // without a keyword the first three entries are highlighted as a whole
            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.login_base_color));
            ViewHelper.applyTextSpan(holder.categoryName, 0,categoryTitle.length(), highlightSpan);
        }else{
            // This case also covers a non-empty keyword that is missing from the title, and an
            // empty keyword at position three or later.
            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.card_username));
        }

        //listen the rippleAction
        holder.mItemRipple.setOnRippleCompleteListener(new ItemRippleListener(this, position));

        return convertView;
    }

    /**
     * A new instance is set on every getView call, so a recycled ripple reports the position it
     * now shows, not the one it was created for.
     */
    static class ItemRippleListener implements OnRippleCompleteListener {
        final SearchCategoryListAdapter adapter;
        final int itemPosition;

        ItemRippleListener(SearchCategoryListAdapter adapter, int itemPosition) {
            this.adapter = adapter;
            this.itemPosition = itemPosition;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Reports with 1 as the third argument, where the user and recommend adapters pass 2
            // and 4.
            adapter.listener.onItemAction(rippleView, this.itemPosition, 1);
        }
    }
}
