/*
 * Handles the asynchronous user-details response that ViewHelper.bindChatUser requests on a cache
 * miss. It takes the first UserBean in the list and updates the views only if the name view still
 * carries the tag set when the request was made: it loads the avatar, then writes the user name
 * and the optional remarks. The bean is cached under the user id whether or not the views were
 * updated, so the next bind for that id is served from BeanCache without a request.
 */
package com.belratro.wado.common.view;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AvatarLoadCallback implements Callback<List<UserBean>> {

        /**
         * The chat id stored as the name view's tag at request time; it is compared with the
         * view's current tag when the response arrives.
         */
        final String expectedTag;
          final TextView targetView;
         final SimpleDraweeView avatarView;
          final TextView remarksView;
          final long userId;

        AvatarLoadCallback(String url, TextView view, SimpleDraweeView avatar, TextView textView, long id) {
            expectedTag = url;
            targetView = view;
            avatarView = avatar;
            remarksView = textView;
            userId = id;
        }

        @Override
        public void success(List<UserBean> userBeans, Response response) {
            onUserLoaded(userBeans, response);
        }

        @Override
        public void failure(RetrofitError error) {

        }

        /**
         * A null or empty list returns before caching, so nothing is stored for a user the server
         * did not return.
         */
        public void onUserLoaded(List<UserBean> userBeans, Response response) {
            if (userBeans == null || userBeans.size() == 0) {
                return;
            }
            UserBean bean = userBeans.get(0);
            AppLogger.info(ViewHelper.TAG, "get user avatar : " + bean.getAvatarUrl());
            try {
                // the view has been rebound to another user in the meantime
                if (expectedTag == null || !expectedTag.equals(targetView.getTag())) {
                    return;
                }

                ViewHelper.loadAvatar(avatarView,bean.getAvatarUrl(), DensityUtils.dpToPx(50.6f), DensityUtils.dpToPx(50.6f),false);

                targetView.setText(bean.getUserName());



                if (remarksView != null) {
                    remarksView.setText(bean.getRemarks());
                }
            } catch (NullPointerException ex) {
                // A null view or bean field met inside the update is only logged, and caching
                // below still runs.
                AppLogger.warn(ViewHelper.TAG, "", ex);
            }
            BeanCache.putUser(userId, bean);
        }


    }
