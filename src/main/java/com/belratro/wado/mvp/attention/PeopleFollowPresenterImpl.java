/*
 * Sends follow and unfollow requests through a UserFollowRepository, each tagged with the userId
 * string given at construction, and handles the PeopleFollowEvent results from the main bus. Only
 * events whose sourceId equals that string are handled. A success updates the view's count,
 * adjusts the cached UserBean, and posts EnabledEvent and PositionEvent for other subscribers; an
 * error shows its message as a toast.
 */
package com.belratro.wado.mvp.attention;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleFollowEvent;
import com.belratro.wado.common.Bus.event.EnabledEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.people.UserFollowRepository;
import com.belratro.wado.model.people.UserFollowSource;
import com.squareup.otto.Subscribe;

public class PeopleFollowPresenterImpl implements PeopleFollowPresenter {
    private FollowCountView view;
    private UserFollowSource followModel;
    /**
     * Tag sent with each request and compared with event.sourceId to pick out this instance's
     * results.
     */
    private String userId;

    public PeopleFollowPresenterImpl(FollowCountView view, String userId) {
        attachView(view);
        this.followModel = new UserFollowRepository();
        this.userId = userId;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void follow(long badgeId, int type) {
        // Following oneself is refused on the spot with an error, and no request is sent.
        if (badgeId == UserSession.getUserInfo().getUserInfoId()) {
            view.showError(WadoApplication.getInstance().getString(R.string.cannot_follow_myself));
        } else {
            followModel.follow2(badgeId, type, userId);
        }
    }

    public void attachView(FollowCountView view){
        this.view = view;
        BusProvider.getMainBus().register(this);
    }
    @Override
    public void unfollow(long badgeId, int type) {
        followModel.unfollow(badgeId, type, userId);
    }


    @Subscribe
    public void onPeopleFollowReceive(PeopleFollowEvent event){
        // Events are dropped after detach, while the view is inactive, or when their sourceId
        // belongs to another presenter.
        if(view == null || !view.isActive() || event == null || !event.sourceId.equals(userId)) {
            return;
        }
        if (event.error == null) {
            boolean isFollow = false;
            UserBean mUser;
            // action 2: unfollowed, action 1: followed
            if (event.action == 2) {
                view.setFollowerCount(event.userId, event.count);
                mUser = BeanCache.getUser(event.userId);
                if (mUser != null) {
                    mUser.setIsFollowing(0);
                    // The cached follower count drops by one to match, e.g. 10 becomes 9. Users
                    // missing from BeanCache are left alone.
                    mUser.setFollowersCount(mUser.getFollowersCount() - 1);
                    BeanCache.putUser(event.userId, mUser);
                }
                BusProvider.getMainBus().post(new EnabledEvent(false));
            } else if (event.action == 1) {
                view.setFollowCount(event.userId, event.count);
                mUser = BeanCache.getUser(event.userId);
                if (mUser != null) {
                    mUser.setIsFollowing(1);
                    mUser.setFollowersCount(mUser.getFollowersCount() + 1);
                    BeanCache.putUser(event.userId, mUser);
                }
                BusProvider.getMainBus().post(new EnabledEvent(true));
                isFollow = true;
            }
            // Posted for both actions. isFollow is true only for action 1, and any other action
            // still posts false without touching the view.
            BusProvider.getMainBus().post(new PositionEvent(1, event.userId, isFollow));
        } else {
            view.showToast(event.error.getMessage());
        }
    }
}
