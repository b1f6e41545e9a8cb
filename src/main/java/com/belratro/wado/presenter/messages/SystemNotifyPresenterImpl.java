/*
 * Loads system-notice pages through a SystemNotifyLoader and shows the SystemNotifyListEvent
 * replies posted on the Otto main bus. Each request records its offset in currentCount, and a
 * reply is only shown when its resultCode matches, which discards replies to superseded requests.
 * The constructor registers on the bus, and detach unregisters and drops the view.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.SystemNotifyListEvent;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.approved.SystemNotifyLoader;
import com.belratro.wado.model.approved.SystemNotifySource;
import com.belratro.wado.listener.message.SystemNotifyView;
import com.squareup.otto.Subscribe;

public class SystemNotifyPresenterImpl implements SystemNotifyPresenter {
    private int pageSize = 10;
    private int currentCount;

    private SystemNotifyView view;
    private SystemNotifySource model;

    public SystemNotifyPresenterImpl(SystemNotifyView view) {
        setView(view);
        model = new SystemNotifyLoader();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * oldCount 0 clears state, and -1 is replaced by the system-message count from the local
     * database. A count at or below zero resets the overlay. A positive count fetches the newest
     * page of at most 10 ending there: 30 gives offset 20 and limit 10, while 9 gives offset 0 and
     * limit 9.
     */
    @Override
    public void loadPage(int oldCount) {
        if(oldCount == 0) {
            view.hideLoading();
            view.clearState();
        } else {
            if (oldCount == -1) {
                oldCount = (int) DbService.getInstance(WadoApplication.getInstance()).getSystemMessageCount(UserSession.getUserInfo().getUserInfoId());
            }

            if (oldCount <= 0) {
                view.hideLoading();
                view.initOverlayParams();
            } else {
                int limit = pageSize;
                int offset = oldCount - pageSize;
                if (offset < 0) {
                    limit = pageSize + offset;
                }
                offset = offset < 0 ? 0 : offset;
                currentCount = offset;
                model.loadSystemNotifyPage(UserSession.getUserInfo().getUserInfoId(), limit, offset);
            }
        }
    }

    public void setView(SystemNotifyView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onSystemNotifyReceive(SystemNotifyListEvent e) {
        // Either outcome hides loading; an exception shows an error toast instead of the notices.
        if(e != null && view != null && view.isActive()) {
            if(e.resultCode == currentCount) {
                if(e.exception == null) {
                    view.hideLoading();
                    view.showNotifies(e.notifies, e.resultCode);
                } else {
                    view.hideLoading();
                    view.showToast(WadoApplication.appContext
                            .getString(R.string.error_get_notice));
                }
            }
        }
    }
}
