package com.belratro.wado.model.approved;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.CollectorListEvent;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.ExitEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.contacts.ApplicationApiImpl;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewApproved;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CollectorBean;
import com.belratro.wado.model.models.CollectorListBean;
import com.belratro.wado.model.models.TopicBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetNewCollectorService;
import com.belratro.wado.ui.chat.ApprovedTopicListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApprovedTopicRepository implements ApprovedTopicSource {

    static final String TAG = ApplicationApiImpl.class.getSimpleName();

    @Override
    public void loadApprovedPage(final long userId, final int page, final int pageSize) {
        new AsyncTask<Void, Void, List<CollectorBean>>() {
            @Override
            protected List<CollectorBean> doInBackground(Void... params) {
                List<CollectorBean> collectors = null;
                try {
                    List<NewApproved> newApproveds = DbService.getInstance(WadoApplication.context)
                            .getNewApprovedByPage(page, pageSize, userId);
                    collectors = new ArrayList<>();
                    if (newApproveds != null) {
                        for (int i = newApproveds.size() - 1; i >= 0; i--) {
                            NewApproved newApproved = newApproveds.get(i);
                            CollectorBean collector = new CollectorBean();
                            collector.setAddTime(newApproved.getTime());
                            BiuBean biu = new BiuBean();
                            biu.setBiuId(newApproved.getBiuId());
                            TopicBean topic = new TopicBean();
                            topic.setImageUrl(newApproved.getImageUri());
                            biu.setTopic(topic);
                            UserBean userR = new UserBean();
                            userR.setUserInfoId(newApproved.getApprovedUserInfoId());
                            userR.setUserName(newApproved.getUserName());
                            userR.setAvatarUrl(newApproved.getAvatar());
                            collector.setBiu(biu);
                            UserBean cache = BeanCache.getUser(userR.getUserInfoId());
                            if (cache != null) {
                                collector.setUser(cache);
                                if (!(TextUtils.equals(userR.getUserName(), cache.getUserName())
                                        && TextUtils.equals(userR.getAvatarUrl(), cache.getAvatarUrl()))) {
                                    newApproved.setUserName(cache.getUserName());
                                    newApproved.setAvatar(cache.getAvatarUrl());
                                    DbService.getInstance(WadoApplication.context)
                                            .saveNewApproved(newApproved);
                                }
                            } else {
                                collector.setUser(userR);
                            }
                            collectors.add(collector);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.warn(TAG, "", e);
                    collectors = null;
                }
                return collectors;
            }

            @Override
            protected void onPostExecute(List<CollectorBean> list) {
                if (list == null) {
                    BusProvider.getMainBus().post(
                            new CollectorListEvent(null, pageSize, new Exception("load approvedTopic info from db fail.")));
                } else {
                    BusProvider.getMainBus().post(
                            new CollectorListEvent(list, pageSize, null));
                }

            }
        }.execute();
    }

    @Override
    public void syncApprovedTopics(final long userId, String time) {
        Map<String, String> filter = new HashMap<>();
        filter.put("timestamp", time);
        filter.put("userAttrs", "userInfoId,avatarUrl,userName");
        filter.put("biuAttrs", "biuId");
        filter.put("topicAttrs", "imageUrl");
        RestServiceFactory.createService(GetNewCollectorService.class)
                .get(filter, new Callback<CollectorListBean>() {
                    @Override
                    public void success(final CollectorListBean collectorList, Response response) {
                        if (collectorList != null && collectorList.getList() != null && collectorList.getList().size() != 0) {
                            new AsyncTask<Void, Void, Integer>() {
                                @Override
                                protected Integer doInBackground(Void... params) {
                                    for (int i = collectorList.getList().size() - 1; i >= 0; i--) {
                                        CollectorBean collectorBean = collectorList.getList().get(i);
                                        if (collectorBean.getBiu() != null && collectorBean.getBiu().getTopic() != null && collectorBean.getUser() != null) {
                                            NewApproved newApproved = new NewApproved();
                                            newApproved.setBiuId(collectorBean.getBiu().getBiuId());
                                            newApproved.setImageUri(collectorBean.getBiu().getTopic().getImageUrl());
                                            newApproved.setTime(collectorBean.getAddTime());
                                            newApproved.setUserName(collectorBean.getUser().getUserName());
                                            newApproved.setApprovedUserInfoId(collectorBean.getUser().getUserInfoId());
                                            newApproved.setAvatar(collectorBean.getUser().getAvatarUrl());
                                            newApproved.setUserInfoId(userId);
                                            AppLogger.info(TAG, "save newApproved[biuId:"
                                                    + collectorBean.getBiu().getBiuId()
                                                    + ", imageUri:" + collectorBean.getBiu().getTopic().getImageUrl()
                                                    + ", time:" + collectorBean.getAddTime()
                                                    + ",userName:" + collectorBean.getUser().getUserName()
                                                    + ", approvedUserInfoId:" + collectorBean.getUser().getUserInfoId()
                                                    + ", avatar:" + collectorBean.getUser().getAvatarUrl() + "]"
                                                    + " to db");
                                            DbService.getInstance(WadoApplication.context)
                                                    .saveOrUpdateNewApproved(newApproved, newApproved.getBiuId(), newApproved.getUserInfoId(), newApproved.getApprovedUserInfoId());
                                        }
                                    }
                                    return collectorList.getList().size();
                                }

                                @Override
                                protected void onPostExecute(Integer integer) {
                                    if (ApprovedTopicListFragment.isShowing) {
                                        BusProvider.getMainBus().post(new ExitEvent());
                                    } else {
                                        if (WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                                .getIsFirstInstallNewApprovedUnreadNum(userId)) {
                                            WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                                    .setNewApprovedUnreadNumber(userId, 0);
                                            WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                                    .setIsFirstInstallNewApprovedUnreadNum(false, userId);
                                        } else {
                                            int tempCount = WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                                    .getNewApprovedUnreadNumber(userId);
                                            tempCount += collectorList.getList().size();
                                            WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                                    .setNewApprovedUnreadNumber(userId, tempCount);
                                            BusProvider.getMainBus().post(new PauseEvent());
                                            BusProvider.getMainBus().post(new CountChangedEvent(1));
                                        }
                                    }
                                }

                            }.execute();
                        } else {
                            if (WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                    .getIsFirstInstallNewApprovedUnreadNum(userId)) {
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                        .setNewApprovedUnreadNumber(userId, 0);
                                WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                                        .setIsFirstInstallNewApprovedUnreadNum(false, userId);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppLogger.warn(TAG, "load newApproved info to db fail.", error);
                    }
                });
    }
}
