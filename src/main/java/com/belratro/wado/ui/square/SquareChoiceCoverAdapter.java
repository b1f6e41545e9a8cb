/*
 * Feeds a list view with one full-width cover image per MasterpieceBean and turns a finished
 * ripple tap into a detail load on the presenter. The adapter reads the list it was given rather
 * than a copy, so the fragment's in-place edits show up after notifyDataSetChanged. Rows slide in
 * while animateItems is true. That flag is switched off by the scroll listener or by any
 * notifyDataSetChanged after the first. clearCoverImages lets the owner drop the images of the
 * visible rows while the list is hidden.
 */
package com.belratro.wado.ui.square;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.MasterpieceBean;
import com.belratro.wado.mvp.recommend.MasterpiecePresenter;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SquareChoiceCoverAdapter extends BaseAdapter {

    List<MasterpieceBean> items;
    private LayoutInflater inflater;
    /**
     * This is true for a new adapter. It is set false by setAnimateItems(false) or by the second
     * and later calls to notifyDataSetChanged, and nothing in this class sets it back to true.
     */
    private boolean animateItems = true;
    /**
     * Lets the first notifyDataSetChanged, which is the first page of data arriving, keep the
     * slide-in animation.
     */
    private boolean firstLoad = true;
    MasterpiecePresenter clickListener;

    public SquareChoiceCoverAdapter(LayoutInflater inflater, List<MasterpieceBean> items, MasterpiecePresenter clickListener) {
        this.inflater = inflater;
        this.clickListener = clickListener;
        this.items = items;
    }

    public MasterpieceBean getMasterpiece(int position) {
        return items.get(position);
    }

    /**
     * Only the rows currently attached as children are reached. Recycled rows that are off screen
     * keep their image until they are bound again in getView.
     */
    public void clearCoverImages(ListView listView) {
        if (listView == null) {
            return;
        }

        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view == null) {
                continue;
            }

            // Children whose tag is not a ViewHolder are skipped, so other views in the list are
            // left alone.
            if (view.getTag() instanceof ViewHolder) {
                ViewHolder viewHolder =
                        (ViewHolder) view.getTag();
                if (viewHolder.mChoiceCover != null) {
                    viewHolder.mChoiceCover.setImageURI(Uri.parse(""));
                    viewHolder.mChoiceCover.setTag(null);
                }
            }
        }
    }

    public void setAnimateItems(boolean fade) {
        animateItems = fade;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMasterpiece(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different item after the list is cleared
        // or reordered.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, which keeps getView from doing view lookups again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_video_feature, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (animateItems) {
            ViewHelper.animateSlideUp(holder.mItemLayout, i);
        }
        // The cast assumes the cover's parent in item_video_feature is a RelativeLayout. The
        // height keeps a 1052:381 ratio with integer math, multiplying first. For example, a width
        // of 1080 gives 1080*381/1052 = 391.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mChoiceCover.getLayoutParams();
        layoutParams.width = WadoApplication.screenWidth;
        layoutParams.height = WadoApplication.screenWidth * 381 / 1052;
        holder.mChoiceCover.setLayoutParams(layoutParams);

        // The decode size asked for is smaller than the displayed size. For a width of 1080 that
        // is 720 by 1080*127/526 = 260.
        ThumbnailLoader.create(holder.mChoiceCover, items.get(i).getImageUrl())
                .setAutoSize(true)
                .setAutoRotate(false)
                .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 127 / 526)
                .start();

        // The listener is set again on every bind, so a recycled row clicks through to its current
        // position i. The duplicate-tap check is keyed by the ripple view's id, and every row
        // shares that id because all rows inflate the same layout.
        holder.mItemLayout.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    clickListener.loadMasterpieceDetail(items.get(i).getCoverId(), items.get(i).getTitle());
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (firstLoad) {
            firstLoad = false;
        } else {
            animateItems = false;
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Butter Knife fills the two
     * fields through the generated ViewHolder binder.
     */
    public class ViewHolder {
        @BindView(R.id.mChoiceCover)
        SimpleDraweeView mChoiceCover;
        @BindView(R.id.mItemLayout)
        RippleView mItemLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
