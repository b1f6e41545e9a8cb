/*
 * Shows stickers from BeanCache at once when they are cached, then asks a StickerRepository for
 * fresh data. The data returns as a PhotoFilter event on the main bus and is shown by request
 * type, so a cached list can be shown first and then replaced.
 */
package com.belratro.wado.presenter.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoFilter;
import com.belratro.wado.listener.sticker.StickerListView;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.model.photo.StickerRepository;
import com.belratro.wado.model.photo.StickerSource;
import com.squareup.otto.Subscribe;

import java.util.List;

public class StickerPresenterImpl implements StickerPresenter{
    private StickerSource stickerModel;
    private StickerListView view;

    public StickerPresenterImpl(StickerListView view){
        stickerModel = new StickerRepository();
        attachView(view);
    }

    @Override
    public void detach() {
        // Only unregisters from the bus; the view reference is kept.
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadStickers(long stickerGroupId) {
        // Cached stickers for the group are shown first; with no cache entry the view waits for
        // the request.
        List<StickerBean> events = BeanCache.getStickers(stickerGroupId);
        if(events!=null){
            view.showStickers(stickerGroupId, events);
        }
        stickerModel.loadStickerList(stickerGroupId);
    }

    public void attachView(StickerListView view){
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadStickerGroups() {
        List<StickerGroupBean> groups = BeanCache.getStickerGroups();
        if(groups!=null){
            view.showStickerGroups(groups);
        }
        stickerModel.loadStickerGroups();
    }

    @Subscribe
    public void onDataReceived(PhotoFilter event){
        // Events are dropped while the view is null or inactive. A message marks a failure and is
        // shown as a toast.
        if(view == null || !view.isActive())
            return;
        if(event == null)
            return;
        if(event.message != null) {
            view.showToast(event.message);
        } else {
            switch (event.requestType) {
                case REQUEST_STICKER_GROUP:
                    view.showStickerGroups(event.stickerGroups);
                    break;
                case REQUEST_STICKER:
                    // The group id comes from the event, not from the last loadStickers call.
                    view.showStickers(event.groupId, event.stickers);
                    break;
                default:
                    break;
            }
        }
    }
}
