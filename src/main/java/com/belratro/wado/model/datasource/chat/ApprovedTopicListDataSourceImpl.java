/*
 * Keeps a local table of new-approval records, each holding a biu id, a topic image, the approving
 * user and a time, and serves it page by page. syncApprovedTopics fetches records newer than a
 * timestamp and writes them to the database in a background AsyncTask. It then either tells a
 * visible list fragment to refresh or adds to a per-user unread counter in shared preferences.
 * loadApprovedTopicPage reads one page back, builds a CollectorBean tree per row, prefers cached
 * user details and writes any newer name or avatar back to the row. Results and refresh signals
 * travel over the main event bus.
 */
package com.belratro.wado.model.datasource.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.ApprovedTopicList;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.Bus.event.RefreshTopicApprovedListEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewApproved;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.datasource.manager.ApplyVipDataSourceImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CollectorBean;
import com.belratro.wado.model.models.CollectorListBean;
import com.belratro.wado.model.models.TopicBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetNewCollectorService;
import com.belratro.wado.ui.chat.ApprovedTopicListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApprovedTopicListDataSourceImpl implements ApprovedTopicListDataSource {
    final static String logTag = ApplyVipDataSourceImpl.class.getSimpleName();
    @Override
    public void loadApprovedTopicPage(final long userId, final int page, final int pageSize) {
        // doInBackground runs the database work off the main thread. onPostExecute then posts the
        // result on the main thread, where AsyncTask delivers it.
        AsyncTask<Void, Void, List<CollectorBean>> task = new AsyncTask<Void, Void, List<CollectorBean>>() {
            @Override
            protected List<CollectorBean> doInBackground(Void ... params) {
                return loadApprovedFromDb(params);
            }

            @Override
            protected void onPostExecute(List<CollectorBean> newApprovedList) {
                deliverApprovedList(newApprovedList);
            }

            private List<CollectorBean> loadApprovedFromDb(Void... params){
                List<CollectorBean> result;
                try {
                    // page and pageSize go straight to the DAO. The loop below walks the returned
                    // rows from last to first, so result holds them in reverse of the DAO's order.
                    List<NewApproved> lists = DbService.getInstance(WadoApplication.context).getNewApprovedByPage(page, pageSize, userId);
                    result = new ArrayList<>();
                    if (lists != null) {
                        for (int i = lists.size() -1; i >= 0; i--) {
                            NewApproved t = (NewApproved) lists.get(i);
                            // Only the fields stored in the row are filled: add time, biu id,
                            // topic image, and the approving user's id, name and avatar. Every
                            // other field on these beans stays at its default.
                            CollectorBean newApproved = new CollectorBean();
                            newApproved.setAddTime(t.getTime());
                            BiuBean biuBean = new BiuBean();
                            biuBean.setBiuId(t.getBiuId());
                            TopicBean topic = new TopicBean();
                            topic.setImageUrl(t.getImageUri());
                            biuBean.setTopic(topic);
                            UserBean user = new UserBean();
                            user.setUserInfoId(t.getApprovedUserInfoId());
                            user.setUserName(t.getUserName());
                            user.setAvatarUrl(t.getAvatar());
                            newApproved.setBiu(biuBean);
                            // A cached user, when present, replaces the one built from the row, so
                            // the list shows the cache's name and avatar. TextUtils.equals treats
                            // two nulls as equal. If either field differs, the row is updated and
                            // saved so later reads agree with the cache. Example: a row named "a"
                            // with a cached name "b" yields a bean showing "b" and a row rewritten
                            // to "b".
                            UserBean cachedUserBean = BeanCacheHelper.getUser(user.getUserInfoId());
                            if (cachedUserBean != null ) {
                                newApproved.setUser(cachedUserBean);
                                if (!TextUtils.equals(user.getUserName(), cachedUserBean.getUserName()) || !TextUtils.equals(user.getAvatarUrl(), cachedUserBean.getAvatarUrl())) {
                                    t.setUserName(cachedUserBean.getUserName());
                                    t.setAvatar(cachedUserBean.getAvatarUrl());
                                    DbService.getInstance(WadoApplication.context).saveNewApproved(t);
                                }
                            } else {
                                newApproved.setUser(user);
                            }
                            result.add(newApproved);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the read, the mapping or a save discards the partial list and
                    // returns null, which deliverApprovedList reports as an error.
                    WDLog.error(logTag, "", e);
                    result = null;
                }
                return result;
            }

            private void deliverApprovedList(List<CollectorBean> list) {
                if (list == null) {
                    // pageSize travels with the event in both cases. On failure the list is null
                    // and the exception is set; on success the list is set and the exception is
                    // null.
                    BusProvider.getMainBus().post(new ApprovedTopicList(null, pageSize,
                            new Exception("load approvedTopic info from db fail.")));
                } else {
                    BusProvider.getMainBus().post(new ApprovedTopicList(list, pageSize, null));
                }
            }
        };
        task.execute();
    }

    @Override
    public void syncApprovedTopics(final long userId, String timestamp) {
        // The attribute lists name the user, biu and topic fields to return, matching what
        // saveApprovedInBackground copies into the table.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("userAttrs", "userInfoId,avatarUrl,userName");
        params.put("biuAttrs", "biuId");
        params.put("topicAttrs", "imageUrl");

        final GetNewCollectorService service = RestHelper
                .createService(GetNewCollectorService.class);

        service.get(params, new Callback<CollectorListBean>() {
            @Override
            public void success(final CollectorListBean collectorList, Response response) {
                // A null or empty response does nothing: no rows are written, no counter changes
                // and no event is posted.
                if (collectorList != null && collectorList.getList() != null && collectorList.getList().size() != 0) {
                    AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
                        @Override
                        protected Integer doInBackground(Void... params) {
                            return saveApprovedInBackground(params);
                        }

                        @Override
                        protected void onPostExecute(Integer result) {
                            dispatchSaveResult(result);
                        }

                        private void dispatchSaveResult(Integer result) {
                            // If the approved list screen is showing, it is only told to refresh
                            // and the unread counter is left alone. Otherwise, the first sync
                            // while the first-install flag is set resets the counter to 0 and
                            // clears the flag, so that batch is never counted as unread. Later
                            // syncs add the response size: 3 stored plus 5 new items gives 8,
                            // followed by PauseEvent and ConversationRefreshEvent(1).
                            if (ApprovedTopicListFragment.isShowing) {
                                BusProvider.getMainBus().post(new RefreshTopicApprovedListEvent());
                            } else if (WadoSharePreferencesHelper.getInstance(WadoApplication.context).getIsFirstInstallNewApprovedUnreadNum(userId)) {
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setNewApprovedUnreadNumber(userId, 0);
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setIsFirstInstallNewApprovedUnreadNum(false, userId);
                            } else {
                                int numberNew = WadoSharePreferencesHelper.getInstance(WadoApplication.context).getNewApprovedUnreadNumber(userId) + collectorList.getList().size();
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context).setNewApprovedUnreadNumber(userId, numberNew);
                                BusProvider.getMainBus().post(new PauseEvent());
                                BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                            }
                        }

                        private int saveApprovedInBackground(Void ... params) {
                            // Walks the response from last to first and skips entries without a
                            // biu, topic or user. Even so, the count returned and the unread
                            // increment both use the full list size.
                            for (int i = collectorList.getList().size() -1 ; i >= 0 ; i--) {
                                CollectorBean collector = collectorList.getList().get(i);
                                if (collector.getBiu() != null && collector.getBiu().getTopic() != null && collector.getUser() != null) {
                                    // Each row is tied to the requesting userId as its owner, kept
                                    // separate from the approving user's id.
                                    NewApproved approved = new NewApproved();
                                    approved.setBiuId(collector.getBiu().getBiuId());
                                    approved.setImageUri(collector.getBiu().getTopic().getImageUrl());
                                    approved.setTime(collector.getAddTime());
                                    approved.setUserName(collector.getUser().getUserName());
                                    approved.setApprovedUserInfoId(collector.getUser().getUserInfoId());
                                    approved.setAvatar(collector.getUser().getAvatarUrl());
                                    approved.setUserInfoId(userId);
                                    WDLog.info(logTag, "save newApproved[biuId:" + collector.getBiu().getBiuId() +
                                            ", imageUri:" + collector.getBiu().getTopic().getImageUrl() +
                                            ", time:" + collector.getAddTime() +
                                            ",userName:" + collector.getUser().getUserName() +
                                            ", approvedUserInfoId:" + collector.getUser().getUserInfoId() +
                                            ", avatar:" + collector.getUser().getAvatarUrl() +
                                            "] to db");
                                    // The save-or-update call takes the biu id, the owner id and
                                    // the approving user id as separate arguments alongside the
                                    // row.
                                    DbService.getInstance(WadoApplication.context).saveOrUpdateNewApproved(approved,
                                            approved.getBiuId(), approved.getUserInfoId(), approved.getApprovedUserInfoId());
                                }
                            }
                            return collectorList.getList().size();
                        }
                    };
                    task.execute();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; no event is posted and the counter is
                // unchanged.
                WDLog.error(logTag, "load newApproved info to db fail.", error);
            }
        });
    }
}
