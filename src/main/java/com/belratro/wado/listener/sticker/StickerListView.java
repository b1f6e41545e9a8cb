package com.belratro.wado.listener.sticker;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;

import java.util.List;

/**
 * Stickers come with their folder id, so a view showing several groups can place each list in the
 * right one.
 */
public interface StickerListView extends BaseView {

    /**
     * 显示所有的Sticker
     *
     * @param folderId Sticker文件夹ID
     * @param stickers Sticker
     */
    void showStickers(long folderId, List<StickerBean> stickers);

    /**
     * 显示所有的Sticker分组
     *
     * @param stickerGroups Sticker分组
     */
    void showStickerGroups(List<StickerGroupBean> stickerGroups);
}
