/*
 * Sends follow and unfollow requests through a data source, tagging each with the source string
 * given at construction. The answers come back as PeopleFollow events on the main bus, and only
 * events carrying the same source are handled, so presenters built with different sources ignore
 * each other's results. On success the view is updated by position, and the cached UserBean's
 * following flag and follower count are adjusted. Two refresh events are then posted so that other
 * screens reload their people lists and counts. Errors go to the view as messages.
 */
package com.belratro.wado.presenters.people;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.people.PeopleFollow;
import com.belratro.wado.common.Bus.event.MeetNumberRefreshEvent;
import com.belratro.wado.common.Bus.event.MeetingPeopleListRefreshEvent;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.people.PeopleFollowDataSource;
import com.belratro.wado.model.datasource.people.PeopleFollowDataSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.people.PeopleFollowView;
import com.squareup.otto.Subscribe;

public class PeopleFollowPresenterImpl implements PeopleFollowPresenter{
    private PeopleFollowDataSource dataSource;
    private PeopleFollowView view;
    /**
     * Tag sent with every request and matched against each incoming event's source.
     */
    private String source;

    public PeopleFollowPresenterImpl(PeopleFollowView view, String source) {
        attachView(view);
        dataSource = new PeopleFollowDataSourceImpl();
        this.source = source;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(PeopleFollowView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void follow(long follow_id, int position) {
        // Following oneself is refused with a message and no request is sent.
        if(follow_id == GlobalUserInfo.getUserInfo().getUserInfoId()){
            view.showMessage(WadoApplication.getInstance().getString(R.string.unfollow_self));
            return ;
        }

        dataSource.follow2(follow_id, position, source);
    }

    @Override
    public void unfollow(long followed_id, int position) {
        dataSource.unfollow(followed_id, position, source);
    }

    @Subscribe
    public void onPeopleFollowReceive(PeopleFollow peopleFollow) {
        // Results that reach a detached or inactive view are dropped entirely, including the cache
        // update and refresh events.
        if(view == null || !view.isActive())
            return ;

        if(peopleFollow == null || !peopleFollow.source.equals(source))
            return ;

        if (peopleFollow.error == null) {
            boolean isFollowed = false;
            // type 2: unfollowed, type 1: followed
            if (peopleFollow.type == 2) {
                // For an unfollow, a cached user is marked not following and loses one follower,
                // for example 10 becomes 9.
                view.onFollowListAppended(peopleFollow.userId, peopleFollow.position);
                UserBean user = BeanCacheHelper.getUser(peopleFollow.userId);
                if(user != null) {
                    user.setIsFollowing(0);
                    user.setFollowersCount(user.getFollowersCount() - 1);
                    BeanCacheHelper.putUser(peopleFollow.userId, user);
                }
            } else if (peopleFollow.type == 1) {
                // For a follow, a cached user is marked following and gains one follower; users
                // not in the cache are left alone.
                view.onFollowListLoaded(peopleFollow.userId, peopleFollow.position);
                UserBean user = BeanCacheHelper.getUser(peopleFollow.userId);
                if(user != null) {
                    user.setIsFollowing(1);
                    user.setFollowersCount(user.getFollowersCount() + 1);
                    BeanCacheHelper.putUser(peopleFollow.userId, user);
                }

                isFollowed = true;
            }
            // Posted after any successful result; isFollowed is true only for type 1.
            BusProvider.getMainBus().post(new MeetingPeopleListRefreshEvent(1, peopleFollow.userId, isFollowed));
            BusProvider.getMainBus().post(new MeetNumberRefreshEvent());
        } else {
            view.showError(peopleFollow.error.getMessage());
        }
    }
}
