/*
 * Declares loading the sticker groups and the stickers of one group into a StickerListView.
 */
package com.belratro.wado.presenter.photo;

import com.belratro.wado.listener.sticker.StickerListView;
import com.belratro.wado.mvp.BasePresenter;

public interface StickerPresenter extends BasePresenter<StickerListView>{
    public void loadStickers(long stickerGroupId);
    public void loadStickerGroups();
}
