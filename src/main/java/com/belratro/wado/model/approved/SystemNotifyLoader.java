package com.belratro.wado.model.approved;

import android.os.AsyncTask;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.SystemNotifyListEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.SystemMessage;
import com.belratro.wado.model.models.SystemNotifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知：按页从本地库读取（由ChatHelper从服务器同步到本地库）
 */
public class SystemNotifyLoader implements SystemNotifySource {

    static final String TAG = SystemNotifyLoader.class.getSimpleName();

    @Override
    public void loadSystemNotifyPage(final long userId, final int page, final int pageSize) {
        new AsyncTask<Void, Void, List<SystemNotifyBean>>() {
            @Override
            protected List<SystemNotifyBean> doInBackground(Void... params) {
                List<SystemNotifyBean> notifies = null;
                try {
                    List<SystemMessage> messages = DbService.getInstance(WadoApplication.context)
                            .getSystemMessageByPage(page, pageSize, userId);
                    notifies = new ArrayList<>();
                    if (messages != null) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            SystemMessage message = messages.get(i);
                            SystemNotifyBean notify = new SystemNotifyBean();
                            notify.setIndex(message.getId());
                            notify.setMessage(message.getMessage());
                            notify.setTimestamp(message.getTimestamp());
                            notify.setAvatar(message.getAvatar());
                            notify.setSenderName(message.getName());
                            notifies.add(notify);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.warn(TAG, "", e);
                    notifies = null;
                }
                return notifies;
            }

            @Override
            protected void onPostExecute(List<SystemNotifyBean> list) {
                if (list == null) {
                    BusProvider.getMainBus().post(
                            new SystemNotifyListEvent(null, pageSize, new Exception("load system notify from db fail.")));
                } else {
                    BusProvider.getMainBus().post(new SystemNotifyListEvent(list, pageSize, null));
                }
            }
        }.execute();
    }
}
