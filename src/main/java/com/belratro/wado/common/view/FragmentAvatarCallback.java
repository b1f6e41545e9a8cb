/*
 * Handles the user-details response that ViewHelper.loadAvatarByUserId requests on a cache miss,
 * and loads the first returned user's avatar. The image is loaded only while the owning fragment
 * is non-null and visible, so a response that arrives after the fragment is hidden or detached
 * skips the load. Whatever the visibility, the bean is cached by user id so that later calls find
 * it in BeanCache.
 */
package com.belratro.wado.common.view;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FragmentAvatarCallback implements Callback<List<UserBean>> {

        final BaseFragment fragment;
        final SimpleDraweeView avatarView;
        final long userId;

        FragmentAvatarCallback(BaseFragment f, SimpleDraweeView avatar, long id) {
            fragment = f;
            avatarView = avatar;
            userId = id;
        }

        @Override
        public void success(List<UserBean> userBeans, Response response) {
            onUserLoaded(userBeans, response);
        }

        @Override
        public void failure(RetrofitError error) {

        }

        public void onUserLoaded(List<UserBean> userBeans, Response response) {
            // A null or empty list returns before caching.
            if (userBeans == null || userBeans.size() == 0) {
                return;
            }
            UserBean bean = userBeans.get(0);
            AppLogger.info(ViewHelper.TAG, "get user avatar : " + bean.getAvatarUrl());
            // A null fragment also skips the load, so a caller passing null gets caching only.
            if (fragment != null && fragment.isVisible() ) {
                // Pixel sizes are converted through the application context, since this callback
                // holds no view context.
                ViewHelper.loadAvatar(avatarView,bean.getAvatarUrl(), DensityUtils.dpToPx(WadoApplication.getAppContext(), 50.6f), DensityUtils.dpToPx(WadoApplication.getAppContext(), 50.6f),false);
            }
            BeanCache.putUser(userId, bean);
        }


    }
