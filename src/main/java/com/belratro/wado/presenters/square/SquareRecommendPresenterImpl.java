/*
 * Drives the square recommend screen. Requests go to a data source tagged with this class's simple
 * name, and returnResult receives results over the main Otto bus, acting only on results that
 * carry that tag. A new list of bius rebuilds biuList, listItems and imageSizeMap, then starts one
 * image-size load per valid biu. The callback class waits for all sizes, then either shows the
 * items or calls loadPage. loadPage requests three recommended users, and their reply inserts them
 * into listItems before the list is shown. The constructor registers on the bus, so detach is
 * needed to unregister.
 */
package com.belratro.wado.presenters.square;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.square.SquareRecommendData;
import com.belratro.wado.common.Bus.data.square.SquareRecommendListItem;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.datasource.square.SquareRecommendDataSource;
import com.belratro.wado.model.datasource.square.SquareRecommendDataSourceImpl;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.views.square.SquareRecommendView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SquareRecommendPresenterImpl implements SquareRecommendPresenter {
    private static final String TAG = SquareRecommendPresenterImpl.class.getSimpleName();

    SquareRecommendView view;
    private SquareRecommendDataSource dataSource;
    /**
     * Date sent with every user page request. It is reset to the current date only when pageIndex
     * is 0, so later pages reuse the first page's date.
     */
    private String lastDate;
    /**
     * Page of recommended users to request next. It advances on each user reply and returns to 0
     * on an empty reply or one with fewer than three users.
     */
    private int pageIndex = 0;
    /**
     * Assigned by requestUserBiu just after the request is issued. The image-size callback reads
     * it to choose between showing items and loading users.
     */
    boolean isRefreshing;
    /**
     * These three collections are package-private so the image-size callback can read and fill
     * them, and all three are cleared together when a new list of bius arrives.
     */
    List<BiuBean> biuList;
    HashMap<Long, TopicImageSizeBean> imageSizeMap;
    List<SquareRecommendListItem> listItems;

    public SquareRecommendPresenterImpl(SquareRecommendView view) {
            attachView(view);
            dataSource = new SquareRecommendDataSourceImpl();
            biuList = new ArrayList<>();
            imageSizeMap = new HashMap<>();
            listItems = new ArrayList<>();
    }

    /**
     * Keeps only bius that have a topic with an image URL, state 1 and user info. Each kept biu is
     * appended to the field biuList (the parameter shadows it) and as a type 0 item to listItems,
     * so both lists match in order until users are inserted.
     */
    private void addValidBius(List<BiuBean> biuList) {
        for (BiuBean biuBean : biuList) {
            if (biuBean != null
                    && biuBean.getTopic() != null
                    && biuBean.getTopic().getImageUrl() != null
                    && biuBean.getState() == 1
                    && biuBean.getUserInfo() != null) {
                this.biuList.add(biuBean);

                SquareRecommendListItem item = new SquareRecommendListItem(0, biuBean, null);
                listItems.add(item);
            }
        }
    }

    @Override
    public void detach() {
        // Exceptions from unregistering are swallowed, so calling detach when not registered does
        // not throw.
        try {
            BusProvider.getMainBus().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void deleteBiu(long biuId) {
        view.showRecommendCount(biuId);
    }

    @Override
    public void updateLikeState(long userId, int position, boolean hasfork) {
        view.setRecommendFollowState(userId, hasfork);
    }

    @Override
    public void requestApproveUsers(long biuId, long userId, int type) {
        dataSource.approveBiu(biuId, userId, type, TAG);
    }

    @Override
    public void showAdvertisement(AdvertisementBean bean) {
        // Only a non-null, non-empty value reaches the view; the bean itself is dereferenced
        // without a null check.
        if (bean.getValue() != null && !bean.getValue().equals("")) {
            view.showAdvertisement(bean);
        }
    }

    @Override
    public void showCategory(BiuBean bean) {
        if (bean.getCategories() != null && !bean.getCategories().equals("")) {
            // Only the first comma-separated category is shown: "travel,food" shows "travel",
            // while ",food" gives an empty first part and shows nothing.
            String tmp[] = bean.getCategories().split(",");
            // A string made only of commas splits to an empty array, because trailing empty parts
            // are dropped.
            if (tmp.length == 0) {
                return ;
            }
            if (tmp[0] != null && !tmp[0].equals("")) {
                view.showRecommendTitle(tmp[0]);
            }
        }
    }

    public void attachView(SquareRecommendView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void requestTopic(String data) {
        dataSource.loadBannerAds(data, TAG);
    }

    @Override
    public void requestUserBiu(String data, boolean refresh) {
        // The count of 10 requested here is the same value getPageSize returns.
        dataSource.loadRecommendBius(data, 10, TAG);
        isRefreshing = refresh;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void requestMoreApproveUsers(long biuId, long userId, int type) {
        dataSource.cancelApproveBiu(biuId, userId, type, TAG);
    }

    @Override
    public void handleAdvertisementLink(AdvertisementBean bean) {
        if (bean != null && bean.getValue() != null && bean.getValue().contains(":")) {
            int index = bean.getValue().indexOf(":");
            // The part before the first colon must be all digits, and the part after it is shown.
            // "12:hello" shows "hello", while ":b" (index 0) or "a:b" show nothing.
            if (index > 0 && index < bean.getValue().length()) {
                String resource = bean.getValue().substring(0, index);
                String data = bean.getValue().substring(index + 1, bean.getValue().length());

                if (resource.matches("\\d+")) {
                    view.showRecommendMessage(data);
                }
            }
        }
    }

    @Subscribe
    public void returnResult(SquareRecommendData data) {
    	// Handled only for this presenter's tag while the view is active. Otherwise a result for
    	// the biu request shows the empty state.
    	if (data != null && view != null && view.isActive() && TAG.equals(data.cursor)) {
            if (data.error != null) {
                view.hideLoading();
                view.showError(data.error.getMessage());
                if (data.url != null) {
                    if (data.url.equals("request_recommend_biu")) {
                        view.hideLoading();
                    } else if (data.url.equals("request_recommend_banner")) {
                        view.hideLoading();
                    } else if (data.url.equals("request_recommend_vip")) {
                        // A failed vip user request still shows the bius already loaded, so the
                        // list is not left blank.
                        view.showRecommendItems(listItems, imageSizeMap);
                    }
                }
                return;
            }
            if (data.ads != null) {
                view.showAdvertisements(data.ads);
            }
            if (data.loaded) {
                view.hideLoading();
                view.onDetach();
                view.showMessage(view.getContext().getString(R.string.no_more_bius_message));
            }
            if (data.selected) {
                view.hideLoading();
                view.showRecommendItems(listItems, imageSizeMap);
            }
    		// A new list replaces everything loaded before. When no biu passes the filter, no size
    		// load starts and the callback never fires, so loading is hidden here instead.
    		if (data.bius != null) {
                biuList.clear();
                imageSizeMap.clear();
                listItems.clear();
                addValidBius(data.bius);
                if (biuList != null && biuList.size() == 0) {
                    view.hideLoading();
                    view.onDetach();
                }
                for (BiuBean biu : biuList) {
                    ConstellationUtils.loadImageSize(biu, isRefreshing, new SquareRecommendPresenterImpl$GetTopicImageSizeCallback(SquareRecommendPresenterImpl.this));
                }
    		}
            if (data.title != null) {
                if (data.title.equals("approve")) {
                    view.setRecommendStatus(data.count, data.timestamp);
                } else if (data.title.equals("cancel_approve")) {
                    view.updateRecommendStatus(data.count, data.timestamp);
                }
            }
            if (data.users != null) {
                // An empty reply resets to page 0, which takes a fresh date, and requests again. A
                // reply with fewer than three users resets so the next request starts over.
                pageIndex++;
                if (data.users.size() == 0) {
                    pageIndex = 0;
                    loadPage();
                    return;
                }
                if (data.users.size() < 3) {
                    pageIndex =0;
                }
                // Recommended users are placed between the bius, one after every second item
                for (int i = 0; i < data.users.size(); i++) {
                    SquareRecommendListItem item = new SquareRecommendListItem(1, null, data.users.get(i));
                    // The bounds check uses the growing list. With 6 items, users land at indices
                    // 2, 4 and 6 as the size grows to 7, 8 and 9. With only 2 items, index 2 fails
                    // the check and that user is dropped.
                    if ((i * 2) + 2 < listItems.size()) {
                        listItems.add(i * 2 + 2, item);
                    }
                }
                view.hideLoading();
                view.showRecommendItems(listItems, imageSizeMap);
            }
            if (data.user != null) {
                // A single user in the result refreshes that user's recommend count in the view.
                view.showRecommendCount(data.user.getUserInfoId());
            }
    	} else if (data != null && view != null && "request_recommend_biu".equals(data.url)) {
            view.showEmpty();
        }
    }

    /**
     * Package-private so the image-size callback can call it. Page 0 captures the current date for
     * the following pages, and every request asks for three users.
     */
    final void loadPage() {
        if (pageIndex == 0) {
            lastDate = DateUtils.getCurrentDate();
        }
        dataSource.searchVipUsers(pageIndex, 3, lastDate, TAG);
    }
}
