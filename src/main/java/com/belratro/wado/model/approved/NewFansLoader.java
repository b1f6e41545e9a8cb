package com.belratro.wado.model.approved;

import android.os.AsyncTask;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.UserListEvent;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.NoticeEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewFollower;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetNewFollowerService;
import com.belratro.wado.ui.chat.NewFansFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 新粉丝：从服务器同步到本地库，按页从本地库读取
 */
public class NewFansLoader implements ApprovedTopicCallback {

    static final String TAG = NewFansLoader.class.getSimpleName();

    @Override
    public void loadApprovedPage(final long userId, final int page, final int pageSize) {
        new AsyncTask<Void, Void, List<UserBean>>() {
            @Override
            protected List<UserBean> doInBackground(Void... params) {
                List<UserBean> users = null;
                try {
                    List<NewFollower> followers = DbService.getInstance(WadoApplication.context)
                            .getNewFollowerByPage(page, pageSize, userId);
                    users = new ArrayList<>();
                    if (followers != null) {
                        for (int i = followers.size() - 1; i >= 0; i--) {
                            NewFollower follower = followers.get(i);
                            UserBean user = new UserBean();
                            user.setUserInfoId(follower.getFollowUserInfoId());
                            user.setUserName(follower.getUserName());
                            user.setAvatarUrl(follower.getAvatar());
                            user.setFollowTime(follower.getFollowTime());
                            user.setIsFollowing(follower.getIsFollowing());
                            user.setGender(follower.getGender());
                            user.setVip(follower.getVip());
                            UserBean cache = BeanCache.getUser(user.getUserInfoId());
                            if (cache != null) {
                                cache.setFollowTime(user.getFollowTime());
                                users.add(cache);
                            } else {
                                users.add(user);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.warn(TAG, "", e);
                    users = null;
                }
                return users;
            }

            @Override
            protected void onPostExecute(List<UserBean> list) {
                if (list == null) {
                    BusProvider.getMainBus().post(
                            new UserListEvent(null, pageSize, new Exception("load new fans info from db fail.")));
                } else {
                    BusProvider.getMainBus().post(new UserListEvent(list, pageSize, null));
                }
            }
        }.execute();
    }

    @Override
    public void syncApprovedTopics(final long userId, String time) {
        RestServiceFactory.createService(GetNewFollowerService.class)
                .get("userInfoId,userName,avatarUrl,isFollowing,gender,vip", time, new Callback<List<UserBean>>() {
                    @Override
                    public void success(final List<UserBean> fans, Response response) {
                        if (fans == null || fans.size() == 0) {
                            return;
                        }
                        new AsyncTask<Void, Void, Integer>() {
                            @Override
                            protected Integer doInBackground(Void... params) {
                                for (int i = fans.size() - 1; i >= 0; i--) {
                                    UserBean fan = fans.get(i);
                                    if (fan != null) {
                                        NewFollower follower = new NewFollower();
                                        follower.setFollowUserInfoId(fan.getUserInfoId());
                                        follower.setUserInfoId(userId);
                                        follower.setIsFollowing(fan.getIsFollowing());
                                        follower.setFollowTime(fan.getFollowTime());
                                        follower.setUserName(fan.getUserName());
                                        follower.setAvatar(fan.getAvatarUrl());
                                        follower.setGender(fan.getGender());
                                        follower.setVip(fan.getVip());
                                        DbService.getInstance(WadoApplication.context).saveOrUpdataNewFollower(
                                                follower, follower.getFollowUserInfoId(), follower.getUserInfoId());
                                    }
                                }
                                return fans.size();
                            }

                            @Override
                            protected void onPostExecute(Integer count) {
                                WadoSharePreferencesHelper preferences = WadoSharePreferencesHelper.getInstance(WadoApplication.context);
                                if (NewFansFragment.isFragmentShown) {
                                    BusProvider.getMainBus().post(new NoticeEvent());
                                } else if (preferences.getIsFirstInstallNewFansUnreadNum(userId)) {
                                    preferences.setNewFansUnreadNumber(userId, 0);
                                    preferences.setIsFirstInstallNewFansUnreadNum(false, userId);
                                } else {
                                    preferences.setNewFansUnreadNumber(userId, preferences.getNewFansUnreadNumber(userId) + count);
                                    BusProvider.getMainBus().post(new PauseEvent());
                                    BusProvider.getMainBus().post(new CountChangedEvent(1));
                                }
                            }
                        }.execute();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppLogger.warn(TAG, "get new fans info fail.", error);
                    }
                });
    }
}
