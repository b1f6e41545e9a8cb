/*
 * Handles a Retrofit response with user records by taking the first user. It then checks that the
 * name view's tag still equals the tag captured at construction. If so, it loads that user's
 * avatar, sets the name, and sets the remarks when a remarks view exists. Failures are ignored.
 */
package com.belratro.wado.common.view;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UserAvatarCallback implements Callback<List<UserBean>> {

    /**
     * The tag the name view must still carry. A view rebound elsewhere has a different tag, so it
     * is left alone.
     */
    final String expectedTag;
    final TextView nameView;
    final SimpleDraweeView avatarView;
    final TextView remarksView;
    /**
     * This is the cache key, which comes from the constructor rather than from the returned user.
     */
    final long userId;

    UserAvatarCallback(String inTag, TextView inTextView, SimpleDraweeView view,
            TextView remarks,
            long id) {
        this.expectedTag = inTag;
        this.nameView = inTextView;
        this.avatarView = view;
        this.remarksView = remarks;
        this.userId = id;
    }

    @Override
    public void failure(RetrofitError error) {
    }

    @Override
    public void success(List<UserBean> users, Response response) {
        onUsersReceived(users, response);
    }

    public void onUsersReceived(List<UserBean> users, retrofit.client.Response response) {
        // A null or empty list leaves both the views and the cache untouched.
        if (users == null || users.size() == 0) {
            return;
        }

        UserBean user = users.get(0);
        WDLog.info(ViewHelper.TAG, "get user avatar : " + user.getAvatarUrl());
        try {
            // the name view has been bound to another user meanwhile
            if (expectedTag == null || !expectedTag.equals(nameView.getTag())) {
                return;
            }

            ViewHelper.loadAvatar(avatarView, user.getAvatarUrl(),
                    DensityUtil.toPx(50.6f), DensityUtil.toPx(50.6f), false);

            nameView.setText(user.getUserName());
            if (remarksView != null) {
                remarksView.setText(user.getRemarks());
            }
        } catch (NullPointerException e) {
            WDLog.error(ViewHelper.TAG, "", e);
        }

        // Reached after the view updates or after a caught NullPointerException, but not after the
        // tag-mismatch return.
        BeanCacheHelper.putUser(this.userId, user);
    }
}
