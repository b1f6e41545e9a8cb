/*
 * Feeds a list view with category rows. Each row's title is coloured, and a shared highlight span
 * covers part or all of the category name, depending on the current keyword and the row position.
 * The keyword is set from outside through setKeyword and is read on every getView.
 */
package com.belratro.wado.ui.filter.adapter;

import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

public class SquareFilterCategoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CategoryBean> categories;
    private String keyword;
    /**
     * One span instance, built once from the login_button_color resource and passed to every row.
     */
    private ForegroundColorSpan highlightSpan;

    public SquareFilterCategoryListAdapter(LayoutInflater inflater, List<CategoryBean> categories) {
        super();
        this.inflater = inflater;
        this.categories = categories;
        highlightSpan = new ForegroundColorSpan(this.inflater.getContext().getResources().getColor(R.color.login_button_color));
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_filter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Layout params are rebuilt on every bind, with wrap-content width, match-parent height
        // and a 16dp left margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin= DensityUtil.dpToPx(16);
        holder.categoryTitle.setGravity(8388627);
        holder.categoryTitle.setLayoutParams(params);

        String label=categories.get(position).getTitle();
        // Setting a plain String drops any span left on a recycled row before a new one is
        // applied.
        holder.categoryName.setText(label);
        // Three cases. If the name contains the keyword, its first occurrence is spanned. A
        // non-empty keyword with no match, or any row from position 3 on, gets only the title
        // colour. Otherwise, when the keyword is null or empty in rows 0 to 2, the whole name is
        // spanned. Example: keyword "ar" on "Cars" spans indices 1 to 3.
        if (keyword != null && keyword.length() > 0 && label.contains(keyword)) {
            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.card_username));
            ViewHelper.applyTextSpan(holder.categoryName, label.indexOf(keyword), label.indexOf(keyword) + keyword.length(), highlightSpan);
        } else if((keyword != null && !keyword.equals(""))|| position >=3){
            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.card_username));
        }else{
            holder.categoryTitle.setTextColor(inflater.getContext().getResources().getColor(R.color.login_base_color));
            ViewHelper.applyTextSpan(holder.categoryName, 0, label.length(), highlightSpan);
        }
        return convertView;
    }

    /**
     * The keyword is only stored; rows change on their next getView, so the list has to be redrawn
     * afterwards.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }

    /**
     * Cached in the row tag; ButterKnife binds both text views from the inflated row.
     */
    public class ViewHolder {
        @BindView(R.id.item_category_text)
        TextView categoryTitle;
        @BindView(R.id.item_category_name)
        TextView categoryName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
