/*
 * Supplies category rows for a ListView from a list it shares with its owner, so the owner edits
 * that list and then calls notifyDataSetChanged. getView reuses recycled rows through a tagged
 * ViewHolder. bindItem fills in the texts, creator visibility, event tag and thumbnail, and turns
 * a row tap into loadCategories on the presenter with that row's position. Rows animate in only
 * until the second notify or until setAnimationEnabled(false). The constructor also works out the
 * current Monday-to-Sunday week as two formatted strings.
 */
package com.belratro.wado.ui.hot;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.dialog.CategoryListPresenter;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HotCategoryListAdapter extends BaseAdapter {

    private static final String TAG = HotCategoryListAdapter.class.getSimpleName();

    /**
     * Whether bindItem plays the scale-in animation. It is cleared by the second
     * notifyDataSetChanged or by setAnimationEnabled(false).
     */
    private boolean animateItems = true;
    /**
     * True until the first notifyDataSetChanged, so the first data load keeps animations on.
     */
    private boolean initialNotify = true;

    private List<CategoryBean> beans;

    private LayoutInflater inflater;

    CategoryListPresenter listener;

    private String weekStartTime;
    private String weekEndTime;

    public HotCategoryListAdapter(Context context, List<CategoryBean> beans, CategoryListPresenter listener) {
        this.beans = beans;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;

        // Finds Monday 00:00:00 of the current week, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        // days since Monday, counting Sunday as the seventh day
        int dayofweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so after subtracting 1 Sunday is 0.
        // Making it 7 treats Sunday as the last day of a week that starts on Monday.
        if (dayofweek == 0) {
            dayofweek += 7;
        }
        // Steps back to Monday: on Wednesday dayofweek is 3, so the date moves back 2 days; on
        // Sunday it is 7 and moves back 6. A lenient Calendar rolls a day number of 0 or below
        // into the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - dayofweek + 1);
        // hot category start at 00:00 .000
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        AppLogger.info(TAG, "week hot start time : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()));
        this.weekStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        // hot category end at 23:59
        calendar.add(Calendar.DATE, 6);
        // Adding 6 days to Monday gives Sunday, whose time becomes 23:59:59, the last second the
        // format can show.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 59);
        this.weekEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

    }

    private void bindItem(final ViewHolder holder, final int position) {
        CategoryBean bean = getBean(position);
        if (bean != null) {
            holder.mTitle.setText("#" + bean.getTitle());
            holder.mDescription.setText(bean.getBrief());
            holder.mJoinNum.setText(Long.toString(bean.getHistoryCount()));
            holder.mIncrease.setText(Long.toString(bean.getYesterdayIncre()));
            // A missing user, or a null or empty user name, hides the creator name together with
            // its two surrounding labels.
            if (bean.getUser() == null || bean.getUser().getUserName() == null || bean.getUser().getUserName().equals("")) {
                holder.mCategoryCreator.setVisibility(View.GONE);
                holder.mCategoryCreatorHead.setVisibility(View.GONE);
                holder.mCategoryCreatorTail.setVisibility(View.GONE);
            } else {
                holder.mCategoryCreator.setVisibility(View.VISIBLE);
                holder.mCategoryCreatorHead.setVisibility(View.VISIBLE);
                holder.mCategoryCreatorTail.setVisibility(View.VISIBLE);
                holder.mCategoryCreator.setText(bean.getUser().getUserName());
            }
            if (bean.isSpecial()) {
                holder.mEventTag.setVisibility(View.VISIBLE);
            } else {
                holder.mEventTag.setVisibility(View.GONE);
            }
            // The thumbnail is requested as a square 5/18 of the screen width wide, e.g. 1080 * 5
            // / 18 = 300 pixels. Multiplying before dividing keeps more precision in the integer
            // result.
            ThumbnailLoader.create(holder.mCategoryImage, bean.getImage()).setAutoSize(false).setAutoRotate(false).setRequestSize(WadoApplication.screenWidth * 5 / 18, WadoApplication.screenWidth * 5 / 18).start();
            // use RippleView as the item container view
            holder.mItemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // The listener is replaced on every bind, so a recycled row always reports its
                    // current position. Quick repeat taps on the same view id are dropped.
                    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                        listener.loadCategories(position);
                    }
                }
            });

            // Recycled rows re-run the animation on every bind while animateItems is true.
            if (animateItems) ViewHelper.animateScaleIn(holder.mItemRipple, position);
        }
    }

    public CategoryBean getBean(int position) {
        return beans.get(position);
    }

    /**
     * Touches only the rows currently attached to the list. Each one's image is reset and its
     * image view's tag cleared; HotCategoryFragment undoes this by rebinding when it is shown
     * again.
     */
    public void releaseImages(ListView listView) {
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                View v = listView.getChildAt(i);
                if (v != null) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    if (holder != null && holder.mCategoryImage != null) {
                        holder.mCategoryImage.setImageURI(Uri.parse(""));
                        holder.mCategoryImage.setTag(null);
                    }
                }
            }
        }
    }

    public void setAnimationEnabled(boolean b) {
        this.animateItems = b;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted before them or the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindItem(holder, position);
        return convertView;
    }

    /**
     * The first call only clears initialNotify. Every later call turns item animation off, so
     * pages that are appended or refreshed appear without it.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (initialNotify) {
            initialNotify = false;
        } else {
            animateItems = false;
        }
    }

    /**
     * Holds a row's views, bound from the row view in the constructor and stored as the row's tag
     * for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.category_creator)
        TextView mCategoryCreator;

        @BindView(R.id.category_creator_head)
        TextView mCategoryCreatorHead;

        @BindView(R.id.category_creator_tail)
        TextView mCategoryCreatorTail;

        @BindView(R.id.hashtag_category_image)
        SimpleDraweeView mCategoryImage;

        @BindView(R.id.category_intro)
        TextView mDescription;

        @BindView(R.id.category_event_remark)
        TextView mEventTag;

        @BindView(R.id.category_increase)
        TextView mIncrease;

        @BindView(R.id.hashtag_item_ripple)
        RippleView mItemRipple;

        @BindView(R.id.category_join_num)
        TextView mJoinNum;

        @BindView(R.id.category_name)
        TextView mTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
