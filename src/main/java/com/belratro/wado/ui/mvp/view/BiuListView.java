package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

/**
 * show takes a whole list and append adds more of the same BiuBean type.
 */
public interface BiuListView extends BaseView {

    /**
     * 显示BiuList
     *
     * @param bius Biu二次元List
     */
    void showBius(List<BiuBean> bius);

    /**
     * 新增BiuList
     *
     * @param bius Biu二次元List
     */
    void appendBius(List<BiuBean> bius);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
