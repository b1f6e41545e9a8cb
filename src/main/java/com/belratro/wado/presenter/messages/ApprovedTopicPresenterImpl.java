/*
 * Loads approved-topic pages through an ApprovedTopicRepository and shows the CollectorListEvent
 * replies that arrive on the Otto main bus. loadPage stores the offset it requested, and the
 * handler only accepts an event whose resultCode equals that offset, so a reply to an older
 * request is dropped. The constructor registers on the bus; detach unregisters and drops the view.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.CollectorListEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.approved.ApprovedTopicRepository;
import com.belratro.wado.model.approved.ApprovedTopicSource;
import com.belratro.wado.listener.message.CollectorView;
import com.squareup.otto.Subscribe;

public class ApprovedTopicPresenterImpl implements ApprovedTopicPresenter {
    private final static String logTag = ApprovedTopicPresenterImpl.class.getCanonicalName();

    private int pageSize = 10;
    private int currentCount;

    private CollectorView view;
    private ApprovedTopicSource model;

    public ApprovedTopicPresenterImpl(CollectorView view) {
        setView(view);
        model = new ApprovedTopicRepository();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * oldCount 0 resets the view, and -1 means the count of new approved items is first read from
     * the local database. A positive count loads the last page ending at it: 23 gives offset 13
     * and limit 10, while 4 gives offset -6, so limit 4 and offset 0.
     */
    @Override
    public void loadPage(int oldCount) {
        if(oldCount == 0) {
            view.hideLoading();
            view.clearState();
        } else {
            if (oldCount == -1) {
                oldCount = (int)DbService.getInstance(WadoApplication.getInstance()).getNewApprovedCount(UserSession.getUserInfo().getUserInfoId());
                AppLogger.info(logTag, "new approved count:" + oldCount);
            }
            if (oldCount <= 0) {
                view.hideLoading();
                view.clearList();
            } else {
                int limit = pageSize;
                int offset = oldCount - pageSize;
                if (offset < 0) {
                    limit = pageSize + offset;
                }
                offset = offset < 0 ? 0 : offset;
                currentCount = offset;
                model.loadApprovedPage(UserSession.getUserInfo().getUserInfoId(), limit, offset);
            }
        }
    }

    @Override
    public void openDetail(long id) {
        view.removeCollector(id);
    }

    public void setView(CollectorView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onApprovedTopicReceived(CollectorListEvent e) {
        // An event carrying an exception still hides loading, but shows an error toast instead of
        // the list.
        if(e != null && view != null && view.isActive()) {
            if(e.resultCode == currentCount) {
                if(e.exception == null) {
                    view.hideLoading();
                    view.showCollectors(e.collectors, e.resultCode);
                } else {
                    view.hideLoading();
                    view.showToast(WadoApplication.appContext
                            .getString(R.string.error_get_approved));
                }
            }
        }
    }
}
