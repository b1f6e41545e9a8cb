/*
 * Adapts a list of AMap PoiItems to rows that show each item's title and snippet, with a check
 * icon on the selected row. getView inflates a row only when no recycled view is supplied, binds a
 * ViewHolder to it and stores the holder in the view's tag. bindView then fills that holder for
 * the requested position. setSelectedPosition moves the icon by redrawing the whole list.
 */
package com.belratro.wado.ui.place;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.belratro.wado.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    private static final String TAG = PoiListAdapter.class.getSimpleName();
    private List<PoiItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the row that shows the chosen icon; it starts at 0, so the first item is marked
     * until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PoiListAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it show only after
        // notifyDataSetChanged.
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPosition = 0;
    }


    static class ViewHolder {

        @BindView(R.id.place_poi_name)
        TextView mPlacePoiName;

        @BindView(R.id.place_poi_address)
        TextView mPlacePoiAddress;

        @BindView(R.id.place_poi_recommend)
        ImageView mPlacePoiRecommend;

        final PoiListAdapter adapter;

        public ViewHolder(PoiListAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    private void bindView(Context context, ViewHolder holder, int position) {
        PoiItem poiItem = getPoiItem(position);
        holder.mPlacePoiName.setText(poiItem.getTitle());
        holder.mPlacePoiAddress.setText(poiItem.getSnippet());
        if (position == selectedPosition) {
            holder.mPlacePoiRecommend.setImageResource(R.drawable.ic_location_choosed);
        } else {
            // A recycled row may still carry the icon from an earlier position, so it is cleared
            // explicitly for every unselected row.
            holder.mPlacePoiRecommend.setImageDrawable(null);
        }
    }

    public PoiItem getPoiItem(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPoiItem(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_place_poi_list, parent, false);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(convertView.getContext(), viewHolder, position);
        return convertView;
    }

}
