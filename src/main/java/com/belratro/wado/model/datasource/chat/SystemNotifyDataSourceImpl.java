/*
 * Moves system notifications between the local database, the server and the main bus; neither
 * method returns data, and results go out as bus events. loadSystemNotifyPage reads one page of
 * stored messages on a background thread, turns them into SystemNotifyBean objects in reverse of
 * the query order, and posts a SystemNotify event with either the list or an error.
 * syncSystemNotify requests messages from the server, passing the time ChatHelper gives for the
 * last system message, and saves what arrives to the database on a background thread. After
 * saving, it either tells the visible list to refresh or adds to the stored unread counter and
 * posts conversation events.
 */
package com.belratro.wado.model.datasource.chat;

import android.os.AsyncTask;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.chat.SystemNotify;
import com.belratro.wado.common.Bus.event.ConversationRefreshEvent;
import com.belratro.wado.common.Bus.event.RefreshSystemMessageListEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.SystemMessage;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.SystemNotifyBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SystemMessageService;
import com.belratro.wado.ui.chat.SystemNotifyFragment;
import com.belratro.wado.ui.chat.api.ChatHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SystemNotifyDataSourceImpl implements SystemNotifyDataSource{
    static final String TAG = SystemNotifyDataSourceImpl.class.getSimpleName();

    @Override
    public void loadSystemNotifyPage(final long userId, final int page, final int pageSize) {

        // The database read runs in doInBackground, off the main thread; onPostExecute then runs
        // on the main thread, which is where the bus post happens.
        AsyncTask<Void,Void,List<SystemNotifyBean>> task = new AsyncTask<Void, Void, List<SystemNotifyBean>>() {

            @Override
            protected List<SystemNotifyBean> doInBackground(Void... params) {

                try {
                    List<SystemMessage> systemMessages = DbService.getInstance(WadoApplication.getInstance()).getSystemMessageByPage(page,pageSize, userId);

                    List<SystemNotifyBean> beans = new ArrayList<>();

                    if (systemMessages != null) {
                        WDLog.d(TAG, "list size : " + systemMessages.size());

                        // Walks the rows from last to first, so the beans are in the reverse of
                        // the order the query returned; rows [A, B, C] give beans [C, B, A].
                        for (int i = systemMessages.size() - 1; i >= 0; i--) {
                            SystemMessage message = systemMessages.get(i);

                            WDLog.d(TAG,"message : " + message.getMessage() + ", timestamp : " + message.getTimestamp());

                            SystemNotifyBean bean = new SystemNotifyBean();
                            // The database id of the row becomes the bean's index.
                            bean.setIndex(message.getId());
                            bean.setMessage(message.getMessage());
                            bean.setTimestamp(message.getTimestamp());
                            bean.setAvatar(message.getAvatar());
                            bean.setSenderName(message.getName());

                            beans.add(bean);
                        }
                    } else {
                        WDLog.d(TAG,"system message list is null");
                    }

                    // A null query result or zero rows still counts as success and yields an empty
                    // list; only an exception leads to the null below.
                    return beans;
                }catch (Exception e) {

                }
                // Reached only when the try block throws; null is the signal onPostExecute uses to
                // post the failure form of the event.
                return null;
            }

            @Override
            protected void onPostExecute(List<SystemNotifyBean> result) {
                if (result == null) {
                    WDLog.d(TAG,"system notify beans is null");
                    // Both outcomes carry pageSize; the failure form has a null list and an
                    // exception in place of the beans.
                    BusProvider.getMainBus().post(new SystemNotify(null,pageSize,new Exception("load systemNofity from db fail")));
                }else {
                    BusProvider.getMainBus().post(new SystemNotify(result,pageSize,null));
                }
            }
        };

        task.execute();
    }

    @Override
    public void syncSystemNotify(final long userId, String sessionId) {
        SystemMessageService service = RestHelper.createService(SystemMessageService.class);

        // A raw Callback, so success receives a plain Object and casts it to
        // List<SystemNotifyBean> before handing it on.
        Callback callback = new Callback() {

            public void onNotifyLoaded(
                    final List<SystemNotifyBean> list, Response response) {
                // When the server returns nothing, nothing is saved, no counter changes and no
                // event is posted.
                if (list == null || list.size() == 0) {
                    return;
                }

                AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>(){

                    @Override
                    protected Integer doInBackground(Void... params) {
                        // Saves from the end of the server list toward the start, so the list's
                        // last entry is inserted first.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            SystemNotifyBean bean = list.get(i);
                            // Null entries are skipped but are still counted in list.size(); with
                            // 3 entries of which 1 is null, 2 rows are saved yet 3 is returned and
                            // 3 is added to the unread counter.
                            if (bean != null) {
                                SystemMessage message = new SystemMessage();
                                message.setMessage(bean.getMessage());
                                message.setTimestamp(bean.getTimestamp());
                                // Each saved row is tied to the userId argument, which is also the
                                // key loadSystemNotifyPage filters by.
                                message.setUserInfoId(userId);
                                message.setName(bean.getSenderName());
                                message.setAvatar(bean.getAvatar());

                                WDLog.d(TAG,"save system message to local DB. Message : " + message.getMessage() + ", timestamp :" + message.getTimestamp() + ", userInfoId : " + message.getUserInfoId() + ", name:" + message.getName() + ", avatar:" + message.getAvatar());

                                DbService.getInstance(WadoApplication.getInstance()).saveSystemMessage(message);
                            }
                        }

                        return list.size();
                    }

                    @Override
                    protected void onPostExecute(Integer size) {
                        // With no logged-in user, nothing is posted and the unread counter stays
                        // as it is, although the rows are already saved.
                        if(GlobalUserInfo.getUserInfo() == null){
                            return ;
                        }
                        // Reads a static flag on the fragment; when the list is on screen, the new
                        // rows are shown by a refresh and are not added to the unread count.
                        if ( SystemNotifyFragment.isFragmentShown ) {
                            WDLog.i(TAG,"system ontify fragment is running foreground.");
                            BusProvider.getMainBus().post(new RefreshSystemMessageListEvent());
                        }else {
                            // The first-install flag is kept per userId: the first sync after it
                            // is set stores an unread count of 0 and clears the flag, so that
                            // sync's messages are not counted. Later syncs add list.size(); a
                            // stored count of 2 plus 3 new messages gives 5.
                            if (WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance().getApplicationContext()).getIsFirstInstallSystemUnreadNum(userId)) {
                                // The counter is keyed by the logged-in user's id, while the flag
                                // is keyed by the userId argument.
                                WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance().getApplicationContext()).setSystemMessageUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId(),0);
                                WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance().getApplicationContext()).setIsFirstInstallSystemUnreadNum(false, userId);
                            }else {
                                int currentUnreadNumber = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getSystemMessageUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId());
                                currentUnreadNumber += list.size();
                                WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setSystemMessageUnreadNumber(GlobalUserInfo.getUserInfo().getUserInfoId(), currentUnreadNumber);

                                // Posted only when the count grows outside the first-install case:
                                // PauseEvent first, then ConversationRefreshEvent with 1.
                                BusProvider.getMainBus().post(new PauseEvent());
                                BusProvider.getMainBus().post(new ConversationRefreshEvent(1));
                            }
                        }
                    }
                };

                task.execute();
            }

            @Override
            public void success(Object object,Response response) {
                onNotifyLoaded((List<SystemNotifyBean>)object, response);
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.e(TAG,"get system notify fail.",error);
            }
        };

        // The user id is sent as a string; the reply arrives later in the callback above, which
        // only logs a failure.
        service.get(Long.toString(userId), ChatHelper.getLastSystemMessageTime(), callback);
    }
}
