/*
 * Contract for loading sticker groups and the stickers of one group, and for reattaching a view.
 */
package com.belratro.wado.presenters.photo;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.photo.PhotoFilterView;

public interface PhotoFilterPresenter extends Presenter<PhotoFilterView> {
    public void loadStickers(long gid);
    public void loadStickerGroups();
    public void attachView(PhotoFilterView view);
}
