package com.belratro.wado.presenters.square;

import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.square.SquareRecommendView;

public interface SquareRecommendPresenter extends Presenter<SquareRecommendView> {

    void deleteBiu(long biuId);

    void updateLikeState(long userId, int position, boolean hasfork);

    void requestApproveUsers(long biuId, long userId, int type);

    void showAdvertisement(AdvertisementBean bean);

    void showCategory(BiuBean bean);

    void requestTopic(String data);

    void requestUserBiu(String data, boolean refresh);

    int getPageSize();

    void requestMoreApproveUsers(long biuId, long userId, int type);

    void handleAdvertisementLink(AdvertisementBean bean);
}
