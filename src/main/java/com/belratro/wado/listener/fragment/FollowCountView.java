package com.belratro.wado.listener.fragment;

import com.belratro.wado.listener.BaseView;

/**
 * Counts arrive as int with a long id, while FollowView passes long counts.
 */
public interface FollowCountView extends BaseView {

    /**
     * 设置关注数量
     *
     * @param id id
     * @param size size
     */
    void setFollowCount(long id, int size);

    /**
     * 设置粉丝数量
     *
     * @param id id
     * @param size size
     */
    void setFollowerCount(long id, int size);


}
