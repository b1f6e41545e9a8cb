package com.belratro.wado.ui.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

/**
 * The recommended categories offered before a search, one title a row.
 */
public class SquareFilterRecommendAdapter extends BaseAdapter {
    private List<CategoryBean> categories;

    public SquareFilterRecommendAdapter(List<CategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_filter_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_category_name)).setText(categories.get(position).getTitle());
        return convertView;
    }
}
