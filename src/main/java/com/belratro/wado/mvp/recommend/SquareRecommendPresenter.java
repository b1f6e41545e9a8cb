/*
 * Contract for the presenter behind the square recommendation screen, bound to an
 * AdvertisementView. It covers loading and refreshing the biu list and recommendations, opening
 * users, categories, ads and banner links, follow state and publishing a biu.
 */
package com.belratro.wado.mvp.recommend;

import com.belratro.wado.listener.biu.AdvertisementView;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.ui.BaseFragment;

public interface SquareRecommendPresenter extends BasePresenter<AdvertisementView> {
    void openUser(long userId);
    void updateFollowState(long userId, int state, boolean isOwner);
    void publishBiu(BaseFragment fragment, BiuBean bean, int[] startLocation);
    void loadBiuList(String requestId);
    void refreshBiuList(String requestId, boolean loadMore);
    void reloadRecommend(boolean refresh);
    int getPageSize();
    void openCategory(BiuBean bean);
    void openAdvertisement(AdvertisementBean bean);
    void openBannerLink(AdvertisementBean bean);
}
