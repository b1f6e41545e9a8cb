/*
 * Presenter for a follow/recommend screen that starts loads through the follow model and gets the
 * results back on the main event bus. Construction registers the presenter on the bus, and detach
 * unregisters it. getFollowData filters the returned entries into parallel lists and starts an
 * image-size load for each one. The flag stored by loadFollowListPage is read later, when that
 * response arrives.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.InterestedUsersEvent;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.listener.biu.SquareView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.recommend.FollowApi;
import com.belratro.wado.model.recommend.FollowApiImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowPresenterImpl implements FollowPresenter {
    private final static String TAG = FollowPresenterImpl.class.getSimpleName();
    /**
     * Model that issues the requests, whose results come back as InterestedUsersEvent posts.
     */
    private FollowApi model;
    SquareView view;
    /**
     * biuList and biuItems are filled together, so the same index refers to the same entry in
     * both.
     */
    List<BiuBean> biuList;
    HashMap<Long, TopicImageSizeBean> topicSizes;
    List<RecommendItem> biuItems;
    /**
     * Set by loadFollowListPage and passed to each image-size load when the next response arrives.
     */
    private boolean followFlag;

    public FollowPresenterImpl(SquareView view) {
        setView(view);
        biuList = new ArrayList<>();
        biuItems = new ArrayList<>();
        topicSizes = new HashMap<>();
        model = new FollowApiImpl();
    }

    // keeps only published entries that have an image and an author
    private void addValidBiu(List<BiuBean> biuBeans) {
        for (BiuBean item : biuBeans) {
            // State 1 is the only accepted state, so an entry with any other state is dropped even
            // if it has an image and author.
            if (item != null && item.getTopic() != null && item.getTopic().getImageUrl() != null && item.getState() == 1 && item.getUserInfo() != null) {
                biuList.add(item);
                biuItems.add(new RecommendItem(0, item, null));
            }
        }
    }

    @Override
    public void detach() {
        // After this the presenter stops receiving bus events, though it keeps its view reference.
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void removeFollow(long topicId) {
        view.showSquareCount(topicId);
    }

    @Override
    public void setFollowed(long topicId, int position, boolean isLiked) {
        view.setSquareLiked(topicId, isLiked);
    }

    public void setView(SquareView view) {
        this.view = view;
        // Registration happens here rather than in the constructor body, so every call registers
        // the presenter again.
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void showCategory(BiuBean biuBean) {
        // Only the first comma-separated category is shown. For example, "music,art" shows
        // "music", while ",art" splits to ["", "art"] and shows nothing.
        if (biuBean.getCategories() != null && !biuBean.getCategories().equals("")) {
            String[] categories = biuBean.getCategories().split(",");
            // A string of only commas, such as ",,", splits to an empty array, so this check
            // avoids an index error.
            if (categories.length != 0) {
                String category = categories[0];
                if (category != null && !category.equals("")) {
                    view.showSquareMessage(category);
                }
            }
        }
    }

    @Override
    public void publishBiu(BaseFragment fragment, BiuBean biuBean, int[] location) {
        new PhotoEditBuilder(fragment).setBiuBean(biuBean).setAnimStartLocation(location).start();
    }

    @Override
    public void loadFollowList(String uids) {
        model.loadUserDetails(uids);
    }

    @Override
    public void loadFollowListPage(String uids, int page, boolean isLoading) {
        model.loadFollowingBius(uids, page, isLoading);
        // Stored after the request starts, but read only when the response event is handled.
        followFlag = isLoading;
    }

    @Override
    public void refreshFollowList() {
        model.loadInterestedUsers();
    }

    @Subscribe
    public void getFollowData(InterestedUsersEvent event) {
        // A null event or an inactive view leads to the retry prompt, and a null view does nothing
        // at all.
        if (event != null && view != null && view.isActive()) {
            view.hideLoading();
            if (event.error != null) {
                view.showToast(event.error.getMessage());
                // The error handling depends on which request failed: a failed entry request
                // removes the overlay and logs, while a failed user request hides the square
                // loader.
                if (event.source.equals("request_follow_biu")) {
                    view.removeOverlay();
                    AppLogger.warn(TAG, "", event.error);
                } else if (event.source.equals("request_follow_user")) {
                    view.hideSquareLoading();
                }
            } else {
                if (event.bius != null) {
                    // A non-null bius list replaces all earlier data rather than adding to it.
                    biuList.clear();
                    topicSizes.clear();
                    biuItems.clear();
                    addValidBiu(event.bius);
                    // nothing left to show: as when the list came back empty
                    if (biuList.isEmpty()) {
                        view.clearState();
                    }
                    for (BiuBean biu : biuList) {
                        ConstellationUtils.loadImageSize(biu, followFlag, new FollowSizeCallback(this));
                    }
                }
                if (event.interestedUsers != null) {
                    // Both user branches can run for one event, with the plain user list reported
                    // as a total of 0.
                    view.showSquareUsers(event.interestedUsers.getList(), event.interestedUsers.getTotal(), event.page);
                }
                if (event.users != null) {
                    view.showSquareUsers(event.users, 0, event.page);
                }
                // clearState can run here even if it already ran for an empty filtered list.
                if (event.enabled) {
                    view.clearState();
                }
            }
        } else if (view != null) {
            view.showSquareRetry();
        }
    }

    @Subscribe
    public void onLaunchTopicJobUpdate(TopicLaunchEvent topicLaunchEvent) {
        if (view != null) {
            view.showSquareItem(topicLaunchEvent);
        }
    }
}
