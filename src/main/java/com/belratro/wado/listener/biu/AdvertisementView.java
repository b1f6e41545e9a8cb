package com.belratro.wado.listener.biu;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Advertisement view. The image size argument is a HashMap keyed by Long, so looking up an item
 * that has no size entry returns null. Single and list advertisements come through separate
 * methods.
 */
public interface AdvertisementView extends BaseView {

    /**
     * 显示广告
     *
     * @param advertisement 广告
     */
    void showAdvertisement(AdvertisementBean advertisement);

    /**
     * 显示广告
     *
     * @param advertisement 广告
     */
    void showAdvertisements(List<AdvertisementBean> advertisement);

    /**
     * 显示广场图片
     *
     * @param item Biu
     * @param size Biu图片大小
     * @param menu menu
     */
    void showAdvertisementImages(List<RecommendItem> item, HashMap<Long, TopicImageSizeBean> size, int menu);


    /**
     * 显示广场的数量
     *
     * @param id Topic id
     */
    void setAdvertisementCount(long id);

    /**
     * 设置喜欢广场的状态
     *
     * @param id Topic id
     * @param isLiked 是否已赞
     */
    void setAdvertisementLiked(long id, boolean isLiked);

    /**
     * 显示弹出的消息
     *
     * @param message 弹出的消息
     */
    void showAdvertisementMessage(String message);

    /**
     * 显示错误信息
     */
    void showAdvertisementError(String message);


    /**
     * Hide the Loading
     */
    void hideAdvertisementLoading();

    /**
     * Same signature as removeOverlay in the other views, so one class implementing several of
     * them needs only one method.
     */
    void removeOverlay();

    /**
     * 显示重新Retry按钮
     */
    void showAdvertisementRetry();
}
