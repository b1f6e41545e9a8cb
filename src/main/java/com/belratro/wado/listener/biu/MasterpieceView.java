package com.belratro.wado.listener.biu;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.MasterpieceBean;

import java.util.List;

/**
 * showMasterpieces and appendMasterpieces take the same list type, so only the method chosen tells
 * the view to show or add.
 */
public interface MasterpieceView extends BaseView {

    /**
     * 显示Masterpiece
     *
     * @param masterpieces Masterpiece
     */
    void showMasterpieces(List<MasterpieceBean> masterpieces);

    /**
     * 新增Masterpiece
     *
     * @param masterpieces Masterpiece
     */
    void appendMasterpieces(List<MasterpieceBean> masterpieces);

    /**
     * 显示Masterpiece标题
     *
     * @param number 标号
     * @param title  标题
     */
    void showMasterpieceTitle(long number, String title);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
