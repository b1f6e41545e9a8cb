/*
 * Feeds a ListView with categories shown as two row kinds: header rows, whose text is picked from
 * the title type, and banner rows (title type -1), which load an image and report taps. getView
 * inflates one of two layouts by view type, keeps a ViewHolder in the row's tag and passes it to
 * bindHolder. Rows slide up while animationEnabled is set, and notifyDataSetChanged clears that
 * flag from its second call on. releaseImages clears the banner images of the rows currently
 * attached to a list.
 */
package com.belratro.wado.ui.discover;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.presenter.discover.SpecialEventContract;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SpecialEventAdapter extends BaseAdapter {

    private final static String TAG = SpecialEventAdapter.class.getSimpleName();

    /**
     * Gets selectCategory calls with the tapped row's position.
     */
    SpecialEventContract clickListener;
    private List<CategoryBean> items;
    private LayoutInflater inflater;
    /**
     * Read on every bind, so turning it off stops the slide-up for rows bound afterwards.
     */
    private boolean animationEnabled = true;
    /**
     * Lets the first notifyDataSetChanged through without disabling animation.
     */
    private boolean firstDataSetChange = true;

    public SpecialEventAdapter(Context context, List<CategoryBean> items, SpecialEventContract clickListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.clickListener = clickListener;
    }

    private void bindHolder(ViewHolder holder, final int position) {
        CategoryBean category = getCategory(position);
        // Type 1 is a header row. Title types 2, 1 and 0 each map to one label string.
        int type = getItemViewType(position);
        if (type == 1) {
            if(category.getTitleType() == 2){
                holder.mTypeTitle.setText(R.string.label_trending_categories);
            }else if(category.getTitleType() == 1){
                holder.mTypeTitle.setText(R.string.label_top_suggestions);
            }else if(category.getTitleType() == 0){
                holder.mTypeTitle.setText(R.string.hash_special);
            }

            if (animationEnabled)
                ViewHelper.animateSlideUp(holder.mItemLayout, position);

        } else {
            // set special event image
            ThumbnailLoader.create(holder.mEventImage, category.getSpecialBanner())
                .setAutoSize(true).setAutoRotate(false)
                .setRequestSize(WadoApplication.screenWidth * 2 / 3,  WadoApplication.screenWidth / 2 )
                .start();


            // The listener is set again on every bind, so a recycled row reports the position it
            // now shows, not the one it was inflated for.
            holder.mItemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener(){
                @Override
                public void onComplete(RippleView rippleView) {
                    // Taps repeated quickly on the same view id are dropped, so one row cannot
                    // fire selectCategory twice in a burst.
                    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()))
                        clickListener.selectCategory(position);
                }
            });
            if (animationEnabled) {
                ViewHelper.animateSlideUp(holder.mItemRipple, position);
            }
        }
    }

    public CategoryBean getCategory(int position) {
        return items.get(position);
    }

    public void releaseImages(ListView listView) {
        // Iterate through all views and remove their bitmaps
        if (listView != null) {
            // Only children attached to the list are visited, so off-screen recycled rows keep
            // their images.
            for (int pointer = 0; pointer < listView.getChildCount(); pointer++) {
                View itemView = listView.getChildAt(pointer);
                if (itemView != null) {
                    // Each row view built by getView carries its ViewHolder as the tag.
                    ViewHolder holder = (ViewHolder) itemView.getTag();
                    // See if there is a viewHolder
                    if (holder != null && holder.mEventImage != null) {
                        // Setting a new URI replaces the request, so the current banner image is
                        // no longer shown.
                        holder.mEventImage.setImageURI(Uri.parse(""));
                        holder.mEventImage.setTag(null);
                    }
                }
            }
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Title type -1 gives type 0 (banner), and every other value gives type 1 (header).
        return getCategory(position).getTitleType() == -1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // With two view types, a recycled convertView always comes from a row of the same type, so
        // its tag holds a matching holder.
        if (view == null) {
            // setup the view and holder
            if (getItemViewType(position) == 1) {
                // set label
                view = inflater.inflate(R.layout.special_event_list_item, parent, false);
            } else {
                // set content
                view = inflater.inflate(R.layout.special_event_list_child, parent, false);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Bind the holder up!
        bindHolder(holder, position);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        //Two different views
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        // Calls: the first keeps animation on, the second and any later one turn it off. A later
        // setAnimationEnabled(true) lasts only until the next call.
        super.notifyDataSetChanged();
        // We only want to animate the list once, at first display.
        // After that new items are not animated
        if (firstDataSetChange) {
            firstDataSetChange = false;
        } else {
            animationEnabled = false;
        }
    }

    /**
     * Gets its views bound by ButterKnife from the row view, and is shared by both layouts.
     */
    static class ViewHolder {

        @BindView(R.id.event_image) SimpleDraweeView mEventImage;
        @BindView(R.id.type_title) TextView mTypeTitle;
        @BindView(R.id.item_ripple) RippleView mItemRipple;
        @BindView(R.id.item_layout) LinearLayout mItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind( this, view);
        }
    }
}
