/*
 * Builds the square recommendation feed from a top list (random bius) and a paged feed, plus
 * recommended users and banner ads. All of these arrive as RecommendEvents on the main bus and are
 * handled by returnResult. addBiuItems filters incoming bius into the top or feed lists, and
 * shownBiuIds prevents repeats. displayBiuList and displayItems are rebuilt as top rows followed
 * by feed rows. loadImageSizes asks for each image size through RecommendImageSizeCallback, which
 * then calls requestNextPage or shows the rows. reloadRecommend decides whether the next feed
 * result must rebuild the display.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.item.RecommendEvent;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.biu.AdvertisementView;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.recommend.InterestApi;
import com.belratro.wado.model.recommend.RecommendRepository;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareRecommendPresenterImpl implements SquareRecommendPresenter {
    private final static String TAG = SquareRecommendPresenterImpl.class.getSimpleName();
    /**
     * User page request id, renewed whenever pageIndex is 0.
     */
    private String requestId;

    /**
     * Set when the feed request fails; it stops a random result from being applied until
     * refreshBiuList resets it.
     */
    private boolean requestFailed = false;
    /**
     * True once feed bius have arrived since the last refreshBiuList; random results merge into
     * the display only after this.
     */
    private boolean biuLoaded = false;
    /**
     * When true and not loading more, a feed result rebuilds the display with the top rows first
     * and requests image sizes.
     */
    private boolean refreshRequired = false;

    private InterestApi recommendModel;

    AdvertisementView view;

    /**
     * True for a load-more feed request; RecommendImageSizeCallback reads it to choose between
     * caching plus a user fetch and direct display.
     */
    boolean loadingMore;
    /**
     * Recommended user page; it wraps to 0 after an empty page or a page with fewer than 3 users.
     */
    private int pageIndex = 0;
    /**
     * Display state shared with RecommendImageSizeCallback: the bius whose sizes are awaited,
     * their sizes by id, and the rendered rows including user rows.
     */
    List<BiuBean> displayBiuList;
    HashMap<Long, TopicImageSizeBean> imageSizeMap;
    List<RecommendItem> displayItems;

    private List<BiuBean> topBiuList;
    private List<BiuBean> feedBiuList;

    private List<RecommendItem> topItems;
    private List<RecommendItem> feedItems;
    /**
     * Biu ids added since the last reloadRecommend; addBiuItems skips them.
     */
    private List<Long> shownBiuIds;
    /**
     * Recommend time of the first feed biu from the last full (not load-more) result; later feed
     * bius newer than this go to the top.
     */
    private String latestRecommendTime;

    /**
     * Any null list argument makes this a no-op. Accepted ids are recorded so later calls skip
     * them.
     */
    private void addBiuItems(List<BiuBean> nodeList,
                             List<BiuBean> list,
                             List<RecommendItem> items,
                             boolean loadNew) {
        if (nodeList == null || list == null || items == null) {
            return;
        }
        for (BiuBean bean : nodeList) {
            // Keeps only beans with a topic image, state 1 and user info that have not been shown
            // yet.
            if (bean != null && bean.getTopic() != null
                    && bean.getTopic().getImageUrl() != null
                    && bean.getState() == 1L
                    && bean.getUserInfo() != null
                    && !shownBiuIds.contains(bean.getBiuId())) {

                // Items newer than the latest known recommendation go to the top
                if (this.latestRecommendTime != null && loadNew) {
                    // Newer beans are inserted at index 0, so a batch with A then B, both newer,
                    // ends up as [B, A] at the top.
                    if (ConstellationUtils.parseDateToMillis(bean.getRecommendTime())
                            > ConstellationUtils.parseDateToMillis(latestRecommendTime)) {
                        this.topBiuList.add(0, bean);
                        this.topItems.add(0, new RecommendItem(0, bean, null));
                    } else {
                        list.add(bean);
                        items.add(new RecommendItem(0, bean, null));
                    }
                } else {
                    list.add(bean);
                    items.add(new RecommendItem(0, bean, null));
                }

                shownBiuIds.add(bean.getBiuId());
            }
        }
    }

    /**
     * Asks for 3 recommended users for the current pageIndex; a new request id starts each cycle
     * at page 0.
     */
    final void requestNextPage() {
        if (this.pageIndex == 0) {
            requestId = TimeUtils.generateRequestId();
        }
        this.recommendModel.loadUserFeed(this.pageIndex, 3, requestId, TAG);
    }

    /**
     * The shared lists are created once here and afterwards only cleared and refilled, never
     * replaced.
     */
    public SquareRecommendPresenterImpl(AdvertisementView view) {
        this.attachView(view);
        this.recommendModel = new RecommendRepository();
        this.displayBiuList = new ArrayList<>();
        this.shownBiuIds = new ArrayList<>();
        this.topBiuList = new ArrayList<>();
        this.topItems = new ArrayList<>();
        this.feedBiuList = new ArrayList<>();
        this.feedItems = new ArrayList<>();
        this.imageSizeMap = new HashMap<>();
        this.displayItems = new ArrayList<>();
    }

    /**
     * Empties the three display structures together so that no sizes remain from rows that are
     * gone.
     */
    private void clearDisplay() {
        this.displayBiuList.clear();
        this.imageSizeMap.clear();
        this.displayItems.clear();
    }

    /**
     * An empty display ends loading at once. Otherwise one size request with its own callback is
     * made per biu, and since the callbacks share imageSizeMap, its size measures progress.
     */
    private void loadImageSizes() {
        if (this.displayBiuList == null) {
            return;
        }
        if (this.displayBiuList.size() == 0) {
            view.hideLoading();
            view.clearState();
            return;
        }
        for (BiuBean bean : displayBiuList) {
            ConstellationUtils.loadImageSize(bean, this.loadingMore, new RecommendImageSizeCallback(this));
        }
    }
    /**
     * Otto throws when unregistering an object that is not registered; the exception is ignored so
     * detach can run twice.
     */
    @Override
    public void detach() {
        try {
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void openUser(long userId) {
        this.view.setAdvertisementCount(userId);
    }

    @Override
    public void updateFollowState(long userId, int state, boolean isOwner) {
        this.view.setAdvertisementLiked(userId, isOwner);
    }

    public void attachView(AdvertisementView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void openAdvertisement(AdvertisementBean bean) {
        if (bean.getValue() == null || bean.getValue().equals("")) {
            return;
        }
        this.view.showAdvertisement(bean);
    }

    /**
     * Uses only the first comma-separated category; for example "7,12" passes "7" to
     * showAdvertisementError.
     */
    @Override
    public void openCategory(BiuBean bean) {
        if (bean.getCategories() == null || bean.getCategories().equals("")) {
            return;
        }

        String[] categories = bean.getCategories().split(",");
        if(categories.length == 0) {
            return;
        }
        String sku = categories[0];
        if (sku == null || sku.equals("")) {
            return;
        }
        this.view.showAdvertisementError(sku);
    }

    @Override
    public void publishBiu(BaseFragment fragment, BiuBean bean, int[] startLocation) {
        new PhotoEditBuilder(fragment)
                .setBiuBean(bean)
                .setAnimStartLocation(startLocation)
                .start();
    }

    @Override
    public void loadBiuList(String requestId) {
        this.recommendModel.loadUserPair(requestId, TAG);
    }

    /**
     * Requests a feed page of 10 and resets the failure and loaded flags for it; only a full
     * refresh records the time that reloadRecommend compares against.
     */
    @Override
    public void refreshBiuList(String requestId, boolean loadMore) {
        this.requestFailed = false;
        this.biuLoaded = false;
        this.loadingMore = loadMore;
        this.recommendModel.loadUserPage(requestId, 10, TAG);
        if (!loadMore) {
            WadoSharePreferencesHelper.getInstance(WadoApplication.context)
                    .setLastRefreshRecommendBiuTime(System.currentTimeMillis());
        }
    }

    /**
     * Always clears the top rows and shown ids. The forced or stale path makes no request and only
     * marks the next feed result to rebuild the display. The recent path requests the random list
     * and leaves refreshRequired false, so a feed result arriving first is just appended.
     */
    @Override
    public void reloadRecommend(boolean force) {
        this.topBiuList.clear();
        this.topItems.clear();
        this.shownBiuIds.clear();
        // Within 30 minutes of the last refresh only the random list is requested
        if (!force && System.currentTimeMillis()
                - WadoSharePreferencesHelper.getInstance(WadoApplication.context).getLastRefreshRecommendBiuTime()
                < 1800000L) {
            this.refreshRequired = false;
            this.loadingMore = false;
            this.recommendModel.loadUser(TAG);
        } else {
            this.refreshRequired = true;
            this.latestRecommendTime = null;
        }
    }

    /**
     * Matches the feed page size requested in refreshBiuList.
     */
    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * Values have the form type:data, split at the first colon, and only a numeric type is acted
     * on; for example "3:abc" shows "abc", while "x:abc" and ":abc" are ignored.
     */
    @Override
    public void openBannerLink(AdvertisementBean bean) {
        if (bean == null || bean.getValue() == null || !bean.getValue().contains(":")) {
            return;
        }
        int separator = bean.getValue().indexOf(":");
        if (separator <= 0 || separator >= bean.getValue().length()) {
            return;
        }
        String linkType = bean.getValue().substring(0, separator);
        String linkData = bean.getValue().substring(separator + 1, bean.getValue().length());
        if (linkType.matches("\\d+")) {
            view.showAdvertisementMessage(linkData);
        }
    }

    /**
     * Routes each RecommendEvent by requestType. Events for another keyword or while the view is
     * inactive are dropped, but a dropped feed event still offers a retry when a view exists.
     */
    @Subscribe
    public void returnResult(RecommendEvent event) {
        if (event == null || this.view == null || !this.view.isActive() || !TAG.equals(event.keyword)) {
            if (event != null && this.view != null && "request_recommend_biu".equals(event.requestType)) {
                this.view.showAdvertisementRetry();
            }
            return;
        }
        if (event.error != null) {
            this.view.hideLoading();
            if (event.requestType != null) {
                if (event.requestType.equals("request_recommend_biu")) {
                    // Recording the feed failure keeps a later random result from replacing the
                    // display.
                    this.requestFailed = true;
                    this.view.removeOverlay();
                    this.view.showToast(event.error.getMessage());
                } else if (event.requestType.equals("request_recommend_banner")) {
                    this.view.hideAdvertisementLoading();
                    this.view.showToast(event.error.getMessage());
                } else if (event.requestType.equals("request_recommend_vip")) {
                    // On a vip request error the current display is shown as it is.
                    this.view.showAdvertisementImages(this.displayItems, this.imageSizeMap, this.topBiuList.size());
                } else if (event.requestType.equals("request_recommend_random_biu")) {
                    // If the random list fails after the feed has arrived, the display is rebuilt
                    // from the existing top and feed lists.
                    this.refreshRequired = true;
                    if (this.biuLoaded) {
                        clearDisplay();

                        this.displayBiuList.addAll(this.topBiuList);
                        this.displayBiuList.addAll(this.feedBiuList);

                        this.displayItems.addAll(this.topItems);
                        this.displayItems.addAll(this.feedItems);

                        loadImageSizes();
                    }
                }
            }
        } else {
            if (event.advertisements != null) {
                this.view.showAdvertisements(event.advertisements);
            }
            if ("request_recommend_banner".equals(event.requestType) && event.advertisements == null) {
                this.view.hideAdvertisementLoading();
            }
            // enabled marks the end of the data: loading stops and the no-more-data message is
            // shown.
            if (event.enabled) {
                this.view.hideLoading();
                this.view.clearState();
                String error = this.view.getContext().getString(R.string.message_no_more_data);
                this.view.showError(error);
            }
            if (event.refresh) {
                this.view.hideLoading();
                this.view.showAdvertisementImages(this.displayItems, this.imageSizeMap, this.topBiuList.size());
            }
            if (event.bius != null && "request_recommend_biu".equals(event.requestType)) {

                // The feed lists hold only the latest page, while the top lists persist across
                // pages.
                this.feedBiuList.clear();
                this.feedItems.clear();
                addBiuItems(event.bius, this.feedBiuList, this.feedItems, true);

                this.biuLoaded = true;
                // A required full refresh puts the top rows first; load-more clears the display so
                // only the new page waits for sizes; otherwise the feed is appended to the current
                // display without loading sizes.
                if (!this.loadingMore && this.refreshRequired) {
                    clearDisplay();

                    this.displayBiuList.addAll(this.topBiuList);
                    this.displayItems.addAll(this.topItems);
                } else if (this.loadingMore) {
                    clearDisplay();
                }
                this.displayBiuList.addAll(this.feedBiuList);
                this.displayItems.addAll(this.feedItems);

                // The first kept feed biu of a full load becomes the marker for later newer-than
                // checks.
                if (!this.loadingMore && this.feedBiuList.size() > 0) {
                    this.latestRecommendTime = this.feedBiuList.get(0).getRecommendTime();
                }

                if ((!this.loadingMore && this.refreshRequired) || this.loadingMore) {
                    loadImageSizes();
                }
            }
            // Random bius fill the top lists without the newer-than check. If the feed has already
            // loaded, the display is rebuilt now; otherwise the next feed result places them
            // first.
            if ("request_recommend_random_biu".equals(event.requestType) && !this.requestFailed) {
                this.topBiuList.clear();
                this.topItems.clear();
                addBiuItems(event.bius, this.topBiuList, this.topItems, false);

                this.refreshRequired = true;
                if (this.biuLoaded) {
                    clearDisplay();

                    this.displayBiuList.addAll(this.topBiuList);
                    this.displayBiuList.addAll(this.feedBiuList);

                    this.displayItems.addAll(this.topItems);
                    this.displayItems.addAll(this.feedItems);

                    loadImageSizes();
                }

            }
            if (event.users != null) {
                // An empty user page restarts at page 0 and requests again before anything is
                // shown; a page with fewer than 3 users makes the next request start at page 0.
                this.pageIndex++;
                if (event.users.size() == 0) {
                    this.pageIndex = 0;
                    requestNextPage();
                    return;
                } else if (event.users.size() < 3) {
                    this.pageIndex = 0;
                }
                // Recommended users are placed between the biu items
                int current = 0;
                while (current < event.users.size()) {
                    RecommendItem item = new RecommendItem(1, null, event.users.get(current));
                    // User i is inserted at index 2i+2 of the growing list, so with B0..B5 and
                    // users U0 and U1 the rows become B0 B1 U0 B2 U1 B3 B4 B5; a user whose slot
                    // is past the end is dropped.
                    if ((2 * current + 2) < this.displayItems.size()) {
                        this.displayItems.add(2 * current + 2, item);
                    }
                    current++;
                }
                this.view.hideLoading();
                this.view.showAdvertisementImages(this.displayItems, this.imageSizeMap, this.topBiuList.size());
            }
            if (event.user != null) {
                this.view.setAdvertisementCount(event.user.getUserInfoId());
            }
        }
    }
}
