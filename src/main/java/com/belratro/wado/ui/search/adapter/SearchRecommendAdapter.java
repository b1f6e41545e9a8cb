/*
 * Renders CategoryBean entries as recommendation rows. getView reuses a row through its tagged
 * holder or inflates one, sets the title, shows the special label only when getSpecialStatus is 1,
 * and attaches a listener that reports ripple completion for that position. No inflater or keyword
 * is kept, so clearListener is the only release step.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SearchRecommendAdapter extends BaseAdapter {

    private List<CategoryBean> categories;
    ItemActionListener listener;

    public SearchRecommendAdapter(List<CategoryBean> categories,ItemActionListener l) {

        this.categories = categories;
        this.listener = l;
    }

    public CategoryBean getCategory(int index) {
        return categories.get(index);
    }
    public void clearListener(){
        listener = null;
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

        SearchRecommendAdapter$ViewHolder holder;
        if(convertView == null){
            // Inflating from the parent's context is why no inflater field is needed.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recommend_list_item, parent, false);
            holder = new SearchRecommendAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }else{
            holder = (SearchRecommendAdapter$ViewHolder) convertView.getTag();
        }

        CategoryBean category = getCategory(position);
        holder.categoryName.setText(category.getTitle());


        // Both branches set visibility because a reused row may keep the previous row's value;
        // INVISIBLE keeps the label's space.
        if(category.getSpecialStatus() == 1) {
            holder.specialLabel.setVisibility(View.VISIBLE);
        }else{
            holder.specialLabel.setVisibility(View.INVISIBLE);
        }

        // Rebound on each call so a recycled ripple reports the position it now displays.
        holder.mItemRipple.setOnRippleCompleteListener(new ItemRippleListener(this, position));


        return convertView;
    }

    static class ItemRippleListener implements OnRippleCompleteListener {
        final SearchRecommendAdapter adapter;
        final int itemPosition;

        ItemRippleListener(SearchRecommendAdapter adapter, int itemPosition) {
            this.adapter = adapter;
            this.itemPosition = itemPosition;
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Reports with 4 as the third argument; adapter.listener is read at tap time, so
            // clearListener also affects listeners already attached.
            adapter.listener.onItemAction(rippleView, this.itemPosition, 4);
        }
    }
}
