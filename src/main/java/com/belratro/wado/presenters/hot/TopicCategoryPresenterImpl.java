/*
 * Runs a topic category screen: it loads category details and the category's topic list through a
 * REST data source, handles TopicCategory and SquareRecommendData events from the main bus, and
 * waits for the image size of each image topic before showing the list. loadingId guards against
 * overlapping loads: loadTopicCategory returns early while it is 0 or more, and it goes back to -1
 * once topics are shown, when the list is empty, on a non-category error, or when the view becomes
 * inactive while sizes are loading. The page and categoryTag set by either load call are used to
 * drop results meant for other requests.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.TopicCategory;
import com.belratro.wado.common.Bus.data.square.SquareRecommendData;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.model.datasource.hot.TopicCategoryDataSource;
import com.belratro.wado.model.datasource.hot.TopicCategoryDataSourceRestImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.views.hot.TopicCategoryView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategoryPresenterImpl implements TopicImageSizeCallback,
        TopicCategoryPresenter {
    private static final String logTag = TopicCategoryPresenterImpl.class.getSimpleName();

    private TopicCategoryView view;
    private TopicCategoryDataSource dataSource;
    private List<BiuBean> biuList;
    private int page;
    /**
     * -1 means no topic list is loading; any other value is the id of the load in progress, and it
     * is passed back to the view with the topics.
     */
    private long loadingId = -1;
    private String date;
    private String categoryTag;
    /**
     * Image sizes keyed by biu id; they build up across loads and the whole map is handed to the
     * view.
     */
    private Map<Long, TopicImageSizeBean> imageSizes;
    /**
     * Biu ids whose image size has been requested but has not yet arrived.
     */
    private List<Long> pendingBiuIds;

    public TopicCategoryPresenterImpl(TopicCategoryView view) {
        attachView(view);
        dataSource = new TopicCategoryDataSourceRestImpl();
        imageSizes = new HashMap<>();
        pendingBiuIds = new ArrayList<>();
    }

    /**
     * Removes, in place, entries that are null, have a biu id of 0 or below, have no topic, or
     * have a state other than 1. The index only advances past kept entries.
     */
    private List<BiuBean> filterBius(List<BiuBean> bius) {
        if (bius == null) {
            return null;
        }
        int i = 0;
        while (i < bius.size()) {
            if (bius.get(i) == null || bius.get(i).getBiuId() <= 0
                    || bius.get(i).getTopic() == null
                    || bius.get(i).getState() != 1L) {
                bius.remove(i);
            }
            else {
                ++i;
            }
        }
        return bius;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadTopic(long biuId) {
        // Loads nothing; it only asks the view to remove the topic with this biu id.
        view.removeTopic(biuId);
    }

    @Override
    public void loadTopicCategory(long id, int type, String sortBy, String sortOrder, String filterType, String tag, int page) {
        // A second call made while a load is in progress is ignored rather than queued.
        if (loadingId >= 0) {
            return;
        }
        loadingId = id;
        // The date is refreshed when id, not page, is 0.
        if (id == 0) {
            date = DateUtils.getCurrentDate();
        }


        this.page = page;
        this.categoryTag = tag;
        dataSource.loadTopicCategory(id, 20, type,
                sortBy, sortOrder, filterType, date, tag, page);
    }

    @Override
    public void approveBiu(long biuId, int type, boolean approve) {
        // Both calls pass logTag, and onOperateBiuReceived only handles replies whose cursor
        // equals logTag.
        if (approve) {
            dataSource.loadTopicsByCategory(biuId, type, logTag);
        }
        else {
            dataSource.loadTopicsPage(biuId, type, logTag);
        }
    }

    @Override
    public void loadCategory(String title, int index) {
        // Sets page and categoryTag so that the category result passes the filters in
        // onTopicCategoryReceived; loadingId is left unchanged.
        this.page = index;
        this.categoryTag = title;
        dataSource.loadTopicCategoryByCity(title, index);
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> map, boolean isSuccess) {
        if (view == null) {
            return;
        }

        // When the view is inactive, the remaining waits are dropped and the loading guard is
        // freed, so a later load can start.
        if (!view.isActive()) {
            pendingBiuIds.clear();
            loadingId = -1;
            return;
        }
        imageSizes.putAll(map);
        pendingBiuIds.remove(map.keySet().iterator().next());
        // show the topics once every image size has arrived
        if (pendingBiuIds.size() == 0) {
            view.showTopics(biuList, imageSizes, loadingId);
            loadingId = -1;
        }
    }

    @Override
    public void updateApproveState(long biuId, int type, boolean approve) {
        // Only updates the followed flag in the view; no request is sent.
        view.setFollowed(biuId, approve);
    }

    public void attachView(TopicCategoryView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onOperateBiuReceived(SquareRecommendData result) {
        if (result == null) {
            return;
        }

        if (view == null || !view.isActive()) {
            return;
        }
        // cursor must be non-null here; any reply tagged with another cursor is ignored.
        if (!result.cursor.equals(logTag)) {
            return;
        }

        if (result.error != null) {
            view.showError(result.error.getMessage());
        } else {
            if (result.title != null) {
                // "approve" results show the count and "cancel_approve" results update it; any
                // other title does nothing.
                if (result.title.equals("approve")) {
                    view.showTopicCount(result.count, result.timestamp);
                } else if (result.title.equals("cancel_approve")) {
                    view.updateTopicCount(result.count, result.timestamp);
                }
            }
        }
    }

    @Subscribe
    public void onTopicCategoryReceived(TopicCategory result) {
        if (result == null) {
            return;
        }

        if (view == null || !view.isActive()) {
            // While the view is inactive, a topic-list result (kind 3) still shows the empty
            // state.
            if (view != null && result.kind == 3) {
                view.showTopicEmpty();
            }
            return;
        }

        // A positive index that does not match the stored page marks the result as stale; for a
        // topic list, the empty state is shown instead.
        if (result.index > 0 && result.index != page) {
            if (result.kind == 3) {
                view.showTopicEmpty();
            }
            return;
        }

        // results for another category are dropped
        if (result.title != null && (result.title.equals("") ||
                !result.title.equals(categoryTag))) {
            if (result.kind == 3) {
                view.showTopicEmpty();
            }
            return;
        }

        if (result.error == null) {
            // Kind 2 carries category details and kind 3 carries the topic list; any other kind
            // without an error is ignored.
            if (result.kind == 2) {
                view.hideLoading();
                view.showCategory(result.category);
            }
            else if (result.kind == 3) {
                biuList = filterBius(result.biuList);
                if (biuList == null || biuList.size() == 0) {
                    loadingId = -1;
                    view.onDetach();
                    return;
                }
                // Every topic with an image URL is recorded as pending before any size request is
                // made, so an early callback cannot find the list empty too soon.
                for (BiuBean biu : biuList) {
                    if (biu != null && biu.getTopic() != null && biu.getTopic().getImageUrl() != null) {
                        pendingBiuIds.add(biu.getBiuId());
                    }
                }

                // When no topic has an image, the list is shown at once with the sizes already
                // known.
                if (pendingBiuIds.size() == 0) {
                    view.showTopics(biuList, imageSizes, loadingId);
                    loadingId = -1;
                    return;
                }

                // Each size request reports back to onSizesLoaded through this presenter.
                for (BiuBean biu : biuList) {
                    if (biu.getTopic().getImageUrl() != null) {
                        ConstellationUtils.loadImageSize(biu, false, this);
                    }
                }
            }
        } else {
            if (result.kind == 2) {
                // A failed category lookup shows a null category and leaves loadingId unchanged;
                // any other failure frees the loading guard and shows the error.
                view.showCategory((CategoryBean) null);
            }
            else {
                loadingId = -1;
                view.hideLoading();
                view.showError(result.error.getMessage());
            }

        }
    }

}
