/*
 * Reply list contract on top of BaseView. showReplies gives a full list of ReplyBiuBean,
 * appendReplies carries additional items, and removeOverlay drops the overlay.
 */
package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.ReplyBiuBean;

import java.util.List;

public interface ReplyBiuListView extends BaseView {

    /**
     * 显示ReplyBiuList
     *
     * @param replyBius ReplyBiu二次元List
     */
    void showReplies(List<ReplyBiuBean> replyBius);

    /**
     * 新增ReplyBiuList
     *
     * @param replyBius ReplyBiu二次元List
     */
    void appendReplies(List<ReplyBiuBean> replyBius);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
