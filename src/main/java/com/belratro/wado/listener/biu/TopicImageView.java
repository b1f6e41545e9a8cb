package com.belratro.wado.listener.biu;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Count and like state are keyed by a long Topic id. The size map is keyed by Long and returns
 * null for an id with no entry.
 */
public interface TopicImageView extends BaseView {

    /**
     * 显示图片列表
     *
     * @param items 列表项
     * @param sizeBeans 图片大小
     */
    void showTopicImages(List<RecommendItem> items, HashMap<Long, TopicImageSizeBean> sizeBeans);

    /**
     * 显示Topic的数量
     *
     * @param id Topic id
     */
    void showTopicImageCount(long id);

    /**
     * 设置喜欢Topic的状态
     *
     * @param id Topic id
     * @param isLiked 是否已赞
     */
    void setTopicImageLiked(long id, boolean isLiked);

    /**
     * 显示弹出的消息
     *
     * @param message 弹出的消息
     */
    void showTopicImageMessage(String message);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
