package com.belratro.wado.listener.category;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.TopicImageSizeBean;

import java.util.List;
import java.util.Map;

public interface TopicView extends BaseView {

    /**
     * 显示BiuList
     *
     * @param bius Biu二次元
     * @param imageSizeBeans Biu图片大小
     * @param liked 已赞次数
     */
    void showTopicBius(List<BiuBean> bius, Map<Long, TopicImageSizeBean> imageSizeBeans, long liked);

    /**
     * 显示Biu的数量
     *
     * @param biuCount Biu数量
     */
    void showTopicCount(long biuCount);

    /**
     * 设置喜欢Topic的状态
     *
     * @param id Topic id
     * @param isLiked 是否已赞
     */
    void setTopicLiked(long id, boolean isLiked);

    /**
     * 显示热门列表
     *
     * @param category 热门列表
     */
    void showCategory(CategoryBean category);

    /**
     * 清除标记
     */
    @Override
    void clearState();

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
