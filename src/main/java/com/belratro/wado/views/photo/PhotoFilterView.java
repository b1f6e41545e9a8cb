/*
 * Callbacks that deliver the sticker group list, the stickers belonging to a given groupId, or an
 * empty-view state.
 */
package com.belratro.wado.views.photo;

import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface PhotoFilterView extends MvpView {
    void showStickerGroups(List<StickerGroupBean> groupList);
    void showStickersForGroup(long groupId, List<StickerBean> stickerList);
    void showEmptyView();
}
