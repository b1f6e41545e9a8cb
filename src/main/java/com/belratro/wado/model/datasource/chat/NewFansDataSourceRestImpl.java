/*
 * Handles new followers of a user in the same way the approved-topic source handles approvals.
 * syncNewFans fetches followers newer than a timestamp and stores each as a NewFollower row in a
 * background AsyncTask. It then refreshes a visible new-fans fragment or bumps a per-user unread
 * counter in shared preferences. loadNewFansPage reads a page of rows back into UserBeans,
 * preferring cached users and writing differing cached profile fields back to the row. Pages and
 * refresh signals go out on the main event bus.
 */
package com.belratro.wado.model.datasource.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.NewFans;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.Bus.event.RefreshNewFansListEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewFollower;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetNewFollowerService;
import com.belratro.wado.ui.chat.NewFansFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewFansDataSourceRestImpl implements NewFansDataSource {
    final static String logTag = NewFansDataSourceRestImpl.class.getSimpleName();
    @Override
    public void loadNewFansPage(final long userId, final int page, final int pageSize) {
        AsyncTask<Void, Void, List<UserBean>> task = new AsyncTask<Void, Void, List<UserBean>>() {
            @Override
            protected List<UserBean> doInBackground(Void ... params) {
                return loadNewFansFromDb(params);
            }

            @Override
            protected void onPostExecute(List<UserBean> newFansList) {
                deliverNewFans(newFansList);
            }

            private List<UserBean> loadNewFansFromDb(Void... params){
                // Rows are walked from last to first, so the returned list is in reverse of the
                // DAO's page order.
                List<NewFollower> lists = DbService.getInstance(WadoApplication.context).getNewFollowerByPage(page, pageSize, userId);
                List<UserBean> result = new ArrayList<>();
                if (lists != null) {
                    for (int i = lists.size() -1 ; i >= 0 ; i--) {
                        NewFollower t = lists.get(i);
                        // The bean built from the row carries id, name, avatar, follow time,
                        // following flag, gender and vip.
                        UserBean user = new UserBean();
                        user.setUserInfoId(t.getFollowUserInfoId());
                        user.setUserName(t.getUserName());
                        user.setAvatarUrl(t.getAvatar());
                        user.setFollowTime(t.getFollowTime());
                        user.setIsFollowing(t.getIsFollowing());
                        user.setGender(t.getGender());
                        user.setVip(t.getVip());
                        // When the user is cached, the cached bean itself goes into the list after
                        // its follow time is overwritten with this row's value, so the shared
                        // cached object is changed.
                        UserBean cachedUserBean = BeanCacheHelper.getUser(user.getUserInfoId());
                        if (cachedUserBean != null ) {
                            cachedUserBean.setFollowTime(user.getFollowTime());
                            result.add(cachedUserBean);
                            // Any difference in name, avatar, following flag, gender or vip copies
                            // those five cached values into the row and saves it, so the table
                            // follows the cache. Names and avatars are compared with
                            // TextUtils.equals, the other three with !=.
                            if (!TextUtils.equals(cachedUserBean.getUserName(), user.getUserName()) || !TextUtils.equals(cachedUserBean.getAvatarUrl(), user.getAvatarUrl())
                                    || cachedUserBean.getIsFollowing() != user.getIsFollowing() || cachedUserBean.getGender() != user.getGender()
                                    || cachedUserBean.getVip() != user.getVip()) {
                                t.setUserName(cachedUserBean.getUserName());
                                t.setAvatar(cachedUserBean.getAvatarUrl());
                                t.setIsFollowing(cachedUserBean.getIsFollowing());
                                t.setGender(cachedUserBean.getGender());
                                t.setVip(cachedUserBean.getVip());
                                DbService.getInstance(WadoApplication.context).saveNewFollower(t);
                            }
                        } else {
                            result.add(user);
                        }
                    }
                }
                return result;
            }

            private void deliverNewFans(List<UserBean> list) {
                if (list == null) {
                    // Both branches pass pageSize. The error branch posts a null list with an
                    // exception; the success branch posts the list with no exception.
                    BusProvider.getMainBus().post(new NewFans(null, pageSize,
                            new Exception("load new fans info from db fail")));
                } else {
                    BusProvider.getMainBus().post(new NewFans(list, pageSize, null));
                }
            }
        };
        task.execute();
    }

    @Override
    public void syncNewFans(final long userId, String timestamp) {
        final GetNewFollowerService service = RestHelper
                .createService(GetNewFollowerService.class);

        // The first argument names the user fields requested, matching those copied into
        // NewFollower below.
        service.get("userInfoId,userName,avatarUrl,isFollowing,gender,vip", timestamp, new Callback<List<UserBean>>() {
            @Override
            public void success(final List<UserBean> newfansList, Response response) {
                // Null or empty responses do nothing: no rows, no counter change, no event.
                if (newfansList != null && newfansList.size() != 0) {
                    AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
                        @Override
                        protected Integer doInBackground(Void... params) {
                            return saveNewFansInBackground(params);
                        }

                        @Override
                        protected void onPostExecute(Integer result) {
                            dispatchSaveResult(result);
                        }

                        private void dispatchSaveResult(Integer result) {
                            // A visible fragment only gets a refresh event. On the first sync
                            // while the first-install flag is set, the counter becomes 0 and the
                            // flag is cleared. Otherwise the counter gains the response size: 2
                            // stored plus 4 new followers gives 6, then PauseEvent and
                            // ConversationRefreshEvent(1) are posted.
                            if (NewFansFragment.isFragmentShown) {
                                BusProvider.getMainBus().post(new RefreshNewFansListEvent());
                            } else if (WadoSharePreferencesHelper.getInstance(WadoApplication.context).getIsFirstInstallNewFansUnreadNum(userId)) {
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setNewFansUnreadNumber(userId, 0);
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setIsFirstInstallNewFansUnreadNum(false, userId);
                            } else {
                                int numberNew = WadoSharePreferencesHelper.getInstance(WadoApplication.context).getNewFansUnreadNumber(userId) + newfansList.size();
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setNewFansUnreadNumber(userId, numberNew);
                                BusProvider.getMainBus().post(new PauseEvent());
                                BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                            }
                        }


                        private int saveNewFansInBackground(Void ... params) {
                            // Walks from last to first and skips null entries, but still returns
                            // the full list size, which is also what the unread counter adds.
                            for (int i = newfansList.size() - 1; i >= 0 ; i--) {
                                UserBean newfans = newfansList.get(i);
                                if (newfans != null) {
                                    NewFollower t = new NewFollower();
                                    t.setFollowUserInfoId(newfans.getUserInfoId());
                                    // The requesting userId becomes the row's owner; the
                                    // follower's own id goes in followUserInfoId.
                                    t.setUserInfoId(userId);
                                    t.setIsFollowing(newfans.getIsFollowing());
                                    t.setFollowTime(newfans.getFollowTime());
                                    t.setUserName(newfans.getUserName());
                                    t.setAvatar(newfans.getAvatarUrl());
                                    t.setGender(newfans.getGender());
                                    t.setVip(newfans.getVip());
                                    WDLog.info(logTag, "load new fans info[userInfoId:" + newfans.getUserInfoId() +
                                            ", userName:" + newfans.getUserName() +
                                            ", avatar:" + newfans.getAvatarUrl() +
                                            ", isFollow:" + newfans.getIsFollowing() +
                                            ", time:" + newfans.getFollowTime() +
                                            ", gender:" + newfans.getGender() +
                                            ", vip:" + newfans.getVip() +
                                            "] to db");
                                    // The save-or-update call gets the follower id and the owner
                                    // id as separate arguments alongside the row.
                                    DbService.getInstance(WadoApplication.context).saveOrUpdataNewFollower(t, t.getFollowUserInfoId(), t.getUserInfoId());
                                }
                            }
                            return newfansList.size();
                        }
                    };
                    task.execute();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only logged: no event is posted and the counter is unchanged.
                WDLog.error(logTag, "get new fans info fail.", error);
            }
        });
    }
}
