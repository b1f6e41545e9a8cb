/*
 * Renders phone book rows in a RecyclerView. Every row inflates one layout holding a joined-user
 * section and a phone-friend section, and the item's type picks which one is visible. The items
 * list is shared with the fragment, so rows appended there show up once the adapter is notified.
 * Joined users get an avatar, a description and a follow button wired to the follow presenter, and
 * a tap on the row goes to the contacts presenter. refreshAttendState later updates follow flags
 * and repaints only the on-screen rows, relying on each row view's tag pointing at its holder.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.ContactsBean;
import com.belratro.wado.model.models.JoinedLinkManBean;
import com.belratro.wado.model.models.PhoneBookListItem;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.presenter.contact.ContactsPresenter;

import java.util.List;

public class PhoneBookListAdapter extends RecyclerView.Adapter<PhoneBookListAdapter.ViewHolder> {

    /**
     * Taken from the parent in createHolder, so it stays null until the first holder is created;
     * the bind methods read strings through it.
     */
    private Context context;

    private List<PhoneBookListItem> items;
    ContactsPresenter presenter;
    PeopleFollowPresenter attentionController;
    /**
     * Row index that shows the invitation heading. It is 0 until setInvitationPosition is called.
     */
    private int invitationPosition;

    public PhoneBookListAdapter(List<PhoneBookListItem> phoneBookBeans, ContactsPresenter phoneBookPresenter, PeopleFollowPresenter attentionController) {
        this.items = phoneBookBeans;
        this.presenter = phoneBookPresenter;
        this.attentionController = attentionController;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PhoneBookListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Any type other than 1 falls to the phone-friend section, because getItemViewType returns the
     * item's own type field unchanged.
     */
    private void bindItem(ViewHolder holder, int position) {
        // view type 1 marks a contact who already joined
        if (getItemViewType(position) == 1) {
            bindJoinedUser(holder, position);
        } else {
            bindPhoneFriend(holder, position);
        }
    }

    /**
     * Holders are reused, so both section visibilities are set on every bind, and the joined
     * heading shows only on row 0. The follow button's text and background follow isFollowing,
     * where 1 means followed. A tap sends a follow, with the row index, only for a user who is not
     * the signed-in one and not yet followed.
     */
    private void bindJoinedUser(ViewHolder holder, final int i) {
        holder.joinedUserLayout.setVisibility(View.VISIBLE);
        holder.phoneFriendLayout.setVisibility(View.GONE);

        holder.joinedUserTitle.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

        final UserBean contactUser = items.get(i).contactUser;

        if (contactUser != null) {
            ThumbnailLoader.create(holder.joinedAvatar, contactUser.getAvatarUrl()).setRequestSize(DensityUtils.dpToPx(25.0F), DensityUtils.dpToPx(25.0F)).start();
            // The contact name comes from contactUserMap, keyed by the user id as a string, so an
            // entry must exist for this user.
            JoinedLinkManBean joinedUser = items.get(i).contactUserMap.get(String.valueOf(contactUser.getUserInfoId())).joinedLinkManBean;
            holder.joinedUserName.setText(contactUser.getUserName());
            holder.joinedUserDescription.setText(context.getString(R.string.joined_user_description, joinedUser.getContactName()));
            if (contactUser.getIsFollowing() == 1) {
                holder.joinedUserAttend.setText(context.getString(R.string.recommend_user_attend_success));
                holder.joinedUserAttend.setBackgroundResource(R.drawable.phone_book_attended_bg);
            } else {
                holder.joinedUserAttend.setText(context.getString(R.string.recommend_user_attend));
                holder.joinedUserAttend.setBackgroundResource(R.drawable.phone_book_attend_bg);
            }

            holder.joinedUserAttend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when ConstellationUtils.isRapidDuplicateTap reports a repeated
                    // tap for this view id.
                    if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                        return;
                    }

                    if (contactUser.getUserInfoId() != UserSession.getUserInfo().getUserInfoId() && contactUser.getIsFollowing() == 0) {
                        attentionController.follow(contactUser.getUserInfoId(), i);
                    }
                }
            });

            holder.joinedUserItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConstellationUtils.isRapidDuplicateTap(v.getId())) return;

                    presenter.showFollowResult(contactUser.getUserInfoId());
                }
            });
        }
    }

    /**
     * Shows the phone-friend section, with the invitation heading only on the row equal to
     * invitationPosition. Loading the 25dp avatar is skipped when avatarUrl is null or empty.
     */
    private void bindPhoneFriend(ViewHolder holder, int i) {
        holder.joinedUserLayout.setVisibility(View.GONE);
        holder.phoneFriendLayout.setVisibility(View.VISIBLE);

        holder.invitationTitle.setVisibility(i == invitationPosition ? View.VISIBLE : View.GONE);

        final ContactsBean contactsBean = items.get(i).contactsBean;

        if (contactsBean != null) {
            holder.phoneFriendName.setText(contactsBean.contactName);
            if (contactsBean.avatarUrl != null && !contactsBean.avatarUrl.equals("")) {
                ThumbnailLoader.create(holder.phoneFriendAvatar, contactsBean.avatarUrl).setRequestSize(DensityUtils.dpToPx(25.0F), DensityUtils.dpToPx(25.0F)).start();
            }

            holder.invitationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConstellationUtils.isRapidTap())
                        return;

                    presenter.showError(contactsBean.phoneNumber);
                }
            });
        }
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView. viewType is
     * not used, so every type shares this one layout.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_book_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setInvitationPosition(int invitationPosition) {
        this.invitationPosition = invitationPosition;
    }

    /**
     * Tagging the item view with its holder lets refreshAttendState get the holder back from a
     * child view.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
        holder.itemView.setTag(holder);
    }


    /**
     * Works in two passes. The first sets isFollowing to 1 or 0 on every item whose contactUser id
     * matches. The second repaints the follow button of matching visible rows, using i - start to
     * map an adapter position to a child index: with the first visible row at 4, position 6 is
     * child 2. Returns early on a null view or an empty list. Any exception, such as a layout
     * manager that is not a LinearLayoutManager, is logged and swallowed.
     */
    public void refreshAttendState(RecyclerView recyclerView, long userInfoId, boolean followState) {
        boolean isChanged = false;
        if (recyclerView == null || items == null || items.size() == 0)
            return;

        try {
            // update the follow flag in the data first
            for (PhoneBookListItem item : items) {
                if (item == null) {
                    continue;
                }

                UserBean user = null;
                if (item.contactUser != null) {
                    user = item.contactUser;
                }

                if (user != null && user.getUserInfoId() == userInfoId) {
                    user.setIsFollowing(followState ? 1 : 0);
                    isChanged = true;
                }
            }

            // then repaint the visible rows without rebinding the whole list
            if (isChanged) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When nothing is shown, both find calls return NO_POSITION (-1), so the loop does
                // not run.
                int start = manager.findFirstVisibleItemPosition();
                int end = manager.findLastVisibleItemPosition();

                for (int i = start; i <= end; i++) {
                    UserBean user = null;
                    if (items.get(i).contactUser != null) {
                        user = items.get(i).contactUser;
                    }

                    if (user != null && user.getUserInfoId() == userInfoId) {
                        View itemView = recyclerView.getChildAt(i - start);
                        if (itemView != null) {
                            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
                            if (viewHolder != null) {
                                if (user.getIsFollowing() == 1) {
                                    viewHolder.joinedUserAttend.setText(context.getString(R.string.recommend_user_attend_success));
                                    viewHolder.joinedUserAttend.setBackgroundResource(R.drawable.phone_book_attended_bg);
                                } else {
                                    viewHolder.joinedUserAttend.setText(context.getString(R.string.recommend_user_attend));
                                    viewHolder.joinedUserAttend.setBackgroundResource(R.drawable.phone_book_attend_bg);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.warn("", "error happened during attend state refresh.", ex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * An inner holder whose constructor binds the views of both sections with ButterKnife;
     * bindItem decides which section is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.joined_user_layout)
        RelativeLayout joinedUserLayout;
        @BindView(R.id.joined_user_title)
        TextView joinedUserTitle;
        @BindView(R.id.joined_avatar)
        SimpleDraweeView joinedAvatar;
        @BindView(R.id.joined_user_name)
        TextView joinedUserName;
        @BindView(R.id.joined_user_description)
        TextView joinedUserDescription;
        @BindView(R.id.joined_user_attend)
        Button joinedUserAttend;
        @BindView(R.id.joined_item_layout)
        RelativeLayout joinedUserItemLayout;

        @BindView(R.id.phone_friend_layout)
        RelativeLayout phoneFriendLayout;
        @BindView(R.id.invitation_title)
        TextView invitationTitle;
        @BindView(R.id.phone_friend_avatar)
        SimpleDraweeView phoneFriendAvatar;
        @BindView(R.id.phone_friend_name)
        TextView phoneFriendName;
        @BindView(R.id.invitation_button)
        ImageButton invitationButton;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
