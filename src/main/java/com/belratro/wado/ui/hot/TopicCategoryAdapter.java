/*
 * Adapts a list of BiuBean topics into cards for a StaggeredGridLayoutManager. Each card shows an
 * optional image, text, time, reply count, like state, a recommendation tag and the author. Like
 * taps animate the card at once and then call BiuLikePresenter. Results come back through
 * onLikeAdded and onLikeRemoved, which either update the bean and post a TimeRangeEvent or redraw
 * the visible card. updateReplyCount and updateLikeState patch a bean in the shared items list and
 * redraw only its on-screen card, found through the visible-position range. isBusy and
 * animateEntry are adapter-wide flags that the bind code and the callbacks share.
 */
package com.belratro.wado.ui.hot;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.TimeRangeEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ImageDisplayOptions;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.HashMap;
import java.util.List;

/**
 * Every holder this adapter creates is a ViewHolder, so the casts in onBindViewHolder and in the
 * update methods rely on onCreateViewHolder being the only source of holders.
 */
public class TopicCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Used only for the verbose log of each topic image URL during binding.
     */
    private final static String logTag = TopicCategoryAdapter.class.getSimpleName();

    /**
     * Held by reference from the constructor. getItemCount, getItem and the update methods all
     * read this same list, and the update methods change its beans in place.
     */
    private List<BiuBean> items;
    /**
     * Keyed by biuId. bindItem looks up each item's image size here, and a missing entry makes the
     * loader get a 0 by 0 size.
     */
    private HashMap<Long, TopicImageSizeBean> imageSizes;
    BaseFragment fragment;
    BiuLikePresenter likeCallback;
    OnItemClickListener listener;
    /**
     * While true, taps on the like icon or count are ignored. onLikeAdded and onLikeRemoved set it
     * back to false when they reach a matching visible item.
     */
    boolean isBusy = false;
    /**
     * Stays true until the first posted slide-up runs, so every card bound in the first 300 ms
     * plays the entry animation.
     */
    boolean animateEntry = true;

    /**
     * likeCallback receives every like and unlike request from the cards. fragment supplies string
     * resources and, through its parent, the host for the profile screen.
     */
    public TopicCategoryAdapter(List<BiuBean> items, HashMap<Long, TopicImageSizeBean> sizes, BaseFragment fragment, BiuLikePresenter likeCallback){
        this.items = items;
        imageSizes = sizes;
        this.fragment = fragment;
        this.likeCallback = likeCallback;
    }

    @Override
    public int getItemCount() {

        // items must not be null here, because the size is read with no guard.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createTopicViewHolder is the only factory.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createTopicViewHolder(viewGroup, type);
    }

    public BiuBean getItem(int position){
        return items.get(position);
    }

    /**
     * type is ignored, so every position inflates the same card layout.
     */
    public ViewHolder createTopicViewHolder(ViewGroup viewGroup, int type){
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.abs_topic_cardview, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the data first and then wires the interaction and the layout. Tagging itemView with
     * the holder lets recycleVisibleImages and the update methods get back from a RecyclerView
     * child to its views.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        bindItem(holder, position);
        holder.itemView.setTag(holder);

        // On Lollipop and newer the ripple does not zoom; the card gets an elevation animation and
        // the click is delivered 400 ms later. On older versions the ripple zooms and the click is
        // delivered at once.
        final boolean useAnimation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if(useAnimation)
            holder.mTopicImageLayoutRipple.setZooming(false);
        else
            holder.mTopicImageLayoutRipple.setZooming(true);

        // listener is read when the ripple completes, not at bind time, so a setListener call made
        // after binding still receives card taps. The second argument is always null.
        holder.mTopicImageLayoutRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(useAnimation){
                    ConstellationUtils.startElevationAnimation(holder.mCardView).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null)
                                listener.onItemClick(holder.itemView, null);
                        }
                    }, 400);
                }else
                if(listener != null)
                    listener.onItemClick(holder.itemView, null);
            }
        });

        // The cast only succeeds when the card's parent is laid out by a
        // StaggeredGridLayoutManager. The 4 dp on each side adds up to 8 dp between neighbouring
        // cards.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.mCardView.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(4);
        params.rightMargin = DensityUtils.dpToPx(4);
        params.bottomMargin = DensityUtils.dpToPx(4);
        params.topMargin = DensityUtils.dpToPx(4);
        holder.mCardView.setLayoutParams(params);

        // Moves the card down by a full screen height, and 300 ms later ViewHelper slides it up,
        // using the holder's current adapter position.
        if(animateEntry) {
            holder.itemView.setTranslationY(WadoApplication.screenHeight);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ViewHelper.animateSlideUp(holder.itemView, holder.getAdapterPosition());
                    // Cleared only inside the delayed run, so cards bound before the first run
                    // fires still start hidden off screen.
                    animateEntry = false;
                }
            }, 300);
        }
    }

    private String getFragmentString(int id){
        return fragment.getString(id);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Returns before touching any view when the bean or its topic is null, so a reused holder
     * keeps what its previous item set.
     */
    private void bindItem(final ViewHolder holder, final int position) {

        final BiuBean model = getItem(position);
        if( model == null || model.getTopic() == null)
            return;

        // Reset on every bind because holders are reused across items.
        holder.mApproveThumb.setVisibility(View.GONE);

        // A card with an image gets a 17 dp minimum text height. A card without one gets 64 dp, so
        // text-only cards do not collapse.
        if(model.getTopic().getImageUrl() != null && !model.getTopic().getImageUrl().equals("")){
            AppLogger.verbose(logTag, "topic image url : "+model.getTopic().getImageUrl());
            holder.mTopicContent.setMinHeight(DensityUtils.dpToPx(WadoApplication.getContext(), 17));
            holder.mTopicImage.setVisibility(View.VISIBLE);
            holder.mApproveCircle.setVisibility(View.VISIBLE);

            // bean stays null when no size was recorded for this biuId, and that null becomes a 0
            // by 0 size below.
            TopicImageSizeBean bean = null;
            if(imageSizes.containsKey(model.getBiuId()))
                bean = imageSizes.get(model.getBiuId());

            holder.mTopicImage.getHierarchy().setProgressBarImage(new ImageDisplayOptions());
            // Requests half the screen width on each side, and auto-size is off for URLs
            // containing "_ANIMATED". The container width is half of the screen minus 18 dp. For
            // example, a 1080 px screen at density 3 gives (1080 - 54) / 2 = 513 px.
            ThumbnailLoader.create(holder.mTopicImage, model.getTopic().getImageUrl())
                    .setRequestSize(WadoApplication.screenWidth / 2, WadoApplication.screenWidth / 2)
                    .setAutoRotate(true)
                    .setReduceSize(true)
                    .setAutoSize(!model.getTopic().getImageUrl().contains("_ANIMATED"))
                    .setSize(bean == null ? 0 : bean.getImageWidth(), bean == null ? 0 : bean.getImageHeight())
                    .setContainer(holder.mApproveCircle, (WadoApplication.screenWidth - DensityUtils.dpToPx(18)) / 2)
                    .start();
        }else{
            holder.mTopicImage.setVisibility(View.GONE);
            holder.mApproveCircle.setVisibility(View.GONE);
            holder.mTopicContent.setMinHeight(DensityUtils.dpToPx(WadoApplication.getContext(), 64));
        }

        // Null, empty or whitespace-only text hides the text view completely.
        if(model.getTopic().getText() == null || model.getTopic().getText().trim().equals("")){
            holder.mTopicContent.setVisibility(View.GONE);
        }else {
            holder.mTopicContent.setVisibility(View.VISIBLE);
            holder.mTopicContent.setText(model.getTopic().getText());
        }

        holder.mCreateTime.setText(ConstellationUtils.formatRelativeDate(model.getCreateTime()));
        // The label is the reply prefix directly joined to the count, with no separator.
        holder.mReplyNumber.setText("评论" + model.getTopic().getReplies());

        // Only a collected value of 1 shows the on icon; any other value shows off.
        if(model.getCollected() == 1)
            holder.mApproveIcon.setImageResource(R.drawable.ic_like_on);
        else
            holder.mApproveIcon.setImageResource(R.drawable.ic_like_off);

        // A count of zero or below shows the zero-likes string resource instead of a number.
        if(model.getCollections() <= 0)
            holder.mApproveNum.setText(R.string.like_number_zero);
        else
            holder.mApproveNum.setText(String.valueOf(model.getCollections()));

        // The masterpiece flag wins: a card with both flags set to "1" shows only the recommended
        // tag.
        if(getItem(position).getMasterpiece() != null && getItem(position).getMasterpiece().equals("1")) {
            holder.mRecommendIcon.setVisibility(View.VISIBLE);
            holder.mRecommendIcon.setBackgroundResource(R.drawable.tag_recommended_off);
        }else
        if(getItem(position).getRchannelId() != null && getItem(position).getRchannelId().equals("1")) {
            holder.mRecommendIcon.setVisibility(View.VISIBLE);
            holder.mRecommendIcon.setBackgroundResource(R.drawable.tag_platform_off);
        }else
            holder.mRecommendIcon.setVisibility(View.GONE);

        // position is captured at bind time, but the bean is re-read at tap time. A collected
        // value of 0 plays the increment animation and calls likeBiu; anything else plays the
        // decrement animation and calls likeBiuWithCount with the signed-in user's id.
        holder.mApproveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConstellationUtils.isRapidDuplicateTap(v.getId()) || isBusy)
                    return;

                if (getItem(position).getCollected() == 0){
                    EventTracker.logEvent("clickCountFormal", "clickPlace", "分类详情页_话题_点赞");
                    updateApproveViews(holder, getItem(position));
                    likeCallback.likeBiu(getItem(position).getBiuId());
                }else {
                    EventTracker.logEvent("clickCountFormal", "clickPlace", "分类详情页_话题_取消点赞");
                    updateLikeViews(holder, getItem(position));
                    likeCallback.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), getItem(position).getBiuId());
                }
            }
        });

        // Same handler as the icon, so the count text is a second tap target with identical
        // behaviour.
        holder.mApproveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConstellationUtils.isRapidDuplicateTap(v.getId()) || isBusy)
                    return;

                if (getItem(position).getCollected() == 0){
                    EventTracker.logEvent("clickCountFormal", "clickPlace", "分类详情页_话题_点赞");
                    updateApproveViews(holder, getItem(position));
                    likeCallback.likeBiu(getItem(position).getBiuId());
                }else{
                    EventTracker.logEvent("clickCountFormal", "clickPlace", "分类详情页_话题_取消点赞");
                    updateLikeViews(holder, getItem(position));
                    likeCallback.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), getItem(position).getBiuId());
                }
            }
        });

        // With no author, the avatar, name, rank icon and ripple listener are left as the previous
        // binding set them.
        if (model.getUserInfo() != null) {
            ThumbnailLoader.create(holder.mAvatar, model.getUserInfo().getAvatarUrl())
                    .setRequestSize(DensityUtils.dpToPx(23), DensityUtils.dpToPx(23))
                    .setAutoRotate(false)
                    .start();

            holder.mUserName.setText(model.getUserInfo().getUserName());
            ViewHelper.setRankIcon(holder.mVipIcon, model.getUserInfo().getUserInfoId(), model.getUserInfo().getVip(), model.getUserInfo().getExperience());

            holder.mAvatarRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // Checks the author again at tap time because the bean at this position may
                    // have changed since binding.
                    if (getItem(position).getUserInfo() == null || ConstellationUtils.isRapidDuplicateTap(holder.mAvatarRipple.getId()))
                        return;

                    EventTracker.logEvent("clickCountFormal", "clickPlace", "分类详情页_话题_用户头像");
                    // Opens the profile on the parent fragment, so this adapter's fragment must be
                    // nested inside a BaseFragment.
                    PeopleDetailsFragment.loadUser((BaseFragment)fragment.getParentFragment(), getItem(position).getUserInfo().getUserInfoId());
                }
            });
        }
    }

    // Largest of the per-span positions
    private int findMaxPosition(int[] positions) {
        // positions must hold at least one entry; the update methods size it by span count. For
        // example, [7, 9] gives 9.
        int max = positions[0];
        for(int p : positions)
            max = p > max ? p : max;

        return max;
    }

    // Smallest of the per-span positions, never below zero
    private int findMinPosition(int[] positions) {
        // For example, [3, -1] gives a raw min of -1, and the clamp below returns 0; this happens
        // when one span reports no position.
        int min = positions[0];
        for(int p : positions)
            min = p < min ? p : min;

        return min >= 0 ? min : 0;
    }

    /**
     * Looks up all card views once per inflated layout, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        public TextView mUserName;
        public TextView mTopicContent;
        public SimpleDraweeView mAvatar;
        public SimpleDraweeView mTopicImage;
        public ImageView mRecommendIcon;
        public TextView mReplyNumber;
        public TextView mCreateTime;
        public ImageView mApproveIcon;
        public View mApproveCircle;
        public ImageView mApproveThumb;
        ImageView mVipIcon;
        private View viewForeground;
        public TextView mApproveNum;
        RippleView mAvatarRipple;
        RippleView mTopicImageLayoutRipple;

        public ViewHolder(View v) {
            super(v);
            mCardView = (CardView) v.findViewById(R.id.card_view);
            mUserName = (TextView) v.findViewById(R.id.username);
            mVipIcon = (ImageView) v.findViewById(R.id.user_vip_icon);
            mTopicContent = (TextView) v.findViewById(R.id.topic_content);
            mAvatar = (SimpleDraweeView) v.findViewById(R.id.user_avatar);
            mAvatarRipple = (RippleView) v.findViewById(R.id.user_avatar_ripple);
            mTopicImage = (SimpleDraweeView) v.findViewById(R.id.topic_image);
            mRecommendIcon = (ImageView) v.findViewById(R.id.recommend_icon);

            viewForeground = v.findViewById(R.id.item_foreground);
            mTopicImageLayoutRipple = (RippleView) v.findViewById(R.id.wave_topic);
            mReplyNumber = (TextView) v.findViewById(R.id.reply_number);
            mApproveIcon = (ImageView) v.findViewById(R.id.approve_icon);
            mApproveNum = (TextView) v.findViewById(R.id.approve_number);
            mApproveCircle = v.findViewById(R.id.approve_circle);
            mApproveThumb = (ImageView) v.findViewById(R.id.approve_thumb);
            mCreateTime = (TextView) v.findViewById(R.id.topic_create_time);
        }
    }


    /**
     * For each attached child tagged with a holder that has both image views, replaces both
     * images' URIs and clears their tags. A null rv is ignored.
     */
    public void recycleVisibleImages(CustomRecyclerView rv) {
        if(rv == null)
            return;

        for(int i = 0; i < rv.getChildCount(); i++){
            View v = rv.getChildAt(i);
            if(v != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if(holder != null && holder.mTopicImage != null && holder.mAvatar != null){
                    holder.mTopicImage.setImageURI(Uri.parse(""));
                    holder.mAvatar.setImageURI(Uri.parse(""));
                    holder.mTopicImage.setTag(null);
                    holder.mAvatar.setTag(null);
                }
            }
        }
    }

    /**
     * Sets the reply count on the first bean whose topic id matches, then redraws that item's card
     * only if it is currently on screen.
     */
    public void updateReplyCount(CustomRecyclerView rv, long topicId, long count){
        try {

            // A null view or a null or empty list ends the call before anything changes.
            if(rv == null || items == null || items.size() == 0)
                return;

            boolean hasResid = false;
            for(BiuBean bean : items)
                if(bean != null && bean.getTopic() != null && bean.getTopic().getTopicId() == topicId){
                    bean.getTopic().setReplies(count);
                    hasResid = true;
                    break;
                }

            // With no matching topic, nothing on screen is touched.
            if(!hasResid)
                return;

            // The arrays are sized by span count, so the cast requires a
            // StaggeredGridLayoutManager.
            int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
            int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
            ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(firstVisiblePositions);
            ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(lastVisiblePositions);
            int min = findMinPosition(firstVisiblePositions);
            int max = findMaxPosition(lastVisiblePositions);

            View target;
            for(int i = min; i <= max; i++){
                if(i < 0)
                    continue;

                if(items.get(i) != null && items.get(i).getTopic() != null && items.get(i).getTopic().getTopicId() == topicId){
                    // Maps the adapter position to a child index by assuming the children run in
                    // order from min. For example, min 4 and i 6 gives child 2.
                    target = rv.getChildAt(i - min);
                    if(target != null) {
                        ViewHolder holder = (ViewHolder) target.getTag();
                        if (holder != null && holder.mReplyNumber != null) {
                            holder.mReplyNumber.setText(items.get(i).getTopic().getReplies() == 0 ? "评论0" : "评论" + String.valueOf(items.get(i).getTopic().getReplies()));
                        }
                    }
                    // Stops at the first visible match even if later positions share the topic id.
                    return;
                }
            }
        } catch (Exception e){

        }
    }

    /**
     * Same flow as updateReplyCount. It stores likes as the count and stores collected as 1 or 0,
     * then redraws the icon and number of the first visible match.
     */
    public void updateLikeState(CustomRecyclerView rv, long biuId, boolean isCollected, long likes){

        try {

            if(rv == null || items == null || items.size() == 0)
                return;

            boolean hasResid = false;
            for(BiuBean bean : items)
                if(bean != null && bean.getBiuId() == biuId){
                    bean.setCollections(likes);
                    bean.setCollected(isCollected ? 1 : 0);
                    hasResid = true;
                    break;
                }

            if(!hasResid)
                return;

            int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
            int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
            ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(firstVisiblePositions);
            ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(lastVisiblePositions);
            int min = findMinPosition(firstVisiblePositions);
            int max = findMaxPosition(lastVisiblePositions);

            View target;
            for(int i = min; i <= max; i++){

                if(i < 0)
                    continue;

                if(items.get(i) != null && items.get(i).getBiuId() == biuId){
                    target = rv.getChildAt(i - min);
                    if(target != null) {
                        ViewHolder holder = (ViewHolder) target.getTag();
                        if (holder != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                            holder.mApproveIcon.setImageResource(isCollected ? R.drawable.ic_like_on : R.drawable.ic_like_off);
                            // A zero count shows the zero-likes string from the fragment;
                            // otherwise it shows the number.
                            holder.mApproveNum.setText(items.get(i).getCollections() == 0 ? getFragmentString(R.string.like_number_zero) : String.valueOf(items.get(i).getCollections()));
                        }
                    }
                    return;
                }
            }
        } catch (Exception e){

        }
    }


    /**
     * The burst only plays when the circle is shown, which bindItem allows only for cards with an
     * image. The count animation always runs.
     */
    private void updateApproveViews(final ViewHolder holder, final BiuBean model){
        if(holder.mApproveCircle.isShown())
            ViewHelper.playBurstAnimation(holder.mApproveCircle, holder.mApproveThumb);
        ViewHelper.animateCollectionIncrement(holder.mApproveIcon, holder.mApproveNum, model);
    }

    /**
     * Plays the count decrement animation on the icon and number.
     */
    private void updateLikeViews(final ViewHolder holder, final BiuBean model){
        ViewHelper.animateCollectionDecrement(holder.mApproveIcon, holder.mApproveNum, model);
    }

    /**
     * Reached after a like request. rv must be non-null and use a StaggeredGridLayoutManager,
     * because unlike the update methods there is no guard. Every visible match is handled, since
     * the loop has no early return.
     */
    public void onLikeAdded(CustomRecyclerView rv, long biuId, boolean updateModel){

        int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
        int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
        ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(firstVisiblePositions);
        ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(lastVisiblePositions);
        int min = findMinPosition(firstVisiblePositions);
        int max = findMaxPosition(lastVisiblePositions);

        View target;
        ViewHolder holder;
        int localIndex;
        for(int i = min; i <= max; i++){

            // Skips clamped, out-of-range or null positions before the id check.
            if(i < 0 || i >= items.size() || items.get(i) == null)
                continue;

            if(items.get(i) != null && items.get(i) != null && items.get(i) != null && items.get(i).getBiuId() == biuId){
                if(updateModel){
                    BiuBean model = items.get(i);
                    model.setCollected(1L);
                    model.setCollections(model.getCollections() + 1);
                    // The event carries the raised count and true. For example, 4 likes become 5,
                    // and 5 is posted.
                    BusProvider.getMainBus().post(new TimeRangeEvent(model.getBiuId(), model.getUserInfoId(), model.getCollections(), true));
                }else {
                    // The same child-index mapping as the update methods: the adapter position
                    // minus min.
                    localIndex = i - min;
                    target = rv.getChildAt(localIndex);

                    if(target != null && target.getTag() instanceof ViewHolder) {
                        holder = (ViewHolder) target.getTag();
                        if (holder != null && holder.mApproveCircle != null && holder.mApproveThumb != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                            BiuBean model = items.get(i);
                            holder.mApproveIcon.setImageResource(R.drawable.ic_like_off);
                            // Shows the bean's stored count, or the single-character zero label
                            // when it is 0.
                            holder.mApproveNum.setText(model.getCollections() == 0 ? "赞" : String.valueOf(model.getCollections()));
                        }
                    }
                }
                // Cleared on both paths, so later like taps are accepted again.
                isBusy = false;
            }
        }
    }

    /**
     * Reached after an unlike request; it has the same preconditions and scan as onLikeAdded.
     */
    public void onLikeRemoved(CustomRecyclerView rv, long biuId, boolean updateModel){

        int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
        int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount()];
        ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(firstVisiblePositions);
        ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(lastVisiblePositions);
        int min = findMinPosition(firstVisiblePositions);
        int max = findMaxPosition(lastVisiblePositions);

        View target;
        ViewHolder holder;
        int localIndex;
        for(int i = min; i <= max; i++){

            if(i < 0 || i >= items.size() || items.get(i) == null)
                continue;

            if(items.get(i) != null && items.get(i) != null && items.get(i) != null && items.get(i).getBiuId() == biuId){

                if(updateModel){
                    BiuBean model = items.get(i);
                    model.setCollected(0L);
                    // The count never goes below zero: 5 becomes 4, and 0 stays 0.
                    if(model.getCollections() > 0)
                        model.setCollections(model.getCollections() - 1);
                    // The event carries the lowered count and false.
                    BusProvider.getMainBus().post(new TimeRangeEvent(model.getBiuId(), model.getUserInfoId(), model.getCollections(), false));
                }else{
                    localIndex = i - min;
                    target = rv.getChildAt(localIndex);
                    if(target != null && target.getTag() instanceof ViewHolder) {
                        holder = (ViewHolder) target.getTag();
                        if (holder != null && holder.mApproveIcon != null && holder.mApproveNum != null) {
                            BiuBean model = items.get(i);
                            holder.mApproveIcon.setImageResource(R.drawable.ic_like_on);
                            // The count is shown as a plain number, with no zero label.
                            holder.mApproveNum.setText(String.valueOf(model.getCollections()));
                        }
                    }
                }

                // Cleared on both paths, as in onLikeAdded.
                isBusy = false;
            }
        }
    }
}
