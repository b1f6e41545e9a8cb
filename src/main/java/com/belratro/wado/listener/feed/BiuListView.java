package com.belratro.wado.listener.feed;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

/**
 * 各种扩散列表
 */
public interface BiuListView extends BaseView {
    /**
     * 显示扩散列表
     */
    void showBius(List<BiuBean> result);

    /**
     * 显示广告列表
     */
    void showAdvertisements(List<AdvertisementBean> result);

    /**
     * 显示用户的扩散列表
     */
    void showUserBius(long userId, List<BiuBean> result);
}
