/*
 * Feeds a list of UserBean into a ListView, one card per user, and turns taps into bus events
 * instead of handling them itself. getView inflates or reuses a row, keeping its ViewHolder in the
 * view tag, and bindView fills it. That fill covers the avatar, name, signature, rank icon, follow
 * button and up to three topic thumbnails or texts. Clicks post OffsetEvent, FollowEvent2 or
 * PositionedEvent, each carrying sourceType. updateFollowState patches one user's follow flag and
 * the rows on screen without a full refresh. recycleViews clears image views, and
 * notifyDataSetChanged switches off the slide-up animation from its second call on.
 */
package com.belratro.wado.ui.hot;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FollowEvent2;
import com.belratro.wado.common.Bus.event.OffsetEvent;
import com.belratro.wado.common.Bus.event.PositionedEvent;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class HotPeopleListAdapter extends BaseAdapter {
    private static final String TAG = HotPeopleListAdapter.class.getSimpleName();
    /**
     * The adapter holds this list itself rather than a copy, so changes made by the caller, or by
     * updateFollowState, show up on the next bind.
     */
    private List<UserBean> users;
    /**
     * Read by bindView on every bind; set through setAnimateItems and forced to false by
     * notifyDataSetChanged.
     */
    private boolean animateItems = true;
    private boolean firstLoad = true;
    /**
     * Opaque tag passed unchanged into every OffsetEvent, FollowEvent2 and PositionedEvent this
     * adapter posts.
     */
    int sourceType;

    public HotPeopleListAdapter(final List<UserBean> users) {
        this.users = users;
        // With no explicit source type the value 2 is used.
        sourceType = 2;
    }

    public HotPeopleListAdapter(final List<UserBean> users, final int sourceType) {
        this.users = users;
        this.sourceType = sourceType;
    }

    public UserBean getUser(final int position) {
        return users.get(position);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so items can't be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a fresh row: it is inflated without attaching and tagged with
        // its holder. Otherwise the holder from the earlier inflate is reused, and bindView must
        // overwrite every view state it sets.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_people, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Acts only on the rows the list currently has as children. Each avatar and topic image is
     * pointed at an empty Uri and its tag dropped. The loop ends entirely, rather than skipping,
     * at the first child with no holder tag.
     */
    public void recycleViews(ListView listView) {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view == null) {
                continue;
            }
            HotPeopleListAdapter.ViewHolder holder = (HotPeopleListAdapter.ViewHolder) view.getTag();
            if (holder == null) {
                return;
            }
            if (holder.mAvatar != null) {
                holder.mAvatar.setImageURI(Uri.parse(""));
                holder.mAvatar.setTag(null);
            }
            if(holder.mUserTopic1!= null){
                holder.mUserTopic1.setImageURI(Uri.parse(""));
                holder.mUserTopic1.setTag(null);
            }
            if(holder.mUserTopic2!= null){
                holder.mUserTopic2.setImageURI(Uri.parse(""));
                holder.mUserTopic2.setTag(null);
            }
            if(holder.mUserTopic3!= null){
                holder.mUserTopic3.setImageURI(Uri.parse(""));
                holder.mUserTopic3.setTag(null);
            }

        }
    }

    /**
     * Fields are package-private because the binder assigns them directly. The constructor binds
     * them at once, so a holder is complete as soon as it exists.
     */
    static class ViewHolder {
        @BindView(R.id.username)
        TextView mUsername;

        @BindView(R.id.signature)
        TextView mSignature;

        @BindView(R.id.avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.vip_flag)
        ImageView mVipFlag;

        @BindView(R.id.follow)
        ImageButton mFollow;

        @BindView(R.id.user_topic_1)
        SimpleDraweeView mUserTopic1;

        @BindView(R.id.user_topic_2)
        SimpleDraweeView mUserTopic2;

        @BindView(R.id.user_topic_3)
        SimpleDraweeView mUserTopic3;

        @BindView(R.id.topic_text_1)
        TextView mTopicText1;

        @BindView(R.id.topic_text_2)
        TextView mTopicText2;

        @BindView(R.id.topic_text_3)
        TextView mTopicText3;

        @BindView(R.id.user_topic_ly)
        LinearLayout mUserTopicLy;

        @BindView(R.id.main_layout)
        RelativeLayout mUserLy;

        @BindView(R.id.avatar_ripple)
        RippleView mAvatarRipple;

        @BindView(R.id.user_topic_ripple)
        RippleView mUserTopicRipple;

        @BindView(R.id.follow_ripple)
        RippleView mFollowRipple;

        @BindView(R.id.main_cardview)
        CardView mMainCardView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Reads the user at position and sets every part of the card. The click listeners capture
     * bean, holder and position, so a reused row's old listeners are replaced on each bind.
     */
    private void bindView(final ViewHolder holder, final int position) {
        final UserBean bean = getUser(position);
        // The avatar is requested at 90 dp square, converted to pixels.
        ThumbnailLoader.create(holder.mAvatar, bean.getAvatarUrl())
                .setAutoSize(false)
                .setAutoRotate(false)
                .setRequestSize(DensityUtils.dpToPx(90.0F), DensityUtils.dpToPx(90.0F))
                .start();
        holder.mUsername.setText(bean.getUserName());
        holder.mSignature.setText(bean.getSignature());
        ViewHelper.setRankIcon(holder.mVipFlag, bean.getUserInfoId(), bean.getVip(), bean.getExperience());
        if (animateItems) {
            ViewHelper.animateSlideUp(holder.mUserLy, position);
        }
        holder.mUserLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped. From API 21 the card's elevation animation runs
                // and the OffsetEvent is posted 400 ms later on a Handler of the current thread;
                // on older versions it is posted at once.
                if (!ConstellationUtils.isRapidTap()) {
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        // let the card animation play before opening the profile
                        ConstellationUtils.startElevationAnimation(holder.mMainCardView).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getMainBus().post(new OffsetEvent(bean.getUserInfoId(),sourceType));
                            }
                        }, 400L);
                    }else {
                        BusProvider.getMainBus().post(new OffsetEvent(bean.getUserInfoId(),sourceType));
                    }
                }

            }
        });

        // The follow button shows only when getIsFollowing is not 1 and the user is not the
        // signed-in user. Any value other than 1, such as 0, counts as not following.
        holder.mFollowRipple.setVisibility(bean.getIsFollowing() != 1 && bean.getUserInfoId() != UserSession.getUserInfo().getUserInfoId()? View.VISIBLE : View.GONE);
        holder.mFollowRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidTap()) {
                    BusProvider.getMainBus().post(new FollowEvent2(bean.getUserInfoId(), position,sourceType));
                }
            }
        });

        // Avatar taps post OffsetEvent right away, with no rapid-tap check and no animation delay.
        holder.mAvatarRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                BusProvider.getMainBus().post(new OffsetEvent(bean.getUserInfoId(),sourceType));
            }
        });


        // A null topic list hides the whole topic strip. An empty list instead reaches the loop,
        // where every slot goes INVISIBLE and the strip is hidden too.
        if (bean.getBius() == null) {
            holder.mUserTopicLy.setVisibility(View.GONE);
        } else {

            boolean isBiuImage = false;

            List<SimpleDraweeView> bius = new ArrayList<SimpleDraweeView>();
            List<TextView> texts  = new ArrayList<TextView>();
            bius.add(holder.mUserTopic1);
            bius.add(holder.mUserTopic2);
            bius.add(holder.mUserTopic3);
            texts.add(holder.mTopicText1);
            texts.add(holder.mTopicText2);
            texts.add(holder.mTopicText3);
            // There are always three slots. Slot i is used only if the bean has an i-th entry with
            // a non-null topic; for example, two entries fill slots 0 and 1 and leave slot 2
            // INVISIBLE so the row keeps its spacing.
            for (int i = 0; i < bius.size(); i++) {
                if(i < bean.getBius().size() && bean.getBius().get(i)!=null && bean.getBius().get(i).getTopic() != null){
                    String imageUrl = bean.getBius().get(i).getTopic().getImageUrl();
                    // A non-empty preview URL takes priority over the full image URL.
                    if (bean.getBius().get(i).getTopic().getImagePreviewUrl() != null && !bean.getBius().get(i).getTopic().getImagePreviewUrl().equals("")) {
                        imageUrl = bean.getBius().get(i).getTopic().getImagePreviewUrl();
                    }
                    isBiuImage = true;
                    // With no usable URL the slot shows the topic's text in place of a thumbnail.
                    if (imageUrl == null || imageUrl.equals("")) {
                        bius.get(i).setVisibility(View.GONE);
                        texts.get(i).setVisibility(View.VISIBLE);
                        texts.get(i).setText(bean.getBius().get(i).getTopic().getText());
                    } else {
                        bius.get(i).setVisibility(View.VISIBLE);
                        texts.get(i).setVisibility(View.GONE);
                        // Thumbnails are requested at a third of the screen width, e.g. 360 px
                        // square on a 1080 px wide screen.
                        ThumbnailLoader.create(bius.get(i), imageUrl)
                                .setAutoSize(false)
                                .setAutoRotate(false)
                                .setThumbnailMode(true)
                                .setRequestSize(WadoApplication.screenWidth / 3, WadoApplication.screenWidth / 3)
                                .start();

                    }
                    // Copy of i for the listener; the click reads bean.getBius() again at click
                    // time, using this index.
                    final int itemPosition = i;
                    bius.get(i).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (android.os.Build.VERSION.SDK_INT >= 21) {
                                ConstellationUtils.startElevationAnimation(holder.mMainCardView).start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BusProvider.getMainBus().post(new PositionedEvent(bean.getBius().get(itemPosition).getBiuId(),sourceType));
                                    }
                                }, 400);
                            }else {
                                BusProvider.getMainBus().post(new PositionedEvent(bean.getBius().get(itemPosition).getBiuId(),sourceType));
                            }

                        }
                    });
                }else {
                    bius.get(i).setVisibility(View.INVISIBLE);
                }


            }
            // isBiuImage becomes true for any slot with a topic, even one shown as text, and the
            // strip is then given full width and wrap-content height.
            if(isBiuImage){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.mUserTopicLy.setLayoutParams(params);
                holder.mUserTopicLy.setVisibility(View.VISIBLE);
            }else {
                holder.mUserTopicLy.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sets the follow flag on the first user whose id matches, then refreshes only the follow
     * button on the visible rows, without rebinding them.
     */
    public void updateFollowState(XListView listview, final long userBeanId , final boolean isFollow) {
        // Nothing happens for a null list view or an empty or null user list.
        if (listview == null || users == null || users.size() == 0) {
            return;
        }
        try {
            boolean hasMatch = false;
            for (UserBean user : users) {
                if (user == null) {
                    continue;
                }
                if (user.getUserInfoId() == userBeanId) {
                    user.setIsFollowing(isFollow ? 1 : 0);
                    hasMatch = true;
                    // Only the first matching user in the list is updated.
                    break;
                }
            }
            // If no user has the id, the visible rows are not touched.
            if (!hasMatch) {
                return;
            }
            // refresh only the rows that are currently on screen
            int mStart = listview.getFirstVisiblePosition();
            int mEnd = listview.getLastVisiblePosition();
            // i counts list positions, which include headers. The adapter position is i minus the
            // header count and the child index is i minus the first visible position. For example,
            // with one header and first visible position 5, i = 7 gives user 6 and child 2.
            for (int i = mStart; i <= mEnd; i++) {
                if(i < listview.getHeaderViewsCount()) {
                    continue;
                }
                int position = i - listview.getHeaderViewsCount();
                if(position >= users.size() || users.get(position) == null){
                    continue;
                }
                UserBean itemBean = users.get(position);
                if (itemBean == null) {
                    continue;
                }
                View view = listview.getChildAt(i - mStart);
                if (view == null) {
                    continue;
                }
                if (itemBean.getUserInfoId() == userBeanId) {
                    ViewHolder tag = (ViewHolder) view.getTag();
                    if (tag == null || tag.mFollowRipple == null) {
                        continue;
                    }
                    // Repeats the visibility rule from bindView, using the flag just stored.
                    tag.mFollowRipple.setVisibility(
                            itemBean.getIsFollowing()!=1 && users.get(position).getUserInfoId() != UserSession.getUserInfo().getUserInfoId()? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception during the refresh is logged and swallowed, so the flag may be updated
            // while some rows keep their old state.
            AppLogger.warn(TAG, "error happened during attend state refresh.", e);
        }

    }
    /**
     * Turning animation back on lasts only until the next notifyDataSetChanged, which switches it
     * off again after the first call.
     */
    public void setAnimateItems(boolean display) {
        this.animateItems = display;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // items animate only until the first refresh after the initial load
        if (firstLoad) {
            firstLoad = false;
        } else {
            animateItems = false;
        }
    }

}
