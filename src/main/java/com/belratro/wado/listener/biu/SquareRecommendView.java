/*
 * Recommended-user list for the square. showRecommendUsers supplies a full list of
 * SquareRecommendUserListItem, appendRecommendUsers carries additional items, setRecommendPosition
 * passes a long position, and removeOverlay drops the overlay. The interface itself imposes no
 * call order between these.
 */
package com.belratro.wado.listener.biu;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.SquareRecommendUserListItem;

import java.util.List;

public interface SquareRecommendView extends BaseView {

    /**
     * 显示广场推荐用户列表
     *
     * @param recommendUser 广场推荐用户列表
     */
    void showRecommendUsers(List<SquareRecommendUserListItem> recommendUser);

    /**
     * 设置Position
     *
     * @param position Position
     */
    void setRecommendPosition(long position);

    /**
     * 新增推荐用户列表
     *
     * @param recommendUsers 推荐用户列表
     */
    void appendRecommendUsers(List<SquareRecommendUserListItem> recommendUsers);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
