/*
 * Feeds a ListView with a mixed list of two row kinds: post rows (view type 0) and
 * recommended-user rows (view type 1), chosen by each item's index field. getView inflates a row
 * or reuses a recycled one, keeps a view holder in the row's tag, and binds data and click
 * listeners; the listener classes call back into private methods through static entry points.
 * Which of three presenters the constructor received decides the choice-reason row, the created
 * time, the first-row margin, the follow button and the click-tracking label. The public refresh
 * methods, called after outside events, change the matching item in mItems and then patch only the
 * row on screen, mapping list positions past header views.
 */
package com.belratro.wado.ui.square;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.utils.StringUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.mvp.recommend.ChoicePresenter;
import com.belratro.wado.mvp.recommend.FollowPresenter;
import com.belratro.wado.mvp.recommend.SquareRecommendPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareRecommendAdapter extends BaseAdapter {
    private static final String TAG = SquareRecommendAdapter.class.getSimpleName();
    /**
     * The caller's list is stored as given, so the refresh methods change the same item objects
     * the caller holds, and the caller's changes show on the next bind.
     */
    List<RecommendItem> mItems;

    /**
     * Image sizes keyed by biu id; a post whose id has no entry passes width and height 0 to the
     * thumbnail loader.
     */
    private HashMap<Long,TopicImageSizeBean> mImageSizes;

    private LayoutInflater mInflater;

    /**
     * Each constructor sets just one of mSquareListener, mFollowListener and mBiuUserListener and
     * leaves the other two null; bindBiuItem and reportItemClick pick their behaviour by testing
     * which one is non-null.
     */
    ChoicePresenter mSquareListener;
    PeopleFollowPresenter mReplyListener;
    BiuSharePresenter mRippleListener;
    BiuLikePresenter mActionListener;
    SquareRecommendPresenter mBiuUserListener;
    FollowPresenter mFollowListener;
    BaseFragment mFragment;
    /**
     * Only ever assigned false, in updateApproveView and cancelApproveView.
     */
    boolean mNeedRefresh = false;

    /**
     * While true, bindBiuItem plays a slide-up animation on every bound post row;
     * notifyDataSetChanged clears it on its second and later calls.
     */
    private boolean mShowItemIcons = true;
    /**
     * Lets the first notifyDataSetChanged pass without turning the slide-up animation off.
     */
    private boolean mFirstNotify = true;

    /**
     * ChoicePresenter variant: post rows hide the created time and show the comment as a choice
     * reason with its own tap handler.
     */
    public SquareRecommendAdapter(List<RecommendItem> items, HashMap<Long,TopicImageSizeBean> sizes, LayoutInflater inflater,
                                  ChoicePresenter squareListener, PeopleFollowPresenter replyListener,
                                  BiuSharePresenter rippleListener, BiuLikePresenter approveListener, BaseFragment fragment) {
        this.mItems = items;
        this.mImageSizes = sizes;
        this.mInflater = inflater;
        this.mSquareListener = squareListener;
        this.mReplyListener = replyListener;
        this.mRippleListener = rippleListener;
        this.mActionListener = approveListener;
        this.mFragment = fragment;
    }

    /**
     * FollowPresenter variant: the first row gets no extra top margin and post rows never show the
     * follow button.
     */
    public SquareRecommendAdapter(List<RecommendItem> items, HashMap<Long,TopicImageSizeBean> sizes, LayoutInflater inflater,
                                  FollowPresenter squareListener, PeopleFollowPresenter replyListener,
                                  BiuSharePresenter rippleListener, BiuLikePresenter approveListener, BaseFragment fragment) {
        this.mItems = items;
        this.mImageSizes = sizes;
        this.mInflater = inflater;
        this.mFollowListener = squareListener;
        this.mReplyListener = replyListener;
        this.mRippleListener = rippleListener;
        this.mActionListener = approveListener;
        this.mFragment = fragment;
    }

    /**
     * SquareRecommendPresenter variant: post rows take the default branch, showing the created
     * time, an 8dp top margin on the first row and a follow button for unfollowed authors.
     */
    public SquareRecommendAdapter(List<RecommendItem> items, HashMap<Long,TopicImageSizeBean> sizes, LayoutInflater inflater,
                                  SquareRecommendPresenter biuUserListener, PeopleFollowPresenter replyListener,
                                  BiuSharePresenter rippleListener, BiuLikePresenter approveListener, BaseFragment fragment) {
        this.mItems = items;
        this.mImageSizes = sizes;
        this.mInflater = inflater;
        this.mBiuUserListener = biuUserListener;
        this.mReplyListener = replyListener;
        this.mRippleListener = rippleListener;
        this.mActionListener = approveListener;
        this.mFragment = fragment;
    }

    /**
     * Sends a click-tracking event whose label depends on the active presenter, then passes the
     * item's biu id (and, for two of the presenters, the position) with a false flag;
     * mBiuUserListener is tested first, then mFollowListener, then mSquareListener, and with none
     * set nothing happens. The item at position must hold a non-null biu.
     */
    private void reportItemClick(int position){

        if(mBiuUserListener != null){
            EventTracker.trackEvent("clickCountFormal","clickPlace", "广场页_推荐页_推荐话题_详情");
            mBiuUserListener.updateFollowState(mItems.get(position).biu.getBiuId(), position, false);
        }else if(mFollowListener != null){
            EventTracker.trackEvent("clickCountFormal","clickPlace", "广场页_关注页_推荐话题_详情");
            mFollowListener.setFollowed(mItems.get(position).biu.getBiuId(), position, false);
        }else if(mSquareListener != null){
            EventTracker.trackEvent("clickCountFormal","clickPlace", "广场页_精华页_推荐话题_详情");
            mSquareListener.updateFollowState(mItems.get(position).biu.getBiuId(), false);
        }

    }

    /**
     * Bind single Biu item to view holder
     */
    private void bindBiuItem(final SquareRecommendAdapter$ViewHolderBiu holder, final int position) {
        // Any exception is printed and ends binding early, so fields not reached yet keep whatever
        // the recycled row showed before.
        try {

            // Listeners are attached before the null check below, so even an incomplete item gets
            // handlers carrying the current position.
            setBiuListeners(holder, position);

            // bind recommend item type 0 data set
            final BiuBean biuItem = mItems.get(position).biu;
            // Returning here leaves the text and images of the row's previous binding in place.
            if (biuItem == null || biuItem.getUserInfo() == null || biuItem.getTopic() == null)
                return;

            holder.mUserName.setText(biuItem.getUserInfo().getUserName());
            // A reply count of 0 shows a fixed label instead of the digit.
            holder.mReplyNumber.setText(biuItem.getTopic().getReplies() == 0 ? "评论" : String.valueOf(biuItem.getTopic().getReplies()));

            // ChoicePresenter mode: the created time is INVISIBLE rather than GONE, so its space
            // in the layout is kept.
            if (mSquareListener != null) {
                holder.mCreateTime.setVisibility(View.INVISIBLE);
                if (biuItem.getComment() != null && !biuItem.getComment().equals("")) {
                    holder.mChoiceReasonLayout.setVisibility(View.VISIBLE);
                    holder.mChoiceReasonText.setVisibility(View.VISIBLE);

                    holder.mChoiceReasonText.setText(biuItem.getComment());
                    // A fresh listener per bind carries the current position, so a recycled row
                    // never reports the position it showed before.
                    holder.mChoiceReasonLayout.setOnRippleCompleteListener(new SquareRecommendAdapterClosure(this, position));
                } else {
                    holder.mChoiceReasonLayout.setVisibility(View.GONE);
                    holder.mChoiceReasonText.setVisibility(View.GONE);
                }

                // The divider under the reason is shown only when a comment exists and there is
                // topic text or a category below it to separate; this test neither trims the text
                // nor excludes a literal "null" category.
                if ((biuItem.getTopic().getText() != null && !biuItem.getTopic().getText().equals("")) || (biuItem.getCategories() != null && !biuItem.getCategories().equals(""))) {
                    holder.mChoiceReasonLine.setVisibility(biuItem.getComment() != null && !biuItem.getComment().equals("") ? View.VISIBLE : View.GONE);
                } else {

                    holder.mChoiceReasonLine.setVisibility(View.GONE);
                }
            } else {
                // Every other mode shows the relative created time and hides the whole
                // choice-reason block.
                holder.mCreateTime.setVisibility(View.VISIBLE);
                holder.mCreateTime.setText(ConstellationUtils.formatRelativeDate(biuItem.getCreateTime()));

                holder.mChoiceReasonLayout.setVisibility(View.GONE);
                holder.mChoiceReasonLine.setVisibility(View.GONE);
                holder.mChoiceReasonText.setVisibility(View.GONE);
            }

            // Margins are written on every bind because a recycled row keeps the params of its
            // previous position; a row built for position 0 with 8dp top margin falls back to 4dp
            // when reused at position 5.
            RelativeLayout.LayoutParams mainLayoutSetting = (RelativeLayout.LayoutParams) holder.mMainLayout.getLayoutParams();
            mainLayoutSetting.leftMargin = DensityUtils.dpToPx(8f);
            mainLayoutSetting.rightMargin = DensityUtils.dpToPx(8f);
            mainLayoutSetting.bottomMargin = DensityUtils.dpToPx(4f);

            // add card view top margin if this item refer to first item
            if(position == 0 && mFollowListener == null){
                mainLayoutSetting.topMargin = DensityUtils.dpToPx(8f);
            }else{
                mainLayoutSetting.topMargin = DensityUtils.dpToPx(4f);
            }

            holder.mMainLayout.setLayoutParams(mainLayoutSetting);

            // A share count of 0 shows a fixed label instead of the digit.
            holder.mShareCount.setText(biuItem.getShareCount() == 0 ? "分享" : String.valueOf(biuItem.getShareCount()));

            // A category counts only if it is non-null, non-empty and not the literal text "null".
            boolean hasCategory = (biuItem.getCategories() != null && !biuItem.getCategories().equals("") && !biuItem.getCategories().equals("null")) ? true : false;
            // Text is trimmed for this test, so a topic of only spaces with no category hides the
            // topic view.
            if ((biuItem.getTopic().getText() != null && !biuItem.getTopic().getText().trim().equals("")) || hasCategory) {

                String category = hasCategory ? "#" + biuItem.getCategories() + "#" : "";
                String topicContext = biuItem.getTopic().getText();
                if (topicContext == null) {
                    // only the category is shown
                    topicContext = "";
                }
                // Two spaces keep the text apart from the category; text "hi" with category "fun"
                // gives "hi  #fun#", length 9.
                if(topicContext != null && !topicContext.equals("")){
                    topicContext = topicContext+"  ";
                }
                SpannableString topicText = new SpannableString(topicContext + category);


                RecommendTopicClickSpan clickSpan1 = new RecommendTopicClickSpan(this, topicContext + category, biuItem, position);
                // With the example above, the text span covers [0,4) and gets the item's position,
                // and the category span below covers [4,9) and gets -1 in its place; an empty text
                // gives an empty first span.
                topicText.setSpan(clickSpan1, 0, topicContext != null ? topicContext.length() : 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                RecommendTopicClickSpan clickSpan = new RecommendTopicClickSpan(this, topicContext + category, biuItem, -1);
                topicText.setSpan(clickSpan, topicContext != null ? topicContext.length() : 0, (topicContext != null ? topicContext.length() : 0) + category.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // set text to view
                holder.mTopicContext.setVisibility(View.VISIBLE);

                holder.mTopicContext.setText(topicText, TextView.BufferType.SPANNABLE);
                // LinkMovementMethod is needed for the click spans to receive taps; without it
                // they render but do nothing.
                holder.mTopicContext.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.mTopicContext.setVisibility(View.GONE);
            }

            // The follow button shows only outside follow mode, when the author is not the
            // signed-in user from UserSession and isFollowing is not 1; a null session user throws
            // and is caught by the outer try.
            if(mFollowListener == null && (biuItem.getUserInfo().getUserInfoId() != UserSession.getUserInfo().getUserInfoId() && biuItem.getUserInfo().getIsFollowing() != 1)){
                holder.mAttendRipple.setVisibility(View.VISIBLE);
            }else{
                holder.mAttendRipple.setVisibility(View.GONE);
            }



            // Only a collected value of exactly 1 gives the pressed like icon.
            if(biuItem.getCollected() == 1){
                holder.mApproveIcon.setImageResource(R.drawable.icon_like_press);
            }else{
                holder.mApproveIcon.setImageResource(R.drawable.icon_like_last);
            }

            // A count of 0 or less shows the approve string resource instead of a number.
            if(biuItem.getCollections() <= 0){
                holder.mApproveNum.setText(R.string.approve);
            }else{
                holder.mApproveNum.setText(Long.toString(biuItem.getCollections()));
            }


            // Both flags are compared as the string "1"; masterpiece wins when both are set, and
            // with neither the corner badge is hidden.
            if(biuItem.getMasterpiece()!=null && biuItem.getMasterpiece().equals("1")) {
                holder.mRecommendIconBottom.setVisibility(View.VISIBLE);
                holder.mRecommendIconBottom.setBackgroundResource(R.drawable.recommend_icon_bottom_right_best);
            }
            else if(biuItem.getRchannelId()!=null && biuItem.getRchannelId().equals("1")){
                holder.mRecommendIconBottom.setVisibility(View.VISIBLE);
                holder.mRecommendIconBottom.setBackgroundResource(R.drawable.recommend_icon_bottom_right_hot);
            }else {
                holder.mRecommendIconBottom.setVisibility(View.GONE);
            }

            // check if biu item contains image
            if (biuItem.getTopic().getImageUrl() != null && !biuItem.getTopic().getImageUrl().equals("")) {
                holder.mTopicImage.setVisibility(View.VISIBLE);
                holder.mApproveCircle.setVisibility(View.VISIBLE);

                TopicImageSizeBean ts = null;
                // Missing sizes stay 0 by 0 and are passed on as such.
                if(mImageSizes.containsKey(biuItem.getBiuId())) ts = mImageSizes.get(biuItem.getBiuId());
                int w = ts == null ? 0 : ts.getImageWidth();
                int h = ts == null ? 0 : ts.getImageHeight();
                // load image
                ThumbnailLoader.create(holder.mTopicImage, biuItem.getTopic().getImageUrl())
                        .setSize(w, h)
                        .setRequestSize(WadoApplication.screenWidth * 2 / 3, WadoApplication.screenWidth * 2 / 3)
                        .setContainer(holder.mApproveCircle, WadoApplication.screenWidth - DensityUtils.dpToPx(60f))
                        .setAutoRotate(true)
                        .setAutoSize(true)
                        .start();


                // Previews are rebuilt from the topic's replies list; an empty or null list hides
                // the block.
                if (biuItem.getTopic().getRepliesList() != null && biuItem.getTopic().getRepliesList().size() > 0) {
                    holder.mReplyListLayoutRipple.setVisibility(View.VISIBLE);
                    bindReplyList(biuItem.getTopic().getRepliesList(), holder.mReplyListLayout);
                } else {
                    // The old preview rows are removed because a recycled row still holds those of
                    // its previous post.
                    holder.mReplyListLayout.removeAllViews();
                    holder.mReplyListLayoutRipple.setVisibility(View.GONE);
                }

            } else {
                holder.mTopicImage.setVisibility(View.GONE);
                holder.mApproveCircle.setVisibility(View.GONE);
                holder.mReplyListLayout.removeAllViews();
                holder.mReplyListLayoutRipple.setVisibility(View.GONE);
            }

            ViewHelper.setRankIcon(holder.mVipIcon, biuItem.getUserInfo().getUserInfoId(), biuItem.getUserInfo().getVip(),
                    biuItem.getUserInfo().getExperience());

            // load avatar image

            ThumbnailLoader.create(holder.mAvatar, biuItem.getUserInfo().getAvatarUrl())
                    .setRequestSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f))
                    .start();

            // check and setup pk view
            if (biuItem.getLayout() == 1 || biuItem.getLayout() == 2) {

                // Layouts 1 and 2 show the PK button: a positive count shows the number, 0 or less
                // a fixed label.
                if (biuItem.getPkCount() > 0) {
                    holder.mRecommendPkNum.setText(Integer.toString(biuItem.getPkCount()));
                } else {
                    holder.mRecommendPkNum.setText("PK");
                }
                holder.mRecommendPkLyRipple.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space so the action bar does not
                // shift between rows.
                holder.mRecommendPkLyRipple.setVisibility(View.INVISIBLE);
            }

            if (mShowItemIcons) {
                // The animation is given position + 3 along with the item layout.
                ViewHelper.animateSlideUp(holder.mItemLayout, position + 3);
            }

            // On API 21 and above the image ripple is bound with zooming off; below that, with
            // zooming on.
            if(Build.VERSION.SDK_INT >= 21){
                holder.mTopicImageRipple.setZooming(false);
            }else{
                holder.mTopicImageRipple.setZooming(true);
            }

        } catch (Exception e) {
            // error happened during bind biu item data
            e.printStackTrace();
        }

    }

    /**
     * The burst animation runs only while the approve circle is shown on screen, which bindBiuItem
     * allows only for posts with an image; the count animation runs either way.
     */
    private void refreshApproveIcon(final SquareRecommendAdapter$ViewHolderBiu holder, BiuBean biu) {

        // condition for show burst animation
        if (holder.mApproveCircle.isShown()) {
            // show burst animation immediately if visible
            ViewHelper.playBurstAnimation(holder.mApproveCircle, holder.mApproveThumb);
        }

        ViewHelper.animateCollectionIncrement(holder.mApproveIcon, holder.mApproveNum, biu);
    }

    /**
     * Bind single user item to view holder
     */
    private void bindUserItem(SquareRecommendAdapter$ViewHolderUser holder, final int position) {

        // The three lists are index-aligned: slot i uses drawees[i], tvs[i] and tags[i].
        List<SimpleDraweeView> drawees = new ArrayList<SimpleDraweeView>();
        List<ImageView> tags = new ArrayList<ImageView>();
        List<TextView> tvs = new ArrayList<TextView>();

        drawees.add(holder.mTopicImage1);
        drawees.add(holder.mTopicImage2);
        drawees.add(holder.mTopicImage3);
        tvs.add(holder.mTopicText1);
        tvs.add(holder.mTopicText2);
        tvs.add(holder.mTopicText3);
        tags.add(holder.mGifIcon1);
        tags.add(holder.mGifIcon2);
        tags.add(holder.mGifIcon3);

        // bind recommend item type 1 data set
        UserBean userBean = mItems.get(position).user;
        // A null user leaves the row as it was last bound and attaches no new listeners.
        if (userBean != null) {
            holder.mUserName.setText(userBean.getUserName());

            // bind signature
            holder.mSignature.setVisibility(
                    userBean.getSignature() == null ||
                            userBean.getSignature().equals("") ||
                            userBean.getSignature().equals("null")
                            ? View.GONE : View.VISIBLE);
            holder.mSignature.setText(userBean.getSignature());

            ViewHelper.setRankIcon(holder.mVipIcon, userBean.getUserInfoId(), userBean.getVip(),
                    userBean.getExperience());

            // The follow button is hidden only when isFollowing is exactly 1.
            holder.mFollowRipple.setVisibility(userBean.getIsFollowing() == 1 ? View.GONE : View.VISIBLE);

            // load avatar image
            ThumbnailLoader.create(holder.mAvatar, userBean.getAvatarUrl())
                    .setRequestSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f))
                    .start();

            if (userBean.getBius() != null && userBean.getBius().size() > 0) {

                // Width MATCH_PARENT and height WRAP_CONTENT are applied on every bind, replacing
                // whatever params the recycled layout held.
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                                ,RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.mTopicLayout.setLayoutParams(layoutParams);

                holder.mTopicLayout.setVisibility(View.VISIBLE);
                int size = userBean.getBius().size();

                // The break at i == 2 caps the loop at three slots; a user with 5 bius fills slots
                // 0 to 2 and ignores the rest.
                for (int i = 0; i < size; ++i) {


                    // Each biu is expected to have a non-null topic.
                    if (userBean.getBius().get(i).getTopic().getImageUrl() != null &&
                            !userBean.getBius().get(i).getTopic().getImageUrl().equals("")) {

                        drawees.get(i).setVisibility(View.VISIBLE);
                        tvs.get(i).setVisibility(View.GONE);
                        // load image
                        ThumbnailLoader.create(drawees.get(i), userBean.getBius().get(i).getTopic().getImageUrl())
                                .setRequestSize(WadoApplication.screenWidth / 3, WadoApplication.screenWidth / 3)
                                .setThumbnailMode(true)
                                .setAutoRotate(false)
                                .start();

                        // The GIF tag shows when GifUtils reports the image URL as a GIF.
                        tags.get(i).setVisibility(GifUtils.isGif(userBean.getBius().get(i).getTopic().getImageUrl())? View.VISIBLE : View.GONE);

                    }else{
                        drawees.get(i).setVisibility(View.GONE);
                        tvs.get(i).setVisibility(View.VISIBLE);
                        tvs.get(i).setText(userBean.getBius().get(i).getTopic().getText());
                        tags.get(i).setVisibility(View.GONE);

                    }
                    if (i == 2) break;
                }
                // Slots past the user's bius are blanked, with the image INVISIBLE to hold its
                // width; one biu blanks slots 1 and 2, and three or more skip this loop.
                for (int i = size; i < 3; ++i) {
                    drawees.get(i).setVisibility(View.INVISIBLE);
                    tvs.get(i).setVisibility(View.GONE);
                    tags.get(i).setVisibility(View.GONE);
                }

            } else {
                holder.mTopicLayout.setVisibility(View.GONE);
            }

            // Same API-level rule as the post image ripple.
            if(Build.VERSION.SDK_INT >= 21){
                holder.mTopicRipple.setZooming(false);
            }else{
                holder.mTopicRipple.setZooming(true);
            }

            // Listeners are attached only after the data, and only for a non-null user.
            setUserListeners(holder, position);
        }

    }

    // entry points for the listener classes
    static void access$4800(SquareRecommendAdapter adapter, int position) {
        adapter.reportItemClick(position);
    }

    static void access$5600(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderBiu holder, BiuBean biu) {
        adapter.refreshApproveIcon(holder, biu);
    }

    private void bindReplyList(List<TopicReplyBean> items, LinearLayout linearLayout) {

        if (linearLayout != null) {
            linearLayout.removeAllViews();

            int index = 0;
            for (TopicReplyBean item : items) {
                // The counter is incremented before the test, so the fourth reply ends the loop
                // and at most three rows appear.
                if (++index > 3) break;
                if (item == null) {
                    // A null reply ends the list rather than being skipped; replies after it are
                    // not shown.
                    break;
                } else {
                    LinearLayout layout = new LinearLayout(linearLayout.getContext());
                    TextView replyName = new TextView(linearLayout.getContext());
                    // A null user name becomes a single space; otherwise it is followed by " : ".
                    replyName.setText(item.getUserName() == null ? " " : item.getUserName().concat(" : "));
                    replyName.setTextColor(linearLayout.getContext().getResources().getColor(R.color.text_biu_approve));
                    replyName.setTextSize(13f);
                    TextView replierName=null;
                    // The "@name" view is added only for a non-empty reply-to name, with a 3dp
                    // right margin to space it from the text.
                    if (item.getReplyUserName() != null&&!item.getReplyUserName().equals("")) {
                        replierName = new TextView(layout.getContext());
                        replierName.setText("@".concat(item.getReplyUserName()));
                        replierName.setTextColor(linearLayout.getContext().getResources().getColor(R.color.text_biu_approve));
                        replierName.setTextSize(13f);

                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = DensityUtils.dpToPx(3f);
                        replierName.setLayoutParams(layoutParams);
                    }

                    TextView replyText = new TextView(layout.getContext());
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtils.dpToPx(8f);

                    replyText.setSingleLine();
                    replyText.setEllipsize(TextUtils.TruncateAt.END);

                    replyText.setLayoutParams(layoutParams);

                    // Text replies go through SmileUtils for emoticons; image replies show a
                    // string resource picked by StringUtils.getColorRes from the reply id.
                    if(item.getImageUrl() == null || item.getImageUrl().equals("")){
                        replyText.setText(
                                SmileUtils.getSmiledText(linearLayout.getContext(), item.getText())
                        );
                    }else{
                        replyText.setText(String.valueOf(mInflater.getContext().getResources().
                                getString(StringUtils.getColorRes( item.getReplyId()))));

                    }
                    replyText.setTextColor(linearLayout.getContext().getResources().getColor(R.color.text_biu_light_gray));
                    replyText.setTextSize(13f);

                    layout.addView(replyName);
                    if(replierName != null){
                        layout.addView(replierName);
                    }
                    layout.addView(replyText);

                    linearLayout.addView(layout);
                }
            }
        }
    }

    /**
     * New listener objects are created on every bind so each captures the row's current position
     * and holder.
     */
    private void setBiuListeners(final SquareRecommendAdapter$ViewHolderBiu holder, final int position) {
        // approve icon click listener
        holder.mApproveLayout.setOnClickListener(new SquareRecommendAdapterClosure8(this, position, holder));

        // reply icon click listener
        holder.mReplyLayoutRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure9(this, position));

        holder.mBiuUserLayout.setOnClickListener(new SquareRecommendAdapterClosure10(this, position));

        holder.mShareLayoutRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure11(this, position));

        holder.mAttendRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure12(this, position));

        holder.mAvatarRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure13(this, position));

        holder.mTopicImageRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure14(this, holder, position));

        holder.mReplyListLayoutRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure15(this, position));

        holder.mRecommendPkLyRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure2(this, holder, position));
    }

    /**
     * Plays the decrement animation on the like icon and count from the given biu's values.
     */
    private void updateApproveIcon(SquareRecommendAdapter$ViewHolderBiu holder, BiuBean biu) {
        ViewHelper.animateCollectionDecrement(holder.mApproveIcon, holder.mApproveNum, biu);
    }

    /**
     * Same pattern as setBiuListeners: fresh listeners per bind carrying the current position.
     */
    private void setUserListeners(final SquareRecommendAdapter$ViewHolderUser holder, final int adapterPosition) {
        holder.mUserLayout.setOnClickListener(new SquareRecommendAdapterClosure3(this, holder, adapterPosition));

        holder.mAvatarRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure4(this, adapterPosition));

        holder.mTopicRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure5(this, holder, adapterPosition));

        // follow click listener
        holder.mFollowRipple.setOnRippleCompleteListener(new SquareRecommendAdapterClosure6(this, adapterPosition));
    }

    static void access$6600(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderBiu holder, BiuBean biu) {
        adapter.updateApproveIcon(holder, biu);
    }

    /**
     * Starts the card's elevation animation and runs the follow-up closure 400ms later; new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    final void playFollowAnimation(final SquareRecommendAdapter$ViewHolderUser holder, final int adapterPosition) {
        ConstellationUtils.startElevationAnimation(holder.mItemCardView).start();
        new Handler().postDelayed(new SquareRecommendAdapterClosure7(this, adapterPosition), 400L);
    }

    /**
     * Walks only the rows currently attached to the list, sets each image view from Uri.parse("")
     * and clears its tag.
     */
    public void clearImages(ListView listView) {

        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); ++i) {
                View view = listView.getChildAt(i);

                if (view != null) {
                    // Header and other views carry neither holder type and are passed over.
                    if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                        SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();
                        if (holder.mAvatar != null && holder.mTopicImage != null) {
                            holder.mTopicImage.setImageURI(Uri.parse(""));
                            holder.mAvatar.setImageURI(Uri.parse(""));
                            holder.mTopicImage.setTag(null);
                            holder.mAvatar.setTag(null);
                        }
                    } else if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderUser) {
                        SquareRecommendAdapter$ViewHolderUser holder = (SquareRecommendAdapter$ViewHolderUser) view.getTag();
                        if (holder.mAvatar != null && holder.mTopicImage1 != null &&
                                holder.mTopicImage2 != null && holder.mTopicImage3 != null) {
                            holder.mAvatar.setImageURI(Uri.parse(""));
                            holder.mTopicImage1.setImageURI(Uri.parse(""));
                            holder.mTopicImage2.setImageURI(Uri.parse(""));
                            holder.mTopicImage3.setImageURI(Uri.parse(""));
                            holder.mAvatar.setTag(null);
                            holder.mTopicImage1.setTag(null);
                            holder.mTopicImage2.setTag(null);
                            holder.mTopicImage3.setTag(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one to the share count of the first item with this biu id, then updates that row's
     * label if it is on screen.
     */
    public void refreshShareCount(ListView listView, long biuId){

        if (listView == null) return;

        if(mItems == null || mItems.size() ==0)
            return;
        try {
            boolean find = false;
            for (RecommendItem recommendItem: mItems) {
                if(recommendItem.biu!=null) {
                    if (recommendItem.biu.getBiuId() ==  biuId) {
                        recommendItem.biu.setShareCount(recommendItem.biu.getShareCount()+1);
                        find = true;
                        break;
                    }
                }
            }

            // Without a match in the data there is nothing to redraw.
            if (!find) return;

            // List positions count header views but child indexes start at the first visible row;
            // with one header and first visible position 3, list position 5 is item 4 and child 2.
            int startPosition = listView.getFirstVisiblePosition();
            int endPosition = listView.getLastVisiblePosition();

            // only visible items are updated
            for(int i = startPosition; i <= endPosition; ++i){
                if(i >= listView.getHeaderViewsCount()){// skip header views
                    int position = i - listView.getHeaderViewsCount();
                    if (position < mItems.size() && mItems.get(position) != null && mItems.get(position) != null
                            && mItems.get(position).biu != null) {
                        if(mItems.get(position).biu.getBiuId() == biuId) {
                            View view = listView.getChildAt(i - startPosition);
                            // A missing child view ends the whole method.
                            if (view == null) return;

                            if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mReplyNumber != null) {
                                    // Unlike bindBiuItem, a count of 0 here shows the digit rather
                                    // than a label.
                                    holder.mShareCount.setText(String.valueOf(mItems.get(position).biu.getShareCount()));
                                }
                                // Only the first visible matching row is updated.
                                return;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during reply state refresh.", e);
        }
    }


    /**
     * refresh reply count in biuItems list
     */
    public void refreshReplyCount(ListView listView, long topicId, long replyCounts) {

        if (listView == null) return;

        if(mItems == null || mItems.size() ==0)
            return;
        try {
            boolean find = false;
            for (RecommendItem recommendItem: mItems) {
                if(recommendItem.biu!=null) {
                    if (recommendItem.biu.getTopic() != null && recommendItem.biu.getTopic().getTopicId() == topicId) {
                        recommendItem.biu.getTopic().setReplies(replyCounts);
                        find = true;
                        break;
                    }
                }
            }

            if (!find) return;

            int startPosition = listView.getFirstVisiblePosition();
            int endPosition = listView.getLastVisiblePosition();

            // only visible items are updated
            for(int i = startPosition; i <= endPosition; ++i){
                if(i >= listView.getHeaderViewsCount()){// skip header views
                    int position = i - listView.getHeaderViewsCount();
                    if (position < mItems.size() && mItems.get(position) != null && mItems.get(position) != null
                            && mItems.get(position).biu != null && mItems.get(position).biu.getTopic() != null) {
                        if(mItems.get(position).biu.getTopic().getTopicId() == topicId) {
                            View view = listView.getChildAt(i - startPosition);
                            if (view == null) return;

                            if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mReplyNumber != null) {
                                    holder.mReplyNumber.setText(mItems.get(position).biu.getTopic().getReplies() == 0 ? "评论" : String
                                            .valueOf(mItems.get(position).biu.getTopic().getReplies()));
                                }
                                return;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during reply state refresh.", e);
        }
    }

    /**
     * Unlike the refresh methods, listView is used without a null check and every visible matching
     * row is handled. With isLike true, only the data changes: collected becomes 1, the count
     * grows by one and a TimeRangeEvent carrying the new count and true is posted on the main bus;
     * with isLike false the row is redrawn from data with the unpressed icon.
     */
    public void updateApproveView(ListView listView, long biuId, boolean isLike) {
        int startPosition = listView.getFirstVisiblePosition();
        int endPosition = listView.getLastVisiblePosition();

        // only visible items are updated
        for (int i = startPosition; i <= endPosition; ++i) {

            if (i >= listView.getHeaderViewsCount()) {// skip header views
                int position = i - listView.getHeaderViewsCount();
                if (position < mItems.size() && position >= 0 && mItems.get(position) != null && mItems.get(position) != null && mItems.get(position).biu != null) {

                    if (mItems.get(position).biu.getBiuId() == biuId) {
                        if(isLike){

                            BiuBean biu = mItems.get(position).biu;
                            biu.setCollected(1);
                            biu.setCollections(biu.getCollections() + 1);
                            BusProvider.getMainBus().post(new TimeRangeEvent(biu.getBiuId(), biu.getUserInfoId(), biu.getCollections(), true));
                        }
                        else {
                            View view = listView.getChildAt(i - startPosition);

                            if (view != null && view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mApproveCircle != null && holder.mApproveThumb != null
                                        && holder.mApproveIcon != null && holder.mApproveNum != null) {

                                    BiuBean biu = mItems.get(position).biu;


                                    // A count of 0 shows a fixed label, otherwise the number.
                                    holder.mApproveNum.setText(biu.getCollections() == 0 ? "赞" : String
                                            .valueOf(biu.getCollections()));
                                    holder.mApproveIcon.setImageResource(R.drawable.icon_like_last);

                                }
                            }
                        }
                        mNeedRefresh = false;
                    }

                }
            }
        }
    }

    /**
     * Writes the given liked state and count into the first matching item as they are, then
     * redraws the visible row with the same icon and label rules as bindBiuItem.
     */
    public void refreshApproveCount(ListView listView, long biuId, boolean isLiked, long approveCount) {

        if (listView == null) return;


        if (mItems == null || mItems.size() == 0)
            return;
        try {
            boolean find = false;
            for (RecommendItem recommendItem : mItems) {
                if (recommendItem.biu != null) {
                    if (recommendItem.biu.getBiuId() == biuId) {
                        recommendItem.biu.setCollected(isLiked ? 1 : 0);
                        recommendItem.biu.setCollections(approveCount);
                        find = true;
                        break;
                    }
                }
            }

            if (!find) return;


            int startPosition = listView.getFirstVisiblePosition();
            int endPosition = listView.getLastVisiblePosition();

            // only visible items are updated
            for(int i = startPosition; i <= endPosition; ++i){
                if(i >= listView.getHeaderViewsCount()){ // skip header views
                    int position = i - listView.getHeaderViewsCount();
                    if (position < mItems.size() && mItems.get(position) != null && mItems.get(position) != null
                            && mItems.get(position).biu != null) {
                        if(mItems.get(position).biu.getBiuId() == biuId) {
                            View view = listView.getChildAt(i - startPosition);
                            BiuBean biu = mItems.get(position).biu;
                            if (view == null) return;

                            if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mApproveIcon != null &&  holder.mApproveNum != null) {


                                    if(biu.getCollected() == 1){
                                        holder.mApproveIcon.setImageResource(R.drawable.icon_like_press);
                                    }else{
                                        holder.mApproveIcon.setImageResource(R.drawable.icon_like_last);
                                    }

                                    if(biu.getCollections() <= 0){
                                        holder.mApproveNum.setText(R.string.approve);
                                    }else{
                                        holder.mApproveNum.setText(Long.toString(biu.getCollections()));
                                    }
                                }
                                return ;
                            }
                        }

                    }
                }

            }

        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during approve state refresh.", e);
        }




    }

    /**
     * On the first item whose biu id matches the job, the PK count goes up or down by one (2
     * becomes 1 when isPk is false). On a PK, the reply count is also raised by one through
     * refreshReplyCount, and if the topic has a replies list, a reply built from the job is put at
     * its front and the whole list is redrawn.
     */
    public void refreshPkState(ListView listView, LaunchPkJobBean pkJobBean, boolean isPk) {

        if (listView == null) return;


        if (mItems == null || mItems.size() == 0)
            return;
        try {
            boolean find = false;
            for (RecommendItem recommendItem : mItems) {
                if (recommendItem.biu != null) {
                    if (recommendItem.biu.getBiuId() == pkJobBean.biuId) {

                        recommendItem.biu.setPkCount(recommendItem.biu.getPkCount() + (isPk ? 1 : -1));
                        if(isPk){
                            // refreshReplyCount only reads mItems while this loop is iterating it,
                            // so the iteration is not disturbed.
                            refreshReplyCount(listView, recommendItem.biu.getTopic().getTopicId(), recommendItem.biu.getTopic().getReplies() + 1);
                        }
                        List<TopicReplyBean> list = recommendItem.biu.getTopic().getRepliesList();
                        if(list != null && isPk == true){
                            TopicReplyBean reply = new TopicReplyBean();
                            reply.setReplyId(pkJobBean.replyId);
                            reply.setImageUrl(pkJobBean.replyImageUri);
                            reply.setTopicId(pkJobBean.topicId);
                            // The new reply's text is the same string resource bindReplyList shows
                            // for image replies with that reply id.
                            reply.setText(mInflater.getContext().getResources().getString(StringUtils.getColorRes(pkJobBean.replyId)));
                            reply.setUserName(pkJobBean.userName);
                            list.add(0, reply);

                            // This notify also turns off the slide-up animation if it is not the
                            // adapter's first.
                            notifyDataSetChanged();
                        }
                        find = true;
                        break;
                    }
                }
            }

            if (!find) return;


            int startPosition = listView.getFirstVisiblePosition();
            int endPosition = listView.getLastVisiblePosition();

            // only visible items are updated
            for(int i = startPosition; i <= endPosition; ++i){
                if(i >= listView.getHeaderViewsCount()){// skip header views
                    int position = i - listView.getHeaderViewsCount();
                    if (position < mItems.size() && mItems.get(position) != null && mItems.get(position) != null
                            && mItems.get(position).biu != null) {
                        if(mItems.get(position).biu.getBiuId() == pkJobBean.biuId) {
                            View view = listView.getChildAt(i - startPosition);
                            if (view == null) return;

                            if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mRecommendPkNum != null) {
                                    holder.mRecommendPkNum.setText(String.valueOf(mItems.get(position).biu.getPkCount()));
                                }
                                return;
                            }

                        }

                    }
                }

            }

        } catch (Exception e) {
            AppLogger.warn(TAG, "error happen during pk count refresh.", e);
        }

    }



    /**
     * Lets the caller turn the slide-up animation back on after notifyDataSetChanged has turned it
     * off.
     */
    public void setShowItemIcons(boolean showHeaderIcon) {
        this.mShowItemIcons = showHeaderIcon;
    }


    /**
     * With isLike true, only the data changes: collected becomes 0, the count drops by one unless
     * already 0, so it never goes below 0 here, and a TimeRangeEvent with false is posted. With
     * isLike false the visible row is redrawn with the pressed icon and the count as a plain
     * number.
     */
    public void cancelApproveView(ListView listView, long biuId, boolean isLike) {

        int startPosition = listView.getFirstVisiblePosition();
        int endPosition = listView.getLastVisiblePosition();

        // only visible items are updated
        for (int i = startPosition; i <= endPosition; ++i) {

            if (i >= listView.getHeaderViewsCount()) {// skip header views
                int position = i - listView.getHeaderViewsCount();
                if (position < mItems.size() && position >= 0 && mItems.get(position) != null && mItems.get(position) != null && mItems.get(position).biu != null) {

                    if (mItems.get(position).biu.getBiuId() == biuId) {
                        if(isLike){

                            BiuBean biu = mItems.get(position).biu;
                            biu.setCollected(0);
                            if(biu.getCollections() > 0)
                                biu.setCollections(biu.getCollections() - 1);
                            BusProvider.getMainBus().post(new TimeRangeEvent(biu.getBiuId(), biu.getUserInfoId(), biu.getCollections(), false));
                        }
                        else {
                            View view = listView.getChildAt(i - startPosition);

                            if (view != null && view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();

                                if (holder != null && holder.mApproveCircle != null && holder.mApproveThumb != null
                                        && holder.mApproveIcon != null && holder.mApproveNum != null) {

                                    BiuBean biu = mItems.get(position).biu;
                                    holder.mApproveNum.setText(String.valueOf(biu.getCollections()));
                                    holder.mApproveIcon.setImageResource(R.drawable.icon_like_press);
                                    mNeedRefresh = false;

                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * refresh attend state in biuItems list
     */
    public void refreshFollowState(ListView listView, long userInfoId, boolean isFollowing) {

        if (listView == null) return;

        if (mItems == null || mItems.size() == 0)
            return;
        try {
            int refreshCount = 0;
            for (RecommendItem recommendItem : mItems) {
                if (recommendItem != null) {
                    if (recommendItem.biu != null && recommendItem.biu.getUserInfo() != null
                            && recommendItem.biu.getUserInfo().getUserInfoId() == userInfoId) {
                        recommendItem.biu.getUserInfo().setIsFollowing(isFollowing ? 1 : 0);
                        refreshCount = 1;
                        // An item whose post author matched skips the user check.
                        continue;
                    }
                    if (recommendItem.user != null && recommendItem.user.getUserInfoId() == userInfoId) {
                        recommendItem.user.setIsFollowing(isFollowing ? 1 : 0);
                        refreshCount = 1;
                    }
                }
            }

            if (refreshCount == 0) return;


            int startPosition = listView.getFirstVisiblePosition();
            int endPosition = listView.getLastVisiblePosition();

            // only visible items are updated
            for(int i = startPosition; i <= endPosition; ++i){
                if(i >= listView.getHeaderViewsCount()){// skip header views
                    int position = i - listView.getHeaderViewsCount();
                    if (position < mItems.size() && mItems.get(position) != null && mItems.get(position) != null) {
                            View view = listView.getChildAt(i - startPosition);
                            if (view != null) {


                            // Post rows are matched by the biu's own getUserInfoId, while the data
                            // loop above matched on its user info's id.
                            if (mItems.get(position).biu != null && mItems.get(position).biu.getUserInfoId() == userInfoId) {

                                if (view.getTag() instanceof SquareRecommendAdapter$ViewHolderBiu) {
                                    SquareRecommendAdapter$ViewHolderBiu holder = (SquareRecommendAdapter$ViewHolderBiu) view.getTag();


                                    if (holder != null && holder.mAttendRipple != null) {
                                        // The follow button is hidden when now following and shown
                                        // again when not.
                                        holder.mAttendRipple.setVisibility(mItems.get(position).biu.getUserInfo().getIsFollowing() == 1 ? View.GONE : View.VISIBLE);
                                    }
                                }
                            } else if (mItems.get(position).user != null && mItems.get(position).user != null
                                    && mItems.get(position).user.getUserInfoId() == userInfoId
                                    && view.getTag() instanceof SquareRecommendAdapter$ViewHolderUser) {
                                SquareRecommendAdapter$ViewHolderUser holder = (SquareRecommendAdapter$ViewHolderUser) view.getTag();

                                if (holder != null && holder.mFollowRipple != null) {
                                    holder.mFollowRipple.setVisibility(mItems.get(position).user.getIsFollowing() == 1 ? View.GONE : View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

        } catch (
                Exception e
                )

        {

            AppLogger.warn(TAG, "error happened during attend state refresh.", e);
        }


    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index field is the view type; ListView needs it to be below getViewTypeCount,
        // so only 0 and 1 are valid.
        return mItems.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // create view holder and load view if needed
        if (convertView == null) {
            // A new row gets a holder stored in its tag, which rebinding, clearImages and the
            // refresh methods use to reach its views.
            switch (type) {
                case 0:
                    // biu item
                    convertView = mInflater.inflate(R.layout.item_recommend_biu,
                            parent, false);
                    SquareRecommendAdapter$ViewHolderBiu holderBiu = new SquareRecommendAdapter$ViewHolderBiu(this, convertView);
                    convertView.setTag(holderBiu);

                    // bind recommend item data
                    bindBiuItem(holderBiu, position);

                    break;
                case 1:
                    // user item
                    convertView = mInflater.inflate(R.layout.item_recommend_user,
                            parent, false);
                    SquareRecommendAdapter$ViewHolderUser holderUser = new SquareRecommendAdapter$ViewHolderUser(this, convertView);
                    convertView.setTag(holderUser);

                    // bind recommend item data
                    bindUserItem(holderUser, position);

                    break;
            }
        } else {
            // rebind recycled view holder
            switch (type) {
                case 0:
                    bindBiuItem((SquareRecommendAdapter$ViewHolderBiu) convertView.getTag(), position);
                    break;
                case 1:
                    bindUserItem((SquareRecommendAdapter$ViewHolderUser) convertView.getTag(), position);
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with the values of the items' index field and the cases in getView.
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The first call keeps the slide-up animation; every later call turns it off until
        // setShowItemIcons(true) is called.
        if (mFirstNotify) mFirstNotify = false;
        else mShowItemIcons = false;
    }

}
