package com.belratro.wado.listener.view.item;

import com.belratro.wado.listener.BaseView;

/**
 * Each of the three setters takes one boolean state for its item position.
 */
public interface ItemToggleView extends BaseView {

    /**
     * 设置第一项的状态
     *
     * @param isLiked 状态
     */
    void setItemFirst(boolean isLiked);

    /**
     * 设置第二项的状态
     *
     * @param count 状态
     */
    void setItemSecond(boolean count);

    /**
     * 设置第三项的状态
     *
     * @param count 状态
     */
    void setItemThird(boolean count);

}
