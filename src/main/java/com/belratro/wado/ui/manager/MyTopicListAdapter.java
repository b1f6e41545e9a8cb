/*
 * Shows the user's own posts (BiuBean items) in a ListView. getView reuses rows through a
 * ViewHolder kept in the view tag and picks one of two layouts: a live topic (state 1 with a
 * topic) or a "deleted" placeholder. updateReplyCount and updateApproveState first change the
 * matching bean in the shared items list, then redraw only the on-screen row. They skip list
 * position 0 and map list position n to item n-1. clearTopicImages resets the images of the rows
 * currently attached.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.ImageFetchBuilder;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.ObservableListView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume$LocalLinkMovementMethod;

import java.util.List;

public class MyTopicListAdapter extends BaseAdapter {

    private static final String logTag = MyTopicListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    /**
     * The caller's list is held as given, so changes made here reach the caller and the caller's
     * changes reach the adapter.
     */
    private List<BiuBean> items;
    private BaseFragment fragment;
    /**
     * Holds the label text the layout gives mTopicText, captured from the first row inflated. Live
     * rows restore it after a recycled row was used as a deleted placeholder and had its label
     * overwritten.
     */
    private CharSequence topicTextLabel;

    public MyTopicListAdapter(Context context, List<BiuBean> data, BaseFragment fragment) {

        inflater = LayoutInflater.from(context);
        items = data;
        this.fragment = fragment;
    }

    public BiuBean getBean(int position) {

        return items.get(position);
    }

    /**
     * Walks only the children currently attached. It gives each one an empty image URI and clears
     * the image tag. Children without a holder tag are skipped.
     */
    public void clearTopicImages(ListView listView) {
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); ++i) {
                View view = listView.getChildAt(i);
                if (view != null) {
                    MyTopicListAdapter$ViewHolder holder =  (MyTopicListAdapter$ViewHolder) view.getTag();
                    if (holder != null && holder.mTopicImage != null) {
                        holder.mTopicImage.setImageURI(Uri.parse(""));
                        holder.mTopicImage.setTag(null);
                    }
                }
            }
        }
    }

    /*
     * 评论
     */
    public void updateReplyCount(ObservableListView listView, long topicId, long replies) {

        // Nothing to update when there is no list, or items is null or empty.
        if (listView == null || items == null || items.size() == 0) return;

        // Any NullPointerException in this block stops the refresh quietly. The bean may already
        // hold the new count while the row still shows the old one.
        try {
            boolean findTopic = false;
            // Stops at the first bean whose topic id matches.
            for (BiuBean item : items) {
                if (item != null && item.getTopic() != null && item.getTopic().getTopicId() == topicId) {

                    item.getTopic().setReplies(replies);
                    findTopic = true;
                    break;
                }
            }
            if (findTopic) {
                // Example: if positions 3 through 7 are visible, then index 5 refers to items[4],
                // and its row is child 5-3=2.
                int start = listView.getFirstVisiblePosition();
                int end = listView.getLastVisiblePosition();

                for (int index = start; index <= end; ++index) {

                    // List position 0 has no item behind it.
                    if (index == 0) continue;

                    // Positions beyond the data stop the scan.
                    if (index - 1 >= items.size()) {
                        return;
                    }

                    if (items.get(index - 1) != null && items.get(index - 1).getTopic() != null && items.get(index - 1).getTopic().getTopicId() == topicId) {
                        View view = listView.getChildAt(index - start);
                        if (view != null) {
                            MyTopicListAdapter$ViewHolder holder = (MyTopicListAdapter$ViewHolder) view.getTag();

                            if (holder != null && holder.mTopicReplyNum != null) {
                                holder.mTopicReplyNum.setText(String.valueOf(items.get(index - 1).getTopic().getReplies()));
                                return;
                            }
                        }

                        // After the first matching visible position the method returns, whether or
                        // not a holder was found.
                        return;
                    }
                }
            }
        } catch (NullPointerException npe) {
            // ignored
        }
    }

    /*
     * 喜欢
     */
    public void updateApproveState(ObservableListView listView, long biuId, long approveCount, boolean collected) {

        if (listView == null || items == null || items.size() == 0) return;

        try {
            boolean findTopic = false;

            for (BiuBean item : items) {
                if (item != null && item.getBiuId() == biuId) {

                    item.setCollections(approveCount);
                    // Stored as 1 or 0. getView and the refresh below treat only 1 as collected.
                    item.setCollected(collected ? 1l : 0l);
                    findTopic = true;
                    break;
                }
            }
            if (findTopic) {

                int start = listView.getFirstVisiblePosition();
                int end = listView.getLastVisiblePosition();

                // Uses the same position mapping as updateReplyCount. Unlike that method, a match
                // whose child view or holder is missing lets the scan go on to later positions.
                for (int index = start; index <= end; ++index) {

                    if (index == 0) continue;

                    if (index - 1 >= items.size()) {
                        return;
                    }

                    if (items.get(index - 1) != null && items.get(index - 1).getBiuId() == biuId) {
                        View view = listView.getChildAt(index - start);
                        if (view != null) {
                            MyTopicListAdapter$ViewHolder holder = (MyTopicListAdapter$ViewHolder) view.getTag();

                            if (holder != null && holder.mApproveIcon != null && holder.mTopicApproveNum != null) {
                                if (items.get(index - 1).getCollected()== 1) {
                                    holder.mApproveIcon.setBackgroundResource(R.drawable.icon_approve_pressed);
                                } else {
                                    holder.mApproveIcon.setBackgroundResource(R.drawable.icon_approve_normal);
                                }
                                holder.mTopicApproveNum.setText(Long.toString(items.get(index - 1).getCollections()));
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Errors are logged and not rethrown, so a failed refresh never reaches the caller.
            WDLog.e(logTag, "error happen during approve state refresh", exception);
        }
    }

    @Override
    public int getCount() {
        // items must be non-null here; this method has no null check.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getBean(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyTopicListAdapter$ViewHolder holder;

        // A row is inflated and its holder created only when there is no recycled view. Recycled
        // views give their holder back through the tag.
        if (convertView == null) {
            convertView=  inflater.inflate(R.layout.item_mytopic_list, parent, false);
            holder = new MyTopicListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
            // Captured only once, before any row has been overwritten with the deleted text.
            if (topicTextLabel == null) topicTextLabel = holder.mTopicText.getText();
        } else {
            holder = (MyTopicListAdapter$ViewHolder) convertView.getTag();
        }


        // A row counts as live only when state is 1 and a topic is present. Anything else shows
        // the deleted placeholder.
        if (items.get(position).getState() == 1 && items.get(position).getTopic() != null) {

            holder.mBottomLayout.setVisibility(View.VISIBLE);
            holder.mTopicText.setText(topicTextLabel);

            // Categories that are null, empty or the literal "null" are treated as none.
            if (items.get(position).getCategories() != null && !items.get(position).getCategories().equals("") && !items.get(position).getCategories().equals("null")) {

                holder.mTopicText.setVisibility(View.VISIBLE);

                String content = items.get(position).getTopic().getText();

                // Example: content "Hi" with categories "art,music,". The tag text becomes "
                // #art,music,", then "  #art,music" once the trailing comma is cut, then "
                // #art#music". The full text is "Hi  #art#music" and the span covers offsets 2 to
                // 14.
                String cat =  "  #" + items.get(position).getCategories();

                // The categories are non-empty, so cat has at least four characters and the
                // last-index lookup is in range.
                if (cat.charAt(cat.length() - 1) == ',') cat = cat.substring(0, cat.length() - 1);

                cat = cat.replace(",", "#");

                SpannableString category = new SpannableString(content + cat);

                // All tags share one span, so a tap anywhere on them sends the full raw categories
                // string.
                category.setSpan(new MyTopicListAdapter$CategoryClickSpan(this, items.get(position).getCategories()), content.length(), (content.length() + cat.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.mTopicContent.setVisibility(View.VISIBLE);
                holder.mTopicContent.setText(category, TextView.BufferType.SPANNABLE);
                // The link movement method is what routes taps to the ClickableSpan; without it
                // the tags would not respond.
                holder.mTopicContent.setMovementMethod(TextViewFixTouchConsume$LocalLinkMovementMethod.getInstance());
            } else {
                holder.mTopicContent.setText(items.get(position).getTopic().getText());
                // INVISIBLE keeps the label's space in the layout, while GONE would let the other
                // views shift.
                holder.mTopicText.setVisibility(View.INVISIBLE);
            }

            ViewHelper.setBirthdayTexts(holder.mTopicTimeDate, holder.mTopicTimeHour, items.get(position).getTopic().getCreateTime());

            // With an image, it is fetched as a square one third of the screen width wide. The
            // text block gets a fixed height of 95dp and a left margin of 110dp so it sits beside
            // the image.
            if (items.get(position).getTopic().getImageUrl() != null && !items.get(position).getTopic().getImageUrl().equals("")) {

                holder.mTopicImage.setVisibility(View.VISIBLE);
                ImageFetchBuilder.with(holder.mTopicImage, items.get(position).getTopic().getImageUrl())
                        .resize(WadoApplication.screenWidth / 3, WadoApplication.screenWidth / 3).fetch();

                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(WadoApplication.getContext(), 95f));
                layoutParams.setMargins(DensityUtil.dip2px(WadoApplication.getContext(), 110f), DensityUtil.dip2px(WadoApplication.getContext(), 8f), DensityUtil.dip2px(WadoApplication.getContext(), 10f), 0);
                holder.mTopicLayout.setLayoutParams(layoutParams);

            } else {
                // Without an image, the text block wraps its content with smaller margins, and the
                // content gets a 30dp bottom margin.
                holder.mTopicImage.setVisibility(View.GONE);
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(WadoApplication.getContext(), 16.7f), DensityUtil.dip2px(WadoApplication.getContext(), 13f), DensityUtil.dip2px(WadoApplication.getContext(), 10f), DensityUtil.dip2px(WadoApplication.getContext(), 0f));
                holder.mTopicLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams  lp = (RelativeLayout.LayoutParams) holder.mTopicContent.getLayoutParams();
                lp.setMargins(DensityUtil.dip2px(WadoApplication.getContext(), 0f), 0, DensityUtil.dip2px(WadoApplication.getContext(), 0f), DensityUtil.dip2px(WadoApplication.getContext(), 30f));
                holder.mTopicContent.setLayoutParams(lp);

            }

            holder.mTopicReplyNum.setText(Long.toString(items.get(position).getTopic().getReplies()));
            holder.mTopicApproveNum.setText(Long.toString(items.get(position).getCollections()));

            // Only a value of exactly 1 shows the pressed icon.
            if (items.get(position).getCollected() == 1) {
                holder.mApproveIcon.setBackgroundResource(R.drawable.icon_approve_pressed);
            } else {
                holder.mApproveIcon.setBackgroundResource(R.drawable.icon_approve_normal);
            }

        } else {
            // Deleted row: the text fields are cleared and the label shows the deleted string. The
            // image and the bottom bar are hidden. The text block keeps the layout params from the
            // row's previous use.
            holder.mTopicContent.setText("");
            holder.mTopicText.setText(inflater.getContext().getString(R.string.MST_deleted));
            holder.mTopicText.setVisibility(View.VISIBLE);
            holder.mTopicTimeDate.setText("");
            holder.mTopicTimeHour.setText("");
            holder.mTopicReplyNum.setText("");
            holder.mTopicApproveNum.setText("");
            holder.mTopicImage.setVisibility(View.GONE);
            holder.mBottomLayout.setVisibility(View.GONE);
        }

        return convertView;

    }
}
