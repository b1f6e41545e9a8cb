/*
 * Renders a list of saved entries and keeps two row layouts: one for entries whose state is 1 and
 * one for every other state. getView picks the layout from getItemViewType, reuses recycled rows
 * through the tagged ViewHolder, and fills in text, image, category and counters from the item's
 * topic. A row whose topic is null shows a deleted placeholder instead. Taps on a live row open
 * the topic detail or a category loader through the owning fragment. updateReplyCount patches one
 * topic's reply count both in the data and in its visible row. notifyDataSetChanged switches the
 * scale-in animation off from the second call on.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListView;

import java.util.List;

public class MyCollectionsTopicListAdapter extends BaseAdapter {
    private static final String TAG = MyCollectionsTopicListAdapter.class.getSimpleName();

    /**
     * Backing data is shared with the caller and never copied; getCount, getView and
     * updateReplyCount all index into it directly.
     */
    List<BiuBean> items;
    private LayoutInflater inflater;
    /**
     * Together with firstNotify below, this lets the scale-in animation run only until the second
     * data refresh.
     */
    private boolean animateItems = true;
    private boolean firstNotify = true;
    MyCollectionsTopicFragment fragment;

    /**
     * The fragment must already be attached to an activity when the adapter is built, because the
     * inflater comes from that activity.
     */
    public MyCollectionsTopicListAdapter(List<BiuBean> items,
                                         MyCollectionsTopicFragment fragment) {
        this.items = items;
        this.fragment = fragment;
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BiuBean getBean(int position) {
        return items.get(position);
    }

    public void clearFragment() {
        fragment = null;
    }

    /**
     * Walks only the currently attached child rows and resets each row's drawee URI and tag, so
     * images are released only in visible rows.
     */
    public void recycleImages(ListView listView) {
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                View view = listView.getChildAt(i);
                if (view != null) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    if (holder != null
                            && holder.topicImage != null) {
                        holder.topicImage.setImageURI(Uri.parse(""));
                        holder.topicImage.setTag(null);
                    }
                }
            }
        }
    }

    /**
     * Runs in two stages: first the matching topic in the data gets the new reply count, then the
     * matching visible row gets its text refreshed. Nothing happens when the list is null, the
     * data is empty, or no topic has that id.
     */
    public void updateReplyCount(XListView listView, long biuid, long replyCount) {
        if (listView == null || items == null || items.size() == 0) {
            return;
        }

        boolean found = false;

        // Only the first topic with a matching id is updated, because the loop breaks on it.
        for(BiuBean item : items) {
            if(item != null && item.getTopic() != null && item.getTopic().getTopicId() == biuid) {
                found = true;
                item.getTopic().setReplies(replyCount);
                break;
            }
        }

        if (!found) {
            return;
        }

        // Visible positions count the list's leading row, so data index equals list position minus
        // one.
        int firstVisibleItemPosition = listView.getFirstVisiblePosition();
        int lastVisibleItemPosition = listView.getLastVisiblePosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            if (i == 0) {// 第一行时,跳过
                continue;
            }
            // Worked example: with rows 0 to 4 visible, position 0 is skipped, and position 3 maps
            // to items[2] and to child 3 - 0 = 3.
            int current = i - 1;
            // A visible position past the end of the data ends the search, because every later
            // position is past it too.
            if (current >= items.size()) {
                return;
            }

            if (items.get(current) != null && items.get(current).getTopic() != null) {
                if (items.get(current).getTopic().getTopicId() == biuid) {
                    View viewItem = listView.getChildAt(i - firstVisibleItemPosition);
                    if (viewItem != null) {
                        ViewHolder holder = (ViewHolder) viewItem.getTag();
                        if (holder != null && holder.topicReplyNum != null) {
                            holder.topicReplyNum.setText(String.valueOf(items.get(current).getTopic().getReplies()));
                            return;
                        }
                    }
                    // The method returns at the first matching id, whether or not a holder could
                    // be updated.
                    return;
                }
            }
        }
    }

    public void setAnimateItems(boolean animateItems) {
        this.animateItems = animateItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Items with state 1 use the full row layout (type 1); every other state uses the delete
        // layout (type 2).
        return getBean(position).getState() == 1 ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        // View types must be below this count, so 3 covers the returned values 1 and 2; type 0 is
        // never produced.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The inflated layout depends on the view type, and the holder is stored as the tag so
        // that recycled rows of the same type can skip binding again.
        if (convertView == null) {
            if (getItemViewType(position) == 1) {
                convertView = inflater.inflate(R.layout.list_me_topic, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.list_me_topic_delete, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep the state of their previous item, so every branch below sets
        // visibility and text explicitly instead of relying on layout defaults.
        if (getItemViewType(position) == 1) {
            if (items.get(position).getTopic() != null) {
                holder.topicText.setVisibility(View.INVISIBLE);

                if (animateItems) {
                    ViewHelper.animateScaleIn(holder.mainLayout, position);
                }

                // A category is shown only when it is non-null, not empty and not the literal text
                // "null"; for example "travel" is displayed as "#travel".
                if(items.get(position).getCategories() != null && !items.get(position).getCategories().equals("") && !items.get(position).getCategories().equals("null")) {

                    holder.topicCategoryRipple.setVisibility(View.VISIBLE);
                    final String categories = items.get(position).getCategories();
                    holder.topicCategory.setText("#" + categories);

                    // The listener captures this row's category string, so a tap loads the
                    // category that was bound here, not whatever the row shows later.
                    holder.topicCategoryRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                                TopicLoaderImpl.show(fragment.getFragmentManager(), fragment, categories, 5);

                                EventTracker.trackEvent("categoryClick", "category_myApproved", "我赞过的_话题标签点击_" + categories);
                                EventTracker.trackEvent("clickCountFormal", "clickPlace", "我赞过的_话题标签点击");
                            }
                        }
                    });
                } else {
                    holder.topicCategoryRipple.setVisibility(View.INVISIBLE);
                }

                holder.topicContent.setText(items.get(position).getTopic().getText());

                // With an image, the thumbnail is requested at a third of the screen width per
                // side, and the text block gets a fixed 95dp height with a 105dp left margin.
                if (items.get(position).getTopic().getImageUrl() != null && !items.get(position).getTopic().getImageUrl().equals("")) {
                    holder.topicImage.setVisibility(View.VISIBLE);
                    ThumbnailLoader.create(holder.topicImage, items.get(position).getTopic().getImageUrl())
                            .setRequestSize(WadoApplication.screenWidth / 3, WadoApplication.screenWidth / 3)
                            .start();

                    RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(95));
                    paramsLayout.setMargins(DensityUtils.dpToPx(105), DensityUtils.dpToPx(8), DensityUtils.dpToPx(10), 0);
                    holder.topicLayout.setLayoutParams(paramsLayout);
                } else {
                    // Without an image, the text block wraps its content with a small left margin,
                    // and the content gets a 30dp bottom margin instead.
                    holder.topicImage.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsLayout.setMargins(DensityUtils.dpToPx(17.7f), DensityUtils.dpToPx(13), DensityUtils.dpToPx(10), DensityUtils.dpToPx(0));
                    holder.topicLayout.setLayoutParams(paramsLayout);

                    RelativeLayout.LayoutParams paramsContent = (RelativeLayout.LayoutParams) holder.topicContent.getLayoutParams();
                    paramsContent.setMargins(DensityUtils.dpToPx(0), 0, DensityUtils.dpToPx(0), DensityUtils.dpToPx(30));
                    holder.topicContent.setLayoutParams(paramsContent);
                }

                if (items.get(position).getTopic() != null) {
                    holder.topicAddress.setText(items.get(position).getAddress());
                }

                if (items.get(position).getRchannelId() != null && items.get(position).getRchannelId().equals("1")) {
                    holder.mRecommendIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mRecommendIcon.setVisibility(View.GONE);
                }
                // This chain decides the final icon: masterpiece "1" wins with icon_favorite,
                // otherwise rchannelId "1" gives the green icon, otherwise the icon is hidden. It
                // overrides whatever the check just above set.
                if (items.get(position).getMasterpiece() != null && items.get(position).getMasterpiece().equals("1")) {
                    holder.mRecommendIcon.setVisibility(View.VISIBLE);
                    holder.mRecommendIcon.setBackgroundResource(R.drawable.icon_favorite);
                } else if (items.get(position).getRchannelId() != null && items.get(position).getRchannelId().equals("1")) {
                    holder.mRecommendIcon.setVisibility(View.VISIBLE);
                    holder.mRecommendIcon.setBackgroundResource(R.drawable.green_icon_choplin);
                } else {
                    holder.mRecommendIcon.setVisibility(View.GONE);
                }

                holder.topicReplyNum.setText(String.valueOf(items.get(position).getTopic().getReplies()));

                holder.topicReplyNum2.setText(String.valueOf(items.get(position).getTopic().getReplies()));

            } else {
                // Placeholder for a saved entry whose topic is null: the deleted text is shown and
                // every field a recycled row could still hold is cleared.
                holder.topicText.setVisibility(View.VISIBLE);
                holder.topicContent.setText("");
                holder.topicText.setText(inflater.getContext().getString(R.string.topic_deleted));
                holder.topicReplyNum.setText("");
                holder.topicReplyNum2.setText("");
                holder.topicApproveNum.setText("");
                holder.topicAddress.setText("");
                holder.topicImage.setVisibility(View.GONE);
                holder.topicCategoryRipple.setVisibility(View.INVISIBLE);
                holder.mRecommendIcon.setVisibility(View.GONE);
            }

            // The collection count is written for both live and deleted-topic rows, after the
            // branch above.
            holder.topicApproveNum.setText(String.valueOf(items.get(position).getCollections()));

            holder.topicApproveNum2.setText(String.valueOf(items.get(position).getCollections()));

            // hideAddrFlag 1 shows the upper counter block; any other value shows the lower
            // tappable one.
            if(items.get(position).getHideAddrFlag() == 1){
                holder.approveUpLy.setVisibility(View.VISIBLE);
                holder.approveDownLy.setVisibility(View.GONE);
            }else {
                holder.approveUpLy.setVisibility(View.GONE);
                holder.approveDownLy.setVisibility(View.VISIBLE);
            }

            // All three tap targets open the same topic detail for this row's biu id. Each is
            // guarded by a per-view-id rapid-tap check so that a double tap opens it only once.
            holder.topicImageRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (!ConstellationUtils
                            .isRapidDuplicateTap(rippleView.getId())) {
                        TopicDetailFragment.open(fragment, items.get(position).getBiuId());
                    }
                }
            });

            holder.topicLayout.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (!ConstellationUtils
                            .isRapidDuplicateTap(rippleView.getId())) {
                        TopicDetailFragment.open(fragment, items.get(position).getBiuId());
                    }
                }
            });

            holder.approveDownLy.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (!ConstellationUtils
                            .isRapidDuplicateTap(rippleView.getId())) {
                        TopicDetailFragment.open(fragment, items.get(position).getBiuId());
                    }
                }
            });
        } else if (getItemViewType(position) == 2) {
            // Delete-layout rows show only the removed-item text, animated on the mDeleteItem
            // container.
            if (animateItems) {
                ViewHelper.animateScaleIn(holder.mDeleteItem, position);
            }
            holder.topicText.setVisibility(View.VISIBLE);
            holder.topicText.setText(inflater.getContext().getString(R.string.item_has_delete));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (firstNotify) {
            firstNotify = false;
        } else {
            animateItems = false;
        }
    }

    /**
     * Fields are package-private so the generated binder can assign them; views absent from the
     * inflated layout stay null.
     */
    public class ViewHolder {
        @BindView(R.id.main_layout)
        RelativeLayout mainLayout;

        @BindView(R.id.topic_text)
        TextView topicText;

        @BindView(R.id.topic_image_ripple)
        RippleView topicImageRipple;

        @BindView(R.id.topic_image)
        SimpleDraweeView topicImage;

        @BindView(R.id.topic_layout)
        RippleView topicLayout;

        @BindView(R.id.topic_category)
        TextView topicCategory;
        @BindView(R.id.topic_category_ripple)
        RippleView topicCategoryRipple;

        @BindView(R.id.topic_content)
        TextView topicContent;

        @BindView(R.id.recommend_icon)
        TextView mRecommendIcon;

        @BindView(R.id.topic_address)
        TextView topicAddress;

        @BindView(R.id.topic_reply_num2)
        TextView topicReplyNum2;

        @BindView(R.id.topic_approve_num2)
        TextView topicApproveNum2;

        @BindView(R.id.topic_reply_num)
        TextView topicReplyNum;

        @BindView(R.id.topic_approve_num)
        TextView topicApproveNum;

        @BindView(R.id.approve_down_ly)
        RippleView approveDownLy;

        @BindView(R.id.approve_up_ly)
        LinearLayout approveUpLy;

        @BindView(R.id.delete_item)
        LinearLayout mDeleteItem;

        /**
         * Binding happens once per inflated row, and the holder is then reused through the view's
         * tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
