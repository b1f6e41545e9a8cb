/*
 * Passes page requests to a MyTopicDataSource and shows the MyTopic events posted on the main bus
 * in a MyTopicView. The handler filters invalid entries out of the event's list in place. It then
 * uses the event's count to choose between replacing and appending. No page is remembered, so
 * every event reaching an active view is rendered.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyTopic;
import com.belratro.wado.model.datasource.manager.MyTopicDataSource;
import com.belratro.wado.model.datasource.manager.MyTopicDataSourceRestImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.manager.MyTopicView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MyTopicPresenterImpl implements MyTopicPresenter {
    private MyTopicView view;
    private MyTopicDataSource dataSource;

    public MyTopicPresenterImpl(MyTopicView view) {
        attachView(view);
        this.dataSource = new MyTopicDataSourceRestImpl();
    }

    /**
     * Drops null entries, entries with non-positive ids and entries lacking a topic or user info,
     * changing and returning the same list. The index stays put after a removal because later
     * items shift down.
     */
    private List<BiuBean> filterValidTopics(List<BiuBean> biuList) {
        if (biuList != null) {
            int i = 0;
            while (i < biuList.size()) {
                BiuBean biuBean = biuList.get(i);
                if (biuBean != null && biuBean.getBiuId() > 0 && biuBean.getTopic() != null && biuBean.getUserInfo() != null) {
                    i++;
                    continue;
                }
                biuList.remove(i);
            }
        }
        return biuList;
    }

    @Override public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadTopics(long userId, int page) {
        dataSource.loadTopics(userId, page);
    }

    public void attachView(MyTopicView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onReceiveMyTopic(MyTopic topic) {
        if (topic != null && view != null && view.isActive()) {
            view.hideLoading();

            if (topic.error != null) {
                view.showError(topic.error.getMessage());
            } else {

                // Only type 1 events are rendered. A null list, or one emptied by filtering, calls
                // onDetach.
                if (topic.type == 1) {
                    if (topic.bius == null) {
                        view.onDetach();
                    } else {
                        List<BiuBean> biuBeans = filterValidTopics(topic.bius);
                        if (biuBeans == null || biuBeans.size() == 0) {
                            view.onDetach();
                        } else if (topic.count <= 0){
                            view.showMyTopics(filterValidTopics(topic.bius));
                        } else {
                            view.showMoreMyTopics(biuBeans);
                        }
                    }
                }
            }
        } else {
            // Reached when the event is null or the view is missing or inactive, and skipped when
            // no view is attached.
            if (view != null) {
                view.showMyTopicEmpty();
            }
        }
    }
}
