/*
 * Binds a list of BiuBean posts into large-image feed cards, and keeps cards already on screen in
 * step with later changes to shares, replies, likes, follows and PK counts. onCreateViewHolder
 * inflates a card. onBindViewHolder runs bindHolder, which fills the views in bindTopic, attaches
 * click and ripple listeners, tags the item view with its holder and, when animateEntry is set,
 * pushes the card down and posts a delayed task. The update methods first change the matching bean
 * in the shared items list. They then find the on-screen card by mapping its adapter position to a
 * RecyclerView child index and reading the holder back from that view's tag, so the tag set in
 * bindHolder must be in place before a card can be redrawn.
 */
package com.belratro.wado.ui.hot;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.dialog.BiuPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

public class TopicCategoryBigImageAdapter extends RecyclerView.Adapter<TopicCategoryBigImageAdapter$ViewHolder> {
    private static final String LOG_TAG = TopicCategoryBigImageAdapter.class.getSimpleName();

    /**
     * Held by reference and never copied, so the update methods change beans inside the caller's
     * own list. It must not be null, because getItemCount and getItem read it without a check.
     */
    private List<BiuBean> items;

    // biuId, imageSize
    private HashMap<Long, TopicImageSizeBean> imageSizes;

    OnItemClickListener itemListener;

    /**
     * Cleared by markCollected and markUncollected each time they find the target post among the
     * visible rows.
     */
    boolean pendingUpdate = false;

    /**
     * Starts true and is not changed here, so every bind moves the card one screen height down and
     * schedules a task 300 ms later.
     */
    boolean animateEntry = true;

    /**
     * The four presenters and the fragment are only stored in this code; the listener objects
     * built in bindListeners receive this adapter.
     */
    BiuPresenter topicActions;

    PeopleFollowPresenter userActions;

    BiuSharePresenter collectActions;

    BiuLikePresenter pkActions;

    BaseFragment fragment;

    /**
     * Keeps every argument by reference. bindTopic looks imageSizes up by biuId and tolerates
     * missing entries, in which case the image loader gets a size of 0 by 0.
     */
    public TopicCategoryBigImageAdapter(List<BiuBean> items, HashMap<Long, TopicImageSizeBean> imageSizes, BiuPresenter topicActions,
                                        PeopleFollowPresenter userActions, BiuSharePresenter collectActions, BiuLikePresenter pkActions,
                                        BaseFragment fragment) {
        this.items = items;
        this.imageSizes = imageSizes;
        this.topicActions = topicActions;
        this.userActions = userActions;
        this.collectActions = collectActions;
        this.pkActions = pkActions;
        this.fragment = fragment;
    }

    /**
     * Plays the burst animation only while the approve circle is actually shown, which isShown
     * also requires of its ancestors, and then always animates the icon and count upward for the
     * bean. Posts without a topic image hide the circle, so they get only the count animation.
     */
    private void updateApprove(TopicCategoryBigImageAdapter$ViewHolder holder, BiuBean biuItem) {

        if (holder.mApproveCircle.isShown()) {
            ViewHelper.playBurstAnimation(holder.mApproveCircle, holder.mApproveThumb);
        }

        ViewHelper.animateCollectionIncrement(holder.mApproveIcon, holder.mApproveNum, biuItem);
    }

    /**
     * Forwards to the private updateApprove so that callers outside the class's private scope can
     * run it with a given holder and bean.
     */
    static void access$4800(TopicCategoryBigImageAdapter adapter, TopicCategoryBigImageAdapter$ViewHolder holder,
                            BiuBean biuItem) {
        adapter.updateApprove(holder, biuItem);
    }

    /**
     * Rebuilds the reply preview on each call and shows at most three replies. index is
     * incremented before the check, so the fourth reply makes the method return; five replies give
     * three rows. A null layout is ignored, and an empty list leaves the layout cleared.
     */
    private void showReplies(List<TopicReplyBean> replies, LinearLayout replyListLayout) {
        if (replyListLayout == null) {
            return;
        }

        // Clearing first matters because a recycled holder still carries the reply rows of the
        // post it showed before.
        replyListLayout.removeAllViews();
        int index = 0;
        for (TopicReplyBean reply : replies) {
            index ++;

            if (index > 3) {
                return;
            }

            // Each row is a LinearLayout with the default horizontal orientation, holding the
            // author name, an optional @name and the content, in that order.
            LinearLayout rowLayout = new LinearLayout(replyListLayout.getContext());

            TextView nameText = new TextView(replyListLayout.getContext());
            nameText.setText(reply.getUserName().concat(" : "));
            nameText.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.hot_topic_adapter_reply_name_color));
            nameText.setTextSize(13);

            TextView replyNameText = null;
            // The @name view is created only when the reply names a target user. A null or empty
            // name leaves replyNameText null, so it is skipped when the row is assembled.
            if (reply.getReplyUserName() != null && !reply.getReplyUserName().equals("")) {
                replyNameText = new TextView(rowLayout.getContext());
                replyNameText.setText("@".concat(reply.getReplyUserName()));
                replyNameText.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.hot_topic_adapter_reply_name_color));
                replyNameText.setTextSize(13);
                LinearLayout.LayoutParams replyNameParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                replyNameParam.rightMargin = DensityUtils.dp2px(3.0F);
                replyNameText.setLayoutParams(replyNameParam);
            }

            TextView contentText = new TextView(rowLayout.getContext());
            LinearLayout.LayoutParams replyParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            replyParam.bottomMargin = DensityUtils.dp2px(8.0F);
            // Content is held to one line and cut with an ellipsis at the end, with an 8 dp bottom
            // margin that spaces the rows apart.
            contentText.setSingleLine();
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setLayoutParams(replyParam);

            // A reply that carries an image shows a string resource that StringUtils.getColorRes
            // picks from the reply id, in place of its text. Text replies are passed through
            // SmileUtils.getSmiledText.
            if (reply.getImageUrl() != null && !reply.getImageUrl().equals("")) {
                contentText.setText(String.valueOf(contentText.getContext().getResources().getString(StringUtils.getColorRes(reply.getReplyId()))));
            }
            else {
                contentText.setText(SmileUtils.getSmiledText(replyListLayout.getContext(), reply.getText()));
            }

            contentText.setTextColor(replyListLayout.getContext().getResources().getColor(R.color.hot_topic_adapter_reply_content_color));
            contentText.setTextSize(13);

            rowLayout.addView(nameText);
            if (replyNameText != null) {
                rowLayout.addView(replyNameText);
            }
            rowLayout.addView(contentText);

            replyListLayout.addView(rowLayout);
        }
    }

    /**
     * Fills every view of the card from the bean at position. Any exception, for example from a
     * null user or topic, is caught and ignored. That stops binding where it happened, so
     * bindListeners may not run for this holder.
     */
    private void bindTopic (final TopicCategoryBigImageAdapter$ViewHolder holder, int position) {
        try {
            BiuBean biuItem = getItem(position);
            holder.mUserName.setText(biuItem.getUserInfo().getUserName());

            // reply text
            holder.mReplyNumber.setText(biuItem.getTopic().getReplies() == 0 ? "评论" : String.valueOf(biuItem.getTopic().getReplies()));

            // create time
            holder.mCreateTime.setText(ConstellationUtils.formatRelativeDate(biuItem.getCreateTime()));

            // share text
            holder.mShareCount.setText(biuItem.getShareCount() == 0 ? "分享" : String.valueOf(biuItem.getShareCount()));

            // Categories count as present only when the value is non-null, non-empty and not the
            // literal text null.
            boolean existCategories = biuItem.getCategories() != null &&
                    !biuItem.getCategories().equals("") &&
                    !biuItem.getCategories().equals("null");

            // The topic line is hidden only when there is no text (null or whitespace only) and
            // also no category.
            if ((biuItem.getTopic().getText() == null || biuItem.getTopic().getText().trim().equals("")) && !existCategories) {
                holder.mTopicContext.setVisibility(View.GONE);
            }
            else {

                String categoryText = "";
                if (existCategories) {
                    categoryText = "#" + biuItem.getCategories() + "#";
                }

                // Two spaces separate the topic text from the category tag, and they are added
                // only when some text exists.
                String topicText = biuItem.getTopic().getText();
                if (topicText != null && !topicText.equals("")) {
                    topicText = topicText.concat("  ");
                }

                // The span covers only the #category# part. Example: text hello and category cats
                // give hello  #cats#, with the span from 7 to 13. With no category, the span is
                // empty and sits at the end of the text.
                SpannableString topicSpan = new SpannableString(topicText + categoryText);
                topicSpan.setSpan(new TopicCategoryBigImageSpan(this, (topicText + categoryText), biuItem), topicText != null ? topicText.length() : 0, (topicText != null ? topicText.length() : 0) + categoryText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mTopicContext.setVisibility(View.VISIBLE);
                holder.mTopicContext.setText(topicSpan, TextView.BufferType.SPANNABLE);
            }

            // follow
            if (biuItem.getUserInfo().getUserInfoId() != UserSession.getUserInfo().getUserInfoId() &&
                    biuItem.getUserInfo().getIsFollowing() != 1) {
                // The follow button appears only on posts by other users whom the current user
                // does not already follow (isFollowing other than 1). UserSession must hold a user
                // here, or the exception ends binding early.
                holder.mAttendOther.setVisibility(View.VISIBLE);
            }
            else {
                holder.mAttendOther.setVisibility(View.GONE);
            }

            // approve/collected
            if (biuItem.getCollected() == 1) {
                // A collected value of exactly 1 selects the clicked icon; any other value shows
                // the normal one.
                holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_click);
            }
            else {
                holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_normal);
            }

            // approve number
            if (biuItem.getCollections() <= 0) {
                // A count of zero or less shows the hot_topic_button_free string instead of a
                // number.
                holder.mApproveNum.setText(R.string.hot_topic_button_free);
            }
            else {
                holder.mApproveNum.setText(String.valueOf(biuItem.getCollections()));
            }

            // recommend something
            if (biuItem.getMasterpiece() != null && biuItem.getMasterpiece().equals("1")) {
                // Masterpiece 1 takes priority, so a post that also has rchannel id 1 still shows
                // the first badge.
                holder.mRecommendIcon.setVisibility(View.VISIBLE);
                holder.mRecommendIcon.setBackgroundResource(R.mipmap.belratro_icon_home_recom_adv);
            }
            else if(biuItem.getRchannelId() != null && biuItem.getRchannelId().equals("1")) {
                holder.mRecommendIcon.setVisibility(View.VISIBLE);
                holder.mRecommendIcon.setBackgroundResource(R.mipmap.belratro_icon_home_recom_pknew);
            }
            else {
                holder.mRecommendIcon.setVisibility(View.GONE);
            }

            // topic image
            if (biuItem.getTopic().getImageUrl() != null && !biuItem.getTopic().getImageUrl().equals("")) {
                // The approve circle and the reply preview only show on posts that have a topic
                // image.
                holder.mTopicImage.setVisibility(View.VISIBLE);
                holder.mApproveCircle.setVisibility(View.VISIBLE);
                // A missing size entry gives 0 by 0, and the loader is also told to size itself
                // automatically.
                TopicImageSizeBean imageSize = imageSizes.containsKey(biuItem.getBiuId()) ? imageSizes.get(biuItem.getBiuId()) : null;
                int imageWidth = imageSize == null ? 0 : imageSize.getImageWidth();
                int imageHeight = imageSize == null ? 0 : imageSize.getImageHeight();
                // The request size is a square two thirds of the screen width, e.g. 720 by 720 on
                // a 1080 px wide screen. The container width is the screen width less 60 dp.
                ThumbnailLoader.create(holder.mTopicImage, biuItem.getTopic().getImageUrl()).setSize(imageWidth, imageHeight)
                        .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 2 / 3)
                        .setContainer(holder.mApproveCircle, WadoApplication.screenWidth - DensityUtils.dp2px(60.0F))
                        .setAutoRotate(true)
                        .setAutoSize(true)
                        .start();

                // show replis
                if (biuItem.getTopic().getRepliesList() != null && biuItem.getTopic().getRepliesList().size() > 0) {
                    holder.mReplyListLayoutRipple.setVisibility(View.VISIBLE);
                    showReplies(biuItem.getTopic().getRepliesList(), holder.mReplyListLayout);
                }
                else {
                    // The removeAllViews calls in this branch and the no-image branch clear reply
                    // rows left over from the post a recycled holder showed before.
                    holder.mReplyListLayout.removeAllViews();
                    holder.mReplyListLayoutRipple.setVisibility(View.GONE);
                }
            }
            else {
                holder.mTopicImage.setVisibility(View.GONE);
                holder.mApproveCircle.setVisibility(View.GONE);
                holder.mReplyListLayout.removeAllViews();
                holder.mReplyListLayoutRipple.setVisibility(View.GONE);
            }

            ViewHelper.setRankIcon(holder.mVipIcon, biuItem.getUserInfo().getUserInfoId(), biuItem.getUserInfo().getVip(), biuItem.getUserInfo().getExperience());

            // avatar
            ThumbnailLoader.create(holder.mAvatar, biuItem.getUserInfo().getAvatarUrl())
                    .setRequestSize(DensityUtils.dp2px(50.0F), DensityUtils.dp2px(50.0F))
                    .start();

            // Only layouts 1 and 2 show the PK button, with the count, or PK when the count is 0
            // or less. Other layouts use INVISIBLE rather than GONE, so the button's space stays
            // reserved.
            if (biuItem.getLayout() == 1 || biuItem.getLayout() == 2) {
                // recommend button
                if (biuItem.getPkCount() > 0) {
                    holder.mRecommendPkNum.setText(Integer.toString(biuItem.getPkCount()));
                }
                else {
                    holder.mRecommendPkNum.setText("PK");
                }
                holder.mRecommendPkRipple.setVisibility(View.VISIBLE);
            }
            else {
                holder.mRecommendPkRipple.setVisibility(View.INVISIBLE);
            }

            // init listeners
            bindListeners(holder, position);
        } catch(Exception e) {

        }
    }

    /**
     * Animates the icon and count downward for the bean. Unlike updateApprove, it plays no burst.
     */
    private void resetApprove(TopicCategoryBigImageAdapter$ViewHolder holder, BiuBean biuItem) {
        ViewHelper.animateCollectionDecrement(holder.mApproveIcon, holder.mApproveNum, biuItem);
    }

    /**
     * Forwards to the private resetApprove so that callers outside the class's private scope can
     * run it with a given holder and bean.
     */
    static void access$6400(TopicCategoryBigImageAdapter adapter, TopicCategoryBigImageAdapter$ViewHolder holder,
                            BiuBean biuItem) {
        adapter.resetApprove(holder, biuItem);
    }

    /**
     * Builds new listeners on every bind, each capturing the adapter position at bind time, so
     * only a rebind refreshes that position after items move. The approve and PK listeners also
     * receive the holder.
     */
    private void bindListeners(final TopicCategoryBigImageAdapter$ViewHolder holder, final int position) {

        // approve
        holder.mApproveLayout.setOnClickListener(new TopicCategoryBigImageAdapterClosure5(this, position, holder));

        // comment button
        holder.mReplyLayoutRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure6(this, position));

        holder.mBiuLayout.setOnClickListener(new TopicCategoryBigImageAdapterClosure7(this, position));

        // reply list area
        holder.mReplyListLayoutRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure8(this, position));

        // user area
        holder.mUserLayout.setOnClickListener(new TopicCategoryBigImageAdapterClosure9(this, position));

        // share
        holder.mShareLayoutRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure10(this, position));

        holder.mAvaterRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure11(this, position));

        holder.mAttendRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure2(this, position));

        holder.mRecommendPkRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure3(this, holder, position));
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items; updateShareCount and
     * updatePkCount check the bound before calling it.
     */
    public BiuBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Inflates hot_list_item against the parent so it gets proper layout params, but leaves it
     * unattached because RecyclerView adds the view itself.
     */
    public TopicCategoryBigImageAdapter$ViewHolder createHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_list_item, parent, false);

        TopicCategoryBigImageAdapter$ViewHolder holder = new TopicCategoryBigImageAdapter$ViewHolder(this, view);
        return holder;
    }

    /**
     * Clears the topic and avatar images of the cards currently attached to the RecyclerView by
     * setting a Uri parsed from an empty string, and drops the image views' tags. Children without
     * a holder tag, or with missing image views, are skipped. Rows not attached at the time are
     * untouched.
     */
    public void releaseImages (RecyclerView view) {

        if (view == null) {
            return;
        }

        for (int i = 0; i < view.getChildCount(); i ++) {
            View child = view.getChildAt(i);
            if (child == null) {
                continue;
            }

            TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) child.getTag();
            if (holder == null || holder.mTopicImage == null || holder.mAvatar == null) {
                continue;
            }

            holder.mTopicImage.setImageURI(Uri.parse(""));
            holder.mAvatar.setImageURI(Uri.parse(""));

            holder.mTopicImage.setTag(null);
            holder.mAvatar.setTag(null);
        }
    }

    /**
     * Binds the data first, then tags the view, styles the card and sets up the entry slide. The
     * tag set here is what releaseImages and the update methods read back.
     */
    public void bindHolder (final TopicCategoryBigImageAdapter$ViewHolder holder, final int position) {

        bindTopic(holder, position);

        // The update methods find a card only through this tag, so it must be set on every bind,
        // including for recycled views.
        holder.itemView.setTag(holder);

        // Zooming on the image ripple is turned off on Lollipop and later and left on for earlier
        // versions; the same flag is handed to the image ripple listener below.
        boolean supportsLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (supportsLollipop) {
            holder.mTopicImageRipple.setZooming(false);
        } else {
            holder.mTopicImageRipple.setZooming(true);
        }

        // Sets 4 dp left, right and bottom card margins. The layout params are cast to
        // RelativeLayout params, so the card view must sit inside a RelativeLayout in
        // hot_list_item.
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) holder.mItemCardView.getLayoutParams();
        cardParams.leftMargin = DensityUtils.dp2px(4.0F);
        cardParams.rightMargin = DensityUtils.dp2px(4.0F);
        cardParams.bottomMargin = DensityUtils.dp2px(4.0F);

        if (position == 0) {
            cardParams.topMargin = DensityUtils.dp2px(8.0F);
        }
        else {
            cardParams.topMargin = DensityUtils.dp2px(4.0F);
        }

        cardParams.topMargin = DensityUtils.dp2px(8.0F);

        holder.mItemCardView.setLayoutParams(cardParams);

        holder.mTopicImageRipple.setOnRippleCompleteListener(new TopicCategoryBigImageAdapterClosure(this, supportsLollipop, holder));

        // The card is pushed one screen height down, and a Handler created on the binding thread
        // posts the follow-up task 300 ms later. This happens on every bind, so cards that scroll
        // in go through it too.
        if (animateEntry) {
            // start below and slide in after a short delay
            holder.itemView.setTranslationY(WadoApplication.screenHeight);
            new Handler().postDelayed(new TopicCategoryBigImageAdapterClosure4(this, holder), 300);
        }
    }

    /**
     * Adds one to the share count of the first bean whose biuId matches, then redraws that card's
     * share text if the card is visible. Example: with firstVisible 5 and a match at position 7,
     * child 2 of the RecyclerView is read. Nothing is redrawn when no bean matches or the card is
     * off screen, and exceptions are logged.
     */
    public void updateShareCount(CustomRecyclerView recyclerView, long collectionId) {
        if (recyclerView == null || items == null || items.size() == 0) {
            return;
        }

        try {
            boolean exist = false;

            // Only the first match is changed, because of the break below.
            for (BiuBean item : items) {
                if (item == null) {
                    continue;
                }

                if (item.getBiuId() == collectionId) {
                    // found it
                    item.setShareCount(item.getShareCount() + 1);
                    exist = true;
                    break;
                }
            }

            if (exist) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layout.findFirstVisibleItemPosition();
                int lastVisible = layout.findLastVisibleItemPosition();

                // update now
                for (int i = firstVisible; i <= lastVisible; i ++) {
                    // Positions past the end of items are skipped before getItem can throw.
                    if (i >= items.size() || items.get(i) == null) {
                        continue;
                    }

                    // check the data item
                    BiuBean item = getItem(i);
                    if (item == null || getItem(i) == null) {
                        continue;
                    }

                    if (getItem(i).getBiuId() == collectionId) {
                        // The child index is the position minus firstVisible, which relies on the
                        // attached children being in the same order as the visible positions.
                        View view = recyclerView.getChildAt(i - firstVisible);
                        if (view == null) {
                            return;
                        }

                        Object object = view.getTag();
                        if (!(object instanceof TopicCategoryBigImageAdapter$ViewHolder)) {
                            continue;
                        }

                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) object;
                        if (holder == null || holder.mReplyNumber == null) {
                            return;
                        }

                        holder.mShareCount.setText(String.valueOf(getItem(i).getShareCount()));
                        return;
                    }
                }
            }
        }
        catch(Exception ex) {
            AppLogger.warn(LOG_TAG, "error happen during reply state refresh.", ex);
        }
    }

    /**
     * Writes count into the first bean whose topic id matches, then redraws that card's reply
     * label, showing the fixed label text again when the count is 0. Exceptions are caught and
     * discarded.
     */
    public void updateReplyCount(CustomRecyclerView recyclerView, long topicId, long count) {
        if (recyclerView == null || items == null || items.size() == 0) {
            return;
        }

        try {
            boolean exist = false;

            for (BiuBean item : items) {
                if (item == null || item.getTopic() == null) {
                    continue;
                }

                if (item.getTopic().getTopicId() == topicId) {
                    // found it
                    item.getTopic().setReplies(count);
                    exist = true;
                    break;
                }
            }

            if (exist) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layout.findFirstVisibleItemPosition();
                int lastVisible = layout.findLastVisibleItemPosition();

                // update reply number
                for (int i = firstVisible; i <= lastVisible; i ++) {

                    if (items.get(i) == null || items.get(i).getTopic() == null) {
                        continue;
                    }

                    if (items.get(i).getTopic().getTopicId() == topicId) {
                        // The same position-to-child mapping as updateShareCount applies; a
                        // missing view or holder ends the method, leaving only the bean updated.
                        View view = recyclerView.getChildAt(i - firstVisible);
                        if (view == null) {
                            return;
                        }

                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) view.getTag();
                        if (holder == null || holder.mReplyNumber == null) {
                            return;
                        }

                        holder.mReplyNumber.setText(items.get(i).getTopic().getReplies() == 0 ? "评论" : String.valueOf(items.get(i).getTopic().getReplies()));

                        return;
                    }
                }
            }
        }
        catch(Exception e) {

        }
    }

    /**
     * Acts only on visible rows, so beans that are off screen are not changed. With increased
     * true, it marks the bean collected, adds one to its count and posts a TimeRangeEvent with the
     * new count and true on the main bus, without touching the views. With increased false, it
     * redraws the card with the normal icon and the count (or the fixed label when the count is
     * 0), without changing the bean. recyclerView must be non-null and use a LinearLayoutManager.
     */
    public void markCollected(CustomRecyclerView recyclerView, long collected, boolean increased) {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layout.findFirstVisibleItemPosition();
        int lastVisible = layout.findLastVisibleItemPosition();

        for (int i = firstVisible; i <= lastVisible; i ++) {

            // Negative or out-of-range positions are skipped before items is indexed.
            if (i < 0 || i >= items.size() ||
                    items.get(i) == null || items.get(i) == null || items.get(i) == null) {
                continue;
            }

            if (items.get(i).getBiuId() == collected) {

                if (increased) {

                    BiuBean bean = items.get(i);
                    bean.setCollected((long) 1);
                    bean.setCollections(bean.getCollections() + 1);

                    TimeRangeEvent event = new TimeRangeEvent(bean.getBiuId(), bean.getUserInfoId(), bean.getCollections(), true);
                    BusProvider.getMainBus().post(event);
                }
                else {
                    View view = recyclerView.getChildAt(i - firstVisible);
                    if (view != null && view.getTag() instanceof TopicCategoryBigImageAdapter$ViewHolder) {
                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) view.getTag();
                        if (holder != null &&
                                holder.mApproveCircle != null && holder.mApproveThumb != null &&
                                holder.mApproveIcon != null && holder.mApproveNum != null) {
                            BiuBean biuItem = items.get(i);

                            holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_normal);
                            holder.mApproveNum.setText(biuItem.getCollections() == 0 ? "赞" : String.valueOf(biuItem.getCollections()));
                        }
                    }
                }

                // Cleared for every matching visible row, whichever branch ran.
                pendingUpdate = false;
            }
        }
    }

    /**
     * Writes the given count and collected flag into the first bean with that biuId, then redraws
     * its visible card by the rules bindTopic uses: the clicked icon for collected 1, and the
     * hot_topic_button_free string for counts of 0 or below. Exceptions are caught and discarded.
     */
    public void updateCollectState(CustomRecyclerView recyclerView, long collectionId, boolean isFavorite, long collectionCount) {
        if (recyclerView == null || items == null || items.size() == 0) {
            return;
        }

        try {
            boolean exist = false;

            for (BiuBean bean : items) {
                if (bean.getBiuId() == collectionId) {
                    // found it
                    bean.setCollections(collectionCount);
                    // isFavorite maps to 1 or 0, the values that bindTopic and the redraw below
                    // compare against.
                    bean.setCollected(isFavorite ? (long) 1 : (long) 0);
                    exist = true;
                    break;
                }
            }

            if (exist) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layout.findFirstVisibleItemPosition();
                int lastVisible = layout.findLastVisibleItemPosition();

                // update now
                for (int i = firstVisible; i <= lastVisible; i++) {

                    if (items.get(i) == null) {
                        continue;
                    }

                    BiuBean item = items.get(i);
                    if (item == null) {
                        continue;
                    }

                    if (getItem(i).getBiuId() == collectionId) {
                        View view = recyclerView.getChildAt(i - firstVisible);
                        if (view == null) {
                            return;
                        }

                        if (getItem(i).getBiuId() != collectionId) {
                            continue;
                        }

                        Object object = view.getTag();
                        if (!(object instanceof TopicCategoryBigImageAdapter$ViewHolder)) {
                            return;
                        }

                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) object;
                        if (holder == null ||
                                holder.mApproveIcon == null || holder.mApproveNum == null) {
                            return;
                        }

                        if (getItem(i).getCollected() == 1) {
                            holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_click);
                        } else {
                            holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_normal);
                        }

                        // approve number
                        if (getItem(i).getCollections() <= 0) {
                            holder.mApproveNum.setText(R.string.hot_topic_button_free);
                        } else {
                            holder.mApproveNum.setText(Long.toString(getItem(i).getCollections()));
                        }

                        return;
                    }
                }
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Changes the PK count of the first bean matching rankItem.biuId by one, then writes the new
     * count into the visible card. When like is true, it also raises the reply count by one
     * through updateReplyCount and, if the topic has a reply list, puts a reply built from
     * rankItem at its front and calls notifyDataSetChanged so every card rebinds. Exceptions are
     * logged.
     */
    public void updatePkCount(CustomRecyclerView recyclerView, LaunchPkJobBean rankItem, boolean like) {
        if (recyclerView == null || items == null || items.size() == 0) {
            return;
        }

        try {
            boolean exist = false;

            for (BiuBean item : items) {

                if (item == null) {
                    continue;
                }

                if (item.getBiuId() == rankItem.biuId) {
                    // found it
                    item.setPkCount(item.getPkCount() + (like ? 1 : -1));

                    // if it's a new pk, update comment number
                    if (like) {
                        // Runs before the reply is inserted, so the reply label shows count + 1 at
                        // once, even if the PK redraw below returns early.
                        updateReplyCount(recyclerView, item.getTopic().getTopicId(), item.getTopic().getReplies() + 1);
                    }

                    List<TopicReplyBean> repliesList = item.getTopic().getRepliesList();
                    if (repliesList != null && like) {
                        // show the pk image on home list
                        TopicReplyBean newReply = new TopicReplyBean();
                        newReply.setReplyId(rankItem.replyId);
                        newReply.setImageUrl(rankItem.replyImageUri);
                        newReply.setTopicId(rankItem.topicId);
                        // The new reply's text uses the same resource choice showReplies makes for
                        // image replies, keyed by the reply id.
                        newReply.setText(recyclerView.getContext().getResources().getString(StringUtils.getColorRes(rankItem.replyId)));
                        newReply.setUserName(rankItem.userName);
                        // Index 0 puts the new PK first among the up to three rows showReplies
                        // draws.
                        repliesList.add(0, newReply);

                        // notify data changed
                        notifyDataSetChanged();
                    }

                    exist = true;

                    break;
                }
            }

            if (exist) {

                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layout.findFirstVisibleItemPosition();
                int lastVisible = layout.findLastVisibleItemPosition();

                // update now
                for (int i = firstVisible; i <= lastVisible; i++) {
                    if (i >= items.size() || items.get(i) == null) {
                        continue;
                    }

                    // check the data item
                    BiuBean item = getItem(i);
                    if (item == null || getItem(i) == null) {
                        continue;
                    }

                    if (getItem(i).getBiuId() == rankItem.biuId) {
                        View view = recyclerView.getChildAt(i - firstVisible);
                        if (view == null) {
                            return;
                        }

                        Object object = view.getTag();
                        if (!(object instanceof TopicCategoryBigImageAdapter$ViewHolder)) {
                            continue;
                        }

                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) object;
                        if (holder == null || holder.mRecommendPkNum == null) {
                            return;
                        }

                        // Written directly because notifyDataSetChanged only schedules the rebind
                        // for a later layout pass.
                        holder.mRecommendPkNum.setText(String.valueOf(items.get(i).getPkCount()));

                        return;
                    }
                }
            }

        }
        catch (Exception e) {
            AppLogger.warn(LOG_TAG, "error happen during pk count refresh.", e);
        }
    }
    public void setItemListener (OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Does for removal what markCollected does for adding, again only on visible rows. With
     * increased true, it sets collected to 0, lowers the count by one and posts a TimeRangeEvent
     * with false. Otherwise it redraws the card with the clicked icon and the plain count, leaving
     * the bean unchanged.
     */
    public void markUncollected(CustomRecyclerView recyclerView, long collected, boolean increased) {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layout.findFirstVisibleItemPosition();
        int lastVisible = layout.findLastVisibleItemPosition();

        for (int i = firstVisible; i <= lastVisible; i ++) {

            if (i < 0 || i >= items.size() ||
                    items.get(i) == null || items.get(i) == null || items.get(i) == null) {
                continue;
            }

            if (items.get(i).getBiuId() == collected) {

                if (increased) {

                    BiuBean bean = items.get(i);
                    bean.setCollected((long) 0);
                    // The count never goes below zero: 0 stays 0, and 3 becomes 2.
                    if (bean.getCollections() > 0) {
                        bean.setCollections(bean.getCollections() - 1);
                    }

                    TimeRangeEvent event = new TimeRangeEvent(bean.getBiuId(), bean.getUserInfoId(), bean.getCollections(), false);
                    BusProvider.getMainBus().post(event);
                }
                else {
                    View view = recyclerView.getChildAt(i - firstVisible);
                    if (view != null && view.getTag() instanceof TopicCategoryBigImageAdapter$ViewHolder) {
                        TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) view.getTag();
                        if (holder != null &&
                                holder.mApproveIcon != null && holder.mApproveNum != null) {
                            BiuBean biuItem = items.get(i);

                            holder.mApproveIcon.setImageResource(R.mipmap.belratro_icon_try_chiu_script_click);
                            holder.mApproveNum.setText(String.valueOf(biuItem.getCollections()));
                        }
                    }
                }

                pendingUpdate = false;
            }
        }
    }

    /**
     * Unlike the other update methods, it does not stop at the first match. Every bean by that
     * user gets the new follow flag, and every visible card of theirs is redrawn, with the follow
     * button hidden when the flag is 1 and shown otherwise. Exceptions are logged.
     */
    public void updateFollowState(CustomRecyclerView recycler, long otherUser, boolean following) {
        if (recycler == null || items == null || items.size() == 0) {
            return;
        }

        try {
            boolean exist = false;

            for (BiuBean bean : items) {
                if (bean == null || bean.getUserInfo() == null) {
                    continue;
                }

                if (bean.getUserInfo().getUserInfoId() == otherUser) {
                    // found it
                    bean.getUserInfo().setIsFollowing(following ? 1 : 0);
                    exist = true;
                }
            }

            if (exist) {
                LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
                int firstVisible = layout.findFirstVisibleItemPosition();
                int lastVisible = layout.findLastVisibleItemPosition();

                // update now
                for (int i = firstVisible; i <= lastVisible; i ++) {
                    if (i >= items.size() || items.get(i) == null || items.get(i) == null) {
                        continue;
                    }

                    // Visible cards are matched through the bean's getUserInfoId, and each holder
                    // is read back from its view's tag; rows that fail any check are skipped
                    // rather than ending the loop.
                    View view = recycler.getChildAt(i - firstVisible);
                    if (view == null || items.get(i) == null || items.get(i).getUserInfoId() != otherUser) {
                        continue;
                    }

                    Object object = view.getTag();
                    if (!(object instanceof TopicCategoryBigImageAdapter$ViewHolder)) {
                        continue;
                    }

                    TopicCategoryBigImageAdapter$ViewHolder holder = (TopicCategoryBigImageAdapter$ViewHolder) object;
                    if (holder == null || holder.mAttendOther == null) {
                        continue;
                    }

                    holder.mAttendOther.setVisibility(items.get(i).getUserInfo().getIsFollowing() == 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
        catch(Exception e) {
            AppLogger.warn(LOG_TAG, "error happened during attend state refresh.", e);
        }
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    /**
     * Delegates to createHolder; viewType is passed along, but the same layout is always inflated.
     */
    @Override
    public TopicCategoryBigImageAdapter$ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Delegates to bindHolder, so every bind repeats the full fill, the listener setup and the
     * entry slide.
     */
    @Override
    public void onBindViewHolder (TopicCategoryBigImageAdapter$ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

}
