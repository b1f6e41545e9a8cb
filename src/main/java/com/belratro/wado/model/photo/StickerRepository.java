/*
 * Downloads sticker groups and the stickers of one group, storing each list in BeanCache before
 * announcing it with a PhotoFilter event on the main bus. Failures and null bodies produce neither
 * a cache write nor an event, so listeners only hear about successful loads.
 */
package com.belratro.wado.model.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoFilter;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetStickerListService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StickerRepository implements StickerSource {
    @Override
    public void loadStickerGroups() {
        GetStickerListService service = RestServiceFactory.createService(GetStickerListService.class);
        service.getStickerGroups(new Callback() {

            @Override
            public void success(Object o, Response response) {
                handleStickerGroups((List<StickerGroupBean>) o, response);
            }

            @Override
            public void failure(RetrofitError error) {

            }

            void handleStickerGroups(List<StickerGroupBean> stickerGroupBeans, Response response) {
                if (stickerGroupBeans != null) {
                    // Caching comes before the post, so a subscriber that reads BeanCache when the
                    // event arrives already finds the new groups.
                    BeanCache.putStickerGroups(stickerGroupBeans);
                    BusProvider.getMainBus().post(new PhotoFilter().requestStickerGroups(stickerGroupBeans));
                }
            }
        });
    }

    @Override
    public void loadStickerList(final long groupId) {
        // groupId is final so the anonymous callback can capture it; it keys both the cache entry
        // and the posted event.
        GetStickerListService service = RestServiceFactory.createService(GetStickerListService.class);
        service.getStickerList(groupId, new Callback() {

            @Override
            public void success(Object o, Response response) {
                handleStickers((List<StickerBean>) o, response);
            }

            @Override
            public void failure(RetrofitError error) {
            }

            void handleStickers(List<StickerBean> stickerBeans, Response response) {
                if (stickerBeans != null) {
                    // Stored under groupId, so each group's stickers are cached separately.
                    BeanCache.putStickers(groupId, stickerBeans);
                    BusProvider.getMainBus().post(new PhotoFilter().requestStickers(groupId, stickerBeans));
                }
            }
        });
    }
}
