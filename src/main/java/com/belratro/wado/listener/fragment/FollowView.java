package com.belratro.wado.listener.fragment;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;
import java.util.Map;

/**
 * setFollowed2 opens a topic detail, with flag choosing whether to go to the comments; it does not
 * change follow state. setFollowState passes both id and frontId. Follower and follow counts are
 * long here but int in FollowCountView.
 */
public interface FollowView extends BaseView {

    /**
     * 显示FollowUser
     *
     * @param user User
     */
    void showFollowUser(UserBean user);

    /**
     * 显示FollowBius
     * @param position position
     * @param bius bius
     * @param size 图片大小
     */
    void showFollowBius(int position, List<BiuBean> bius, Map<Long, TopicImageSizeBean> size);

    /**
     * 修改关注状态
     *
     * @param id id
     * @param result result
     * @param frontId frontId
     */
    void setFollowState(long id, boolean result, long frontId);


    /**
     * 显示错误信息
     * @param message 错误信息
     */
    void showFollowError(String message);

    /**
     * 加载中
     * @param message 加载
     */
    void setFollowLoading(boolean message);

    /**
     * 显示粉丝和关注数量
     *
     * @param followersCount 粉丝数量
     * @param followsCount 关注数量
     */
    void setFollowCounts(long followersCount, long followsCount);

    /**
     * 关注数量刷新
     *
     * @param id id
     * @param result result
     */
    void setFollowed(long id, boolean result);

    /**
     * 打开话题详情
     *
     * @param id id
     * @param flag 是否定位到评论
     */
    void setFollowed2(long id, boolean flag);

    /**
     * 显示更多信息
     * @param text 信息
     */
    void showFollowMessage(String text);

    /**
     * 移除遮罩层
     */
    void removeOverlay();

    /**
     * 隐藏空状态
     */
    void hideFollowEmpty();
}
