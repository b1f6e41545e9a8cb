/*
 * Requests collected topics from the data source and renders the MyCollectionsTopic events it
 * posts on the main bus. The collected flag on each event decides whether a further page is
 * appended or the list is replaced. Entries missing a topic or user info are dropped before
 * display. Bus registration starts in the constructor and ends in detach.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyCollectionsTopic;
import com.belratro.wado.model.datasource.manager.MyCollectionsTopicDataSource;
import com.belratro.wado.model.datasource.manager.MyCollectionsTopicDataSourceImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.manager.MyCollectionsTopicView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsTopicPresenterImpl implements MyCollectionsTopicPresenter {

    private MyCollectionsTopicDataSource dataSource;
    private MyCollectionsTopicView view;

    public MyCollectionsTopicPresenterImpl(MyCollectionsTopicView view) {
        attachView(view);
        this.dataSource = new MyCollectionsTopicDataSourceImpl();
    }

    /**
     * Builds a new list holding only non-null entries that have both a topic and user info. The
     * input list is not modified.
     */
    private List<BiuBean> filterValid(List<BiuBean> biuList) {
        List<BiuBean> bius = new ArrayList<BiuBean>();
        for (int i = 0, size = biuList.size(); i < size; i++) {
            BiuBean biuBean = biuList.get(i);
            if (biuBean != null && biuBean.getTopic() != null && biuBean.getUserInfo() != null) {
                bius.add(biuBean);
            }
        }
        return bius;
    }

    @Override public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadCollections(long userId, int page, final boolean collected) {
        dataSource.getCollectionsTopic2(userId, page, collected);
    }

    public void attachView(MyCollectionsTopicView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }


    @Subscribe
    public void getBiusBean(MyCollectionsTopic bius) {
        // Loading is hidden for every event that reaches an active view, including events with
        // neither an error nor data.
        if (view != null && view.isActive()) {
            view.hideLoading();
            if (bius.error != null) {
                view.showError(bius.error.getMessage());
            } else if (bius.biu != null && bius.biu.getBius() != null) {
                // When collected is true the event is a further page: an empty page calls onDetach
                // and a non-empty one is appended. When it is false the list is replaced, even if
                // it is empty.
                if (bius.collected) {
                    if (bius.biu.getBius().size() == 0) {
                        view.onDetach();
                    } else if (bius.biu.getBius().size() > 0){
                        view.showMoreCollectedTopics(filterValid(bius.biu.getBius()));
                    }
                } else {
                    view.showCollectedTopics(filterValid(bius.biu.getBius()));
                }
            }
        } else {
            if (view != null) {
                view.showCollectedEmpty();
            }
        }
    }
}
