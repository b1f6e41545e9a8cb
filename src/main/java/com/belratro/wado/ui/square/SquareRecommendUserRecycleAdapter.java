/*
 * Shows a recyclable list of suggested users and contact users, with a share strip at the top, and
 * keeps each row's follow button in line with the shared list of items. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which pass through createItemViewHolder and bindItem.
 * bindInvitation then sets the share strip and, by each item's type, picks bindContactUser or
 * bindRecommendUser. Taps are passed to the ReplyPresenter or PeopleFollowPresenter. After a
 * follow changes, updateFollowState changes the matching UserBean objects in place and repaints
 * only the visible rows. It finds each row's holder through the view tag that bindItem sets.
 */
package com.belratro.wado.ui.square;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.recommend.ReplyPresenter;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.SquareRecommendUserListItem;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A raw adapter: the holder type comes in as RecyclerView.ViewHolder and is cast back to
 * SquareRecommendUserRecycleAdapter$ViewHolder in onBindViewHolder and updateFollowState.
 */
public class SquareRecommendUserRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. updateFollowState writes follow flags into these UserBean
     * objects, so any later rebind shows the new state.
     */
    private List<SquareRecommendUserListItem> items;
    /**
     * Defaults to 0. Only bindRecommendUser reads it, to show the recommended-users title on that
     * one position.
     */
    private int titlePosition;
    private boolean animateEnabled = true;
    ReplyPresenter shareHandler;
    PeopleFollowPresenter followHandler;

    /**
     * The items list must not be null: getItemCount calls items.size() without a check.
     */
    public SquareRecommendUserRecycleAdapter(ReplyPresenter shareHandler,
                                             List<SquareRecommendUserListItem> items,
                                             PeopleFollowPresenter follow) {
        this.shareHandler = shareHandler;
        this.items = items;
        followHandler = follow;
    }

    /**
     * Every view type gets the same layout. Each row holds both the contact and the recommended
     * sections, and the bind methods choose which ones to fill.
     */
    public SquareRecommendUserRecycleAdapter$ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_square_recommend_user, parent, false);
        SquareRecommendUserRecycleAdapter$ViewHolder holder = new SquareRecommendUserRecycleAdapter$ViewHolder(this, view);
        return holder;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    // Marks every matching user as (un)followed and refreshes the follow buttons of the visible rows.
    public void updateFollowState(RecyclerView recyclerView,
                                  long userInfoId,
                                  boolean follow) {
        // With no list, no RecyclerView or no items there is nothing to match, so neither the
        // model nor the views are touched.
        if (recyclerView == null ||
                items == null ||
                items.size() == 0) {
            return;
        }
        // Everything is wrapped, so a bad cast or an out-of-range index while repainting only logs
        // a warning. In that case the model flags may already have been changed.
        try {
            boolean isUpdated = false;
            // This first pass updates every item whose user has the id, not just the first match.
            // Rows that are off screen then show the new state when they are bound again.
            for (SquareRecommendUserListItem item : items) {
                if (item == null) {
                    continue;
                }
                // recommendUser wins over contactUser when both are set. The second pass below
                // uses the same order.
                UserBean user = null;
                if (item.recommendUser != null) {
                    user = item.recommendUser;
                } else if (item.contactUser != null) {
                    user = item.contactUser;
                }
                if (user == null || user.getUserInfoId() != userInfoId) {
                    continue;
                }
                // Follow state is stored as an int, 1 for following and 0 for not. All the checks
                // here compare against 1.
                user.setIsFollowing(follow ? 1 : 0);
                isUpdated = true;
            }

            // The views are only repainted if at least one model item changed.
            if (isUpdated) {
                // This cast means the RecyclerView must use a LinearLayoutManager (or a subclass).
                // Any other manager throws, and the catch below handles it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Both visible bounds are inclusive. For example, visible positions 4 to 7 give
                // children 0 to 3 through index - firstPosition. This relies on the child order
                // matching the adapter order.
                for (int index = firstPosition; index <= lastPosition; index++) {
                    // Here type is worked out from which user field is set (2 for recommended, 1
                    // for contact), not from item.type.
                    int type = 0;
                    UserBean user = null;
                    if (items.get(index).recommendUser != null) {
                        user = items.get(index).recommendUser;
                        type = 2;
                    } else if (items.get(index).contactUser != null) {
                        user = items.get(index).contactUser;
                        type = 1;
                    }
                    if (user == null || user.getUserInfoId() != userInfoId) {
                        continue;
                    }
                    View view = recyclerView.getChildAt(index - firstPosition);
                    if (view == null) {
                        continue;
                    }
                    // The tag is set in bindItem. A child that was never bound has no holder and
                    // is skipped.
                    SquareRecommendUserRecycleAdapter$ViewHolder holder = (SquareRecommendUserRecycleAdapter$ViewHolder) view.getTag();

                    if (holder == null) {
                        continue;
                    }
                    // Contact rows also turn off clickability, as bindContactUser does.
                    // Recommended rows below only change enabled.
                    if (type == 1 && holder.mFollowContactFollowIcon != null) {
                        holder.mContactUserFollowRipple.setClickable(user.getIsFollowing() != 1);
                        holder.mFollowContactFollowIcon.setImageResource(user.getIsFollowing() == 1 ?
                                R.drawable.icon_square_follow_frame_selected : R.drawable.icon_square_follow_frame_unselected);
                        holder.mContactUserFollowRipple.setEnabled(user.getIsFollowing() != 1);
                    }
                    if (type == 2 && holder.mFollowRecommendFollowIcon != null) {
                        holder.mFollowRecommendFollowIcon.setImageResource(user.getIsFollowing() == 1 ?
                                R.drawable.icon_square_follow_frame_selected : R.drawable.icon_square_follow_frame_unselected);
                        holder.mRecommendUserFollowRipple.setEnabled(user.getIsFollowing() != 1);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn("", "error happened during attend state refresh.", e);
        }
    }

    /**
     * Binding order: optional animation, then the content, then the tag. The tag lets
     * updateFollowState go from a child view back to its holder.
     */
    public void bindItem(SquareRecommendUserRecycleAdapter$ViewHolder holder, int position) {
        if (animateEnabled) {
            ViewHelper.animateScaleIn(holder.itemView, position);
        }
        bindInvitation(holder, position);
        holder.itemView.setTag(holder);
    }

    /**
     * Package-private switch; when false, rows bind without the scale-in animation.
     */
    void setAnimateEnabled(boolean animateEnabled) {
        this.animateEnabled = animateEnabled;
    }

    private void bindInvitation(SquareRecommendUserRecycleAdapter$ViewHolder holder, final int position) {

        // The share strip is shown only on the first row and hidden on the others, because
        // recycled holders keep their old visibility.
        holder.mInvitationView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.mInvitationLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Both share buttons are wired on every row, even where the strip is hidden. They pass the
        // fixed keys "qq" and "wechat" to shareHandler.postReply.
        holder.mInvitationQq.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override public void onComplete(RippleView rippleView) {
                shareHandler.postReply("qq");
            }
        });
        holder.mInvitationWechat.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override public void onComplete(RippleView rippleView) {
                shareHandler.postReply("wechat");
            }
        });
        // view type 1 is a contact user, everything else a recommended user
        if (getItemViewType(position) == 1) {
            bindContactUser(holder, position);
        } else {
            bindRecommendUser(holder, position);
        }
    }


    /**
     * If recommendUser is null, nothing is bound. Recycled views then keep whatever was set last
     * time.
     */
    private void bindRecommendUser(final SquareRecommendUserRecycleAdapter$ViewHolder holder, final int position) {

        final UserBean recommendUser = items.get(position).recommendUser;
        if (recommendUser != null) {
            holder.mFollowRecommendUserLayout.setVisibility(View.VISIBLE);
            // With titlePosition at its default of 0, the title appears only on the first row.
            holder.mFollowRecommendUserTitle.setVisibility(
                    position == titlePosition ? View.VISIBLE : View.GONE);
            final List<BiuBean> biuBeans = recommendUser.getBius();
            List<SimpleDraweeView> simpleDraweeViewList = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
            List<ImageView> gifIconList = new ArrayList<>();

            // The three slots are collected into lists in a fixed order, so topic i maps to slot
            // i.
            simpleDraweeViewList.add(holder.mFollowRecommendUserTopicImage1);
            simpleDraweeViewList.add(holder.mFollowRecommendUserTopicImage2);
            simpleDraweeViewList.add(holder.mFollowRecommendUserTopicImage3);
            textViewList.add(holder.mFollowRecommendUserTopicText1);
            textViewList.add(holder.mFollowRecommendUserTopicText2);
            textViewList.add(holder.mFollowRecommendUserTopicText3);
            gifIconList.add(holder.mGifIcon1);
            gifIconList.add(holder.mGifIcon2);
            gifIconList.add(holder.mGifIcon3);

            // The avatar is requested at 50dp square in pixels.
            ThumbnailLoader.create(holder.mFollowRecommendUserAvatar, recommendUser.getAvatarUrl())
                    .setRequestSize(DensityUtils.dpToPx(50), DensityUtils.dpToPx(50))
                    .start();
            holder.mFollowRecommendUserName
                    .setText(recommendUser.getUserName());
            holder.mFollowRecommendUserSignature.setText(recommendUser.getSignature());
            // When already following, the selected frame is shown and the ripple is turned off.
            // This matches the repaint in updateFollowState.
            holder.mFollowRecommendFollowIcon.setImageResource(recommendUser.getIsFollowing() == 1 ?
                    R.drawable.icon_square_follow_frame_selected
                    : R.drawable.icon_square_follow_frame_unselected);
            holder.mRecommendUserFollowRipple.setEnabled(recommendUser.getIsFollowing() != 1);

            ViewHelper.setRankIcon(holder.mVipIcon, recommendUser.getUserInfoId(),
                    recommendUser.getVip(), recommendUser.getExperience());

            // The topic strip is shown only if the user has at least one bius entry; otherwise the
            // whole strip is hidden.
            if (biuBeans != null && biuBeans.size() > 0) {

                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each slot is a third of the screen width after 12dp. For example, with a 1080px
                // screen and dpToPx(12) = 36, the size is (1080-36)/3 = 348. Adding 6dp (18px)
                // gives a strip height of 366px.
                int size = (WadoApplication.screenWidth - DensityUtils.dpToPx(12)) / 3;
                int additional = DensityUtils.dpToPx(6);
                int height = size+additional;
                layoutParams.height = height;
                holder.mFollowRecommendUserTopicLayout.setLayoutParams(layoutParams);
                holder.mFollowRecommendUserTopicLayout.setVisibility(View.VISIBLE);
                int biuBeanSize = biuBeans.size();
                // at most three topics are shown
                for (int i = 0; i < biuBeanSize; i++) {
                    // The preview URL replaces the full image URL when it is non-null and
                    // non-empty.
                    String theTopicImageUrl = biuBeans.get(i).getTopic().getImageUrl();
                    if (biuBeans.get(i).getTopic().getImagePreviewUrl() != null &&
                            !biuBeans.get(i).getTopic().getImagePreviewUrl().equals("")) {
                        theTopicImageUrl = biuBeans.get(i).getTopic().getImagePreviewUrl();
                    }

                    // If no image URL is left, the slot shows the topic's text and hides the image
                    // and the gif marker.
                    if (theTopicImageUrl == null || theTopicImageUrl.equals("")) {
                        simpleDraweeViewList.get(i).setVisibility(View.GONE);
                        textViewList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setText(biuBeans.get(i).getTopic().getText());
                        gifIconList.get(i).setVisibility(View.GONE);
                    } else {
                        // The image is requested at a third of the screen width square. The gif
                        // marker follows GifUtils.isGif on the chosen URL.
                        simpleDraweeViewList.get(i).setVisibility(View.VISIBLE);
                        textViewList.get(i).setVisibility(View.GONE);
                        ThumbnailLoader.create(simpleDraweeViewList.get(i), theTopicImageUrl)
                                .setAutoSize(true)
                                .setRequestSize(WadoApplication.screenWidth / 3, WadoApplication.screenWidth / 3)
                                .setThumbnailMode(false)
                                .start();
                        gifIconList.get(i).setVisibility(
                                GifUtils.isGif(theTopicImageUrl) ? View.VISIBLE : View.GONE);
                    }

                    // After slot index 2 the loop stops, so extra bius entries are ignored.
                    if (i == 2) {
                        break;
                    }
                }
                // Unused slots are made INVISIBLE, not GONE, so they still take space. For
                // example, with 1 topic, slots 1 and 2 are blanked. With 3 or more, this loop does
                // nothing.
                for (int i = Math.min(biuBeanSize, 3); i < 3; i++) {
                    simpleDraweeViewList.get(i).setVisibility(View.INVISIBLE);
                    textViewList.get(i).setVisibility(View.INVISIBLE);
                    gifIconList.get(i).setVisibility(View.GONE);
                }
            } else {
                holder.mFollowRecommendUserTopicLayout.setVisibility(View.GONE);
            }

            // The row body, the avatar and the topic strip all call shareHandler.deleteReply with
            // the user id. The avatar ripple skips the rapid-tap check used by the other two.
            holder.mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
                        shareHandler.deleteReply(recommendUser.getUserInfoId());
                    }
                }
            });
            holder.mRecommendUserAvatarRipple.setOnRippleCompleteListener(
                    new OnRippleCompleteListener() {
                        @Override public void onComplete(RippleView rippleView) {
                            shareHandler.deleteReply(recommendUser.getUserInfoId());
                        }
                    });
            // Follow is sent only when not already following. The row position goes along with the
            // id to followHandler.follow.
            holder.mRecommendUserFollowRipple.setOnRippleCompleteListener(
                    new OnRippleCompleteListener() {
                        @Override public void onComplete(RippleView rippleView) {
                            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())&& recommendUser.getIsFollowing() != 1) {
                                followHandler.follow(recommendUser.getUserInfoId(), position);
                            }
                        }
                    });
            holder.mRecommendTopicLayoutRipple.setOnRippleCompleteListener(
                    new OnRippleCompleteListener() {
                        @Override public void onComplete(RippleView rippleView) {
                            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                                shareHandler.deleteReply(recommendUser.getUserInfoId());
                            }


                        }
                    });
        }
    }


    /**
     * Contact rows need a contactUserMap entry keyed by the user id as a string. The
     * joinedLinkManBean from that entry supplies the contact name.
     */
    private void bindContactUser(final SquareRecommendUserRecycleAdapter$ViewHolder holder, final int position) {

        final UserBean contactUser = items.get(position).contactUser;
        if (contactUser != null) {
            holder.mFollowContactUserLayout.setVisibility(View.VISIBLE);
            // The contact title is tied to position 0, not to titlePosition.
            holder.mFollowContactUserTitle.setVisibility(
                    position == 0 ? View.VISIBLE : View.GONE);
            ViewHelper.setRankIcon(holder.mContactUserVipIcon, contactUser.getUserInfoId(),
                    contactUser.getVip(), contactUser.getExperience());
            // The lookup result and its joinedLinkManBean are used without null checks. A missing
            // key throws here, during binding.
            JoinedLinkManBean joinedLinkManBean = items.get(position).
                    contactUserMap.get(String.valueOf(contactUser.getUserInfoId())).joinedLinkManBean;

            ThumbnailLoader.create(holder.mFollowContactUserAvatar, contactUser.getAvatarUrl())
                    .setRequestSize(DensityUtils.dpToPx(50), DensityUtils.dpToPx(50))
                    .start();
            // R.string.contactUsername is formatted with the app user name first, then the contact
            // name.
            holder.mFollowContactUserName.setText(
                    holder.itemView.getContext().getString(R.string.contactUsername,
                            contactUser.getUserName(), joinedLinkManBean.getContactName()));
            holder.mFollowContactFollowIcon.setImageResource(contactUser.getIsFollowing() == 1 ?
                    R.drawable.icon_square_follow_frame_selected :
                    R.drawable.icon_square_follow_frame_unselected);
            // Enabled and clickable are both set from the follow flag. updateFollowState repeats
            // both for contact rows.
            holder.mContactUserFollowRipple.setEnabled(contactUser.getIsFollowing() != 1);
            holder.mContactUserFollowRipple.setClickable(contactUser.getIsFollowing() != 1);

            holder.mFollowContactUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                        shareHandler.deleteReply(contactUser.getUserInfoId());
                    }
                }
            });
            holder.mContactUserAvatarRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override public void onComplete(RippleView rippleView) {
                    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                        shareHandler.deleteReply(contactUser.getUserInfoId());
                    }
                }

            });

            holder.mContactUserFollowRipple.setOnRippleCompleteListener(
                    new OnRippleCompleteListener() {

                        @Override public void onComplete(RippleView rippleView) {
                            if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                                // The flag is read again at tap time, not when bound. A change
                                // made by updateFollowState therefore decides whether deleteReply
                                // or follow is called.
                                if (contactUser.getIsFollowing() == 1) {
                                    shareHandler.deleteReply(contactUser.getUserInfoId());
                                } else {
                                    followHandler.follow(contactUser.getUserInfoId(), position);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * The count follows the shared list directly, so changes to it must be followed by an adapter
     * notify call.
     */
    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * The type comes from the item's own type field. bindInvitation treats 1 as contact and any
     * other value as recommended.
     */
    @Override public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SquareRecommendUserRecycleAdapter$ViewHolder) holder, position);
    }

    /**
     * viewType is passed on but not used for layout choice.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
