package com.belratro.wado.listener.biu;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.Bus.event.TopicLaunchEvent;
import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.UserBean;

import java.util.HashMap;
import java.util.List;

/**
 * Square view. showSquareUsers gets an int page step alongside an id. showSquareImages takes a
 * HashMap keyed by Long, so a missing size entry comes back as null.
 */
public interface SquareView extends BaseView {

    /**
     * 显示事件
     *
     * @param item 事件
     */

    void showSquareItem(TopicLaunchEvent item);

    /**
     * 显示广场用户
     *
     * @param item 用户
     * @param id id
     * @param step 页码
     */
    void showSquareUsers(List<UserBean> item, long id, int step);

    /**
     * 显示广场图片
     *
     * @param item Biu
     * @param size Biu图片大小
     */
    void showSquareImages(List<RecommendItem> item, HashMap<Long, TopicImageSizeBean> size);

    /**
     * 显示广场的数量
     *
     * @param id Topic id
     */
    void showSquareCount(long id);

    /**
     * 设置喜欢广场的状态
     *
     * @param id Topic id
     * @param isLiked 是否已赞
     */
    void setSquareLiked(long id, boolean isLiked);

    /**
     * 显示弹出的消息
     *
     * @param message 弹出的消息
     */
    void showSquareMessage(String message);


    /**
     * 显示重新Retry按钮
     */
    void showSquareRetry();


    /**
     * 移除遮罩层
     */

    void removeOverlay();

    /**
     * Hide the Loading
     */
    void hideSquareLoading();
}
