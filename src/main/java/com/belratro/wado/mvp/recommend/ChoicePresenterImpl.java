/*
 * Drives a TopicImageView from pages of recommended entries. loadChoiceBiu only starts a
 * RecommendBiuApi request, and the result arrives later as a RecommendBiuEvent on the main bus,
 * handled by getChoiceBiuData. That handler filters the entries into biuList and biuItems, then
 * asks ConstellationUtils for each entry's image size through a ChoiceSizeCallback. The callback
 * fills topicSizes and shows the list. The three collections and lastFilter are package-visible
 * and are read by ChoiceSizeCallback. The constructor registers on the bus through setView, so
 * detach must be called to unregister.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendBiuEvent;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.biu.TopicImageView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.recommend.RecommendBiuApi;
import com.belratro.wado.model.recommend.RecommendBiuApiImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoicePresenterImpl implements ChoicePresenter {
    private final static String TAG = ChoicePresenterImpl.class.getSimpleName();
    private RecommendBiuApi model;
    TopicImageView view;
    List<BiuBean> biuList;
    HashMap<Long, TopicImageSizeBean> topicSizes;
    /**
     * Runs parallel to biuList: addValidBiu builds one RecommendItem for each accepted entry, in
     * the same order.
     */
    List<RecommendItem> biuItems;
    /**
     * Kept across page loads and replaced only when a load starts from since <= 0, so later pages
     * reuse the id of the listing they continue.
     */
    private String requestId;
    /**
     * Holds the before flag of the latest load request. It is passed to the size loader, and
     * ChoiceSizeCallback uses it to decide whether to cache the result.
     */
    boolean lastFilter;

    public ChoicePresenterImpl(TopicImageView view) {
        setView(view);
        model = new RecommendBiuApiImpl();
        biuList = new ArrayList<>();
        topicSizes = new HashMap<>();
        biuItems = new ArrayList<>();
    }

    // keeps only published entries that have an image and an author
    private void addValidBiu(List<BiuBean> biuBeans) {
        for (BiuBean item : biuBeans) {
            if (item != null && item.getTopic() != null && item.getTopic().getImageUrl() != null && item.getState() == 1 && item.getUserInfo() != null) {
                biuList.add(item);
                biuItems.add(new RecommendItem(0, item, null));
            }
        }
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void refreshBiu(long topicId) {
        view.showTopicImageCount(topicId);
    }

    @Override
    public void loadChoiceBiu(long since, final int count, boolean before, long loaded) {
        if (since <= 0) {
            requestId = TimeUtils.getCurrentTimestamp();
        }
        view.showLoading();
        model.requestRecommendBius(since, count, before, requestId, loaded);
        lastFilter = before;
    }

    @Override
    public void updateFollowState(long topicId, boolean isLiked) {
        view.setTopicImageLiked(topicId, isLiked);
    }

    public void setView(TopicImageView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void showCategory(BiuBean biuBean) {
        // Only the first comma-separated category is shown. For example, "art,travel" shows "art",
        // while ",travel" shows nothing because its first piece is empty. biuBean must not be
        // null.
        if (biuBean.getCategories() != null && !biuBean.getCategories().equals("")) {
            String[] categories = biuBean.getCategories().split(",");
            // The array can be empty even for a non-empty string: "," split on commas gives zero
            // pieces, because trailing empty strings are dropped.
            if (categories.length != 0) {
                String category = categories[0];
                if (category != null && !category.equals("")) {
                    view.showTopicImageMessage(category);
                }
            }
        }
    }

    @Override
    public void publishBiu(BaseFragment fragment, BiuBean biuBean, int[] location) {
        // Starts the editor from the fragment, with the entry and the screen location where the
        // opening animation begins.
        new PhotoEditBuilder(fragment).setBiuBean(biuBean).setAnimStartLocation(location).start();
    }

    @Subscribe
    public void getChoiceBiuData(RecommendBiuEvent recommendEvent) {
        // Events that arrive while no view is attached or the view is inactive are dropped
        // together with their data.
        if (view != null && view.isActive()) {
            view.hideLoading();
            if (recommendEvent.error != null) {
                view.removeOverlay();
                view.showToast(recommendEvent.error.getMessage());
            } else {
                if (recommendEvent.refresh) {
                    // A refresh with a positive timestamp also shows the no-more-info toast before
                    // the state is cleared.
                    if (recommendEvent.timestamp > 0) {
                        view.showToast(WadoApplication.getInstance().getString(R.string.no_more_info));
                    }
                    view.clearState();
                }
                // A null or empty list leaves the entries and sizes already shown untouched.
                // Otherwise all three collections are rebuilt from this event alone.
                if (recommendEvent.bius != null && recommendEvent.bius.size() > 0) {
                    biuList.clear();
                    topicSizes.clear();
                    biuItems.clear();
                    addValidBiu(recommendEvent.bius);
                    // If every entry was filtered out, no size callback is created, so the view is
                    // reset here instead of through showTopicImages.
                    if (biuList != null && biuList.size() == 0) {
                        view.hideLoading();
                        view.clearState();
                    }
                    for (BiuBean biu : biuList) {
                        // Each entry gets its own callback instance, but all of them write into
                        // the same shared topicSizes map.
                        ConstellationUtils.loadImageSize(biu, lastFilter, new ChoiceSizeCallback(this));
                    }
                }
            }
        }
    }
}
