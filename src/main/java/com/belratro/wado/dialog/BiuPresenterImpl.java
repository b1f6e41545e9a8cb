/*
 * Drives a TopicView from biu feed data that arrives over the main event bus. Requests go to a
 * BiuFeedLoader, and replies come back as BiuCategoryEvent, which is matched against the stored
 * categoryId and topicName. A page of bius is filtered first. It is then held until the image size
 * has arrived through onSizesLoaded for every entry with a topic image, and only then shown
 * together with the collected sizes. pendingBiuId also works as a busy flag: requestBiu does
 * nothing while it is zero or more, and the show, empty and page-error paths reset it to -1.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.BiuCategoryEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.listener.category.TopicView;
import com.belratro.wado.model.category.BiuFeedLoader;
import com.belratro.wado.model.category.WorkListSource;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiuPresenterImpl implements BiuPresenter, TopicImageSizeCallback {
    private TopicView view;
    private WorkListSource model;
    private static final String TAG = BiuPresenterImpl.class.getSimpleName();
    /**
     * Shared by all pages of one listing and renewed only when a request starts at total 0.
     */
    private String requestId;
    private int categoryId;
    /**
     * Sizes keyed by biu id; entries build up across pages and nothing here removes them.
     */
    private Map<Long, TopicImageSizeBean> imageSizes;
    /**
     * Ids of bius still waiting for their image size; the page is shown when this list empties.
     */
    private List<Long> pendingIds;
    private List<BiuBean> biuList;
    /**
     * Offset of the request in flight, passed to the view with the results; -1 means no request is
     * pending.
     */
    private long pendingBiuId = -1;
    private String topicName;

    public BiuPresenterImpl(TopicView view, int categoryId){
        attachView(view);
        model = new BiuFeedLoader();
        imageSizes = new HashMap<>();
        pendingIds = new ArrayList<>();
    }

    /**
     * Registers on the main bus, so detach must be called to unregister and drop the view.
     */
    public void attachView(TopicView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * Removes in place every entry that is null, has a non-positive id, lacks a topic or has a
     * state other than 1, then returns the same list; null input returns null.
     */
    private List<BiuBean> filterInvalid(List<BiuBean> biuList) {
        if (biuList == null) {
            return null;
        }

        // The index advances only when nothing is removed, because a removal shifts the next entry
        // into slot i.
        for (int i = 0; i < biuList.size();) {
            BiuBean biu = biuList.get(i);
            if (biu == null || biu.getBiuId() <= 0 || biu.getTopic() == null || biu.getState() != 1) {
                biuList.remove(i);
            } else {
                i++;
            }
        }

        return biuList;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadBiuDetail(long topicId) {
        view.showTopicCount(topicId);
    }

    @Override
    public void requestBiu(long total,
                           int limit,
                           String keyword,
                           String userIds,
                           String tagIds,
                           String city,
                           int category) {
        // Ignored while a previous request is still waiting for its result
        if (pendingBiuId < 0) {
            // Any value of 0 or more marks the presenter busy until the results are shown or the
            // request fails.
            pendingBiuId = total;

            // A total of 0 starts a new listing, so a fresh timestamp id is taken; later pages
            // reuse it.
            if (total == 0) {
                requestId = TimeUtils.getTimestamp();
            }

            this.categoryId = category;

            // The city argument becomes topicName, which the event handler compares with the event
            // title.
            this.topicName = city;

            model.loadWorks(total,
                    20,
                    limit,
                    keyword,
                    userIds,
                    tagIds,
                    requestId,
                    topicName,
                    categoryId);
        }
    }

    @Subscribe
    public void onTopicCategoryReceived(BiuCategoryEvent event) {
        // An event passes only when its position is 0 or less or equals categoryId, and its title
        // is null or equals topicName. For example, position 5 with categoryId 7 is ignored.
        if (event != null && view != null && view.isActive()
                && (event.position <= 0 || event.position == categoryId)
                && (event.title == null || (!event.title.equals("") && event.title.equals(topicName)))) {
            if (event.error == null) {
                // Kind 2 carries category details and kind 3 carries a page of bius.
                if (event.kind == 2) {
                    view.hideLoading();
                    view.showCategory(event.category);
                } else if (event.kind == 3) {
                    biuList = filterInvalid(event.bius);
                    if (biuList != null && biuList.size() != 0) {
                        for (BiuBean biu : biuList) {
                            if (biu != null
                                    && biu.getTopic() != null
                                    && biu.getTopic().getImageUrl() != null) {
                                // Only bius whose topic has an image URL wait for a size.
                                pendingIds.add(biu.getBiuId());
                            }
                        }

                        // With no images to measure, the page is shown at once and the busy flag
                        // is released.
                        if (pendingIds.size() == 0) {
                            view.showTopicBius(biuList, imageSizes, pendingBiuId);
                            pendingBiuId = -1;
                        }

                        for (BiuBean biu : biuList) {
                            if (biu.getTopic().getImageUrl() != null) {
                                ConstellationUtils.loadImageSize(biu, false, this);
                            }
                        }
                    } else {
                        // An empty page frees the presenter and resets the view's state.
                        pendingBiuId = -1;
                        view.clearState();
                    }
                }
            } else {
                if(event.kind == 2){
                    view.showCategory(null);
                }else {
                    // A page error releases the busy flag so another request can be made.
                    pendingBiuId = -1;
                    view.hideLoading();
                    view.showToast(event.error.getMessage());
                }
            }
        } else if(view != null && event != null && event.kind == 3){
            view.removeOverlay();
        }
    }

    @Override
    public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> sizes, boolean pullToRefresh) {
        if (view != null && view.isActive()) {
            this.imageSizes.putAll(sizes);
            // Only the first key of the delivered map is taken off pendingIds, one id per
            // callback.
            pendingIds.remove(sizes.keySet().iterator().next());
            if (pendingIds.size() == 0) {
                view.showTopicBius(biuList, imageSizes, pendingBiuId);
                pendingBiuId = -1;
            }
        } else {
            // With no active view, pending state is dropped so the next requestBiu is not blocked.
            pendingIds.clear();
            pendingBiuId = -1;
        }
    }

    @Override
    public void setLike(final long articleId, final int type, final boolean isLiked) {
        view.setTopicLiked(articleId, isLiked);
    }

    @Override
    public void publishBiu(BaseFragment fragment, BiuBean biu, int[] position) {
        new PhotoEditBuilder(fragment)
                .setBiuBean(biu)
                .setAnimStartLocation(position)
                .start();
    }

    @Override
    public void loadTopicBiu(String topicName, int topicId) {
        // Stored so the reply passes the position and title checks in onTopicCategoryReceived.
        this.categoryId = topicId;
        this.topicName = topicName;

        model.loadWorksByCity(topicName, topicId);
    }
}
