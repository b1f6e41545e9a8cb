/*
 * Supplies stickers and sticker groups to the photo filter screen. Each load first shows whatever
 * BeanCacheHelper holds and then always asks the REST data source. The fresh data arrives as a
 * PhotoFilter event on the main bus and is shown through the same view methods. As a result, the
 * view can receive the same group or list twice.
 */
package com.belratro.wado.presenters.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoFilter;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.photo.PhotoFilterDataSource;
import com.belratro.wado.model.datasource.photo.PhotoFilterDataSourceRestImpl;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.views.photo.PhotoFilterView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PhotoFilterPresenterImpl implements PhotoFilterPresenter {
    private PhotoFilterView view;
    private PhotoFilterDataSource dataSource;

    public PhotoFilterPresenterImpl(PhotoFilterView view) {
        this.dataSource = new PhotoFilterDataSourceRestImpl();
        attachView(view);
    }

    /**
     * Only unregisters; the view reference stays, and the handler's isActive check guards later
     * use.
     */
    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void attachView(PhotoFilterView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onDataReceived(PhotoFilter photoFilter) {
        if(view == null || !view.isActive())
            return ;

        // Any message is treated as a failure and nothing is shown for that request.
        if(photoFilter.message != null) {
            view.showError(photoFilter.message);
            return ;
        }

        switch (photoFilter.requestType) {
            case REQUEST_STICKER:
                view.showStickersForGroup(photoFilter.groupId, photoFilter.stickers);
                break;
            case REQUEST_STICKER_GROUP:
                view.showStickerGroups(photoFilter.stickerGroups);
        }
    }

    @Override
    public void loadStickers(long gid) {
        // show cached stickers first, then refresh from the server
        List<StickerBean> stickers = BeanCacheHelper.getStickers(gid);
        // Null means nothing is cached; the server request below is sent either way.
        if(stickers != null) {
            view.showStickersForGroup(gid, stickers);
        }
        dataSource.loadStickerList(gid);
    }

    @Override
    public void loadStickerGroups() {
        // Same cache-then-network order as loadStickers, for the group list.
        List<StickerGroupBean> stickerGroups = BeanCacheHelper.getStickerGroups();
        if(stickerGroups != null) {
            view.showStickerGroups(stickerGroups);
        }
        dataSource.loadStickerGroups();
    }
}
