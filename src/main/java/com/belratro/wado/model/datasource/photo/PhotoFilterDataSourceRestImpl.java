/*
 * Issues sticker REST requests through services built by RestHelper. The callbacks cache each
 * reply and post it on the main bus.
 */
package com.belratro.wado.model.datasource.photo;

import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetStickerListService;

public class PhotoFilterDataSourceRestImpl implements PhotoFilterDataSource {

    @Override
    public void loadStickerGroups() {
        RestHelper.createService(GetStickerListService.class).getStickerGroups(
                new StickerGroupCallback(this)
        );
    }

    @Override
    public void loadStickerList(final long stickerGroupId) {
        // The group id goes to both the request and the callback, so the reply is cached and
        // posted under that id.
        RestHelper.createService(GetStickerListService.class).getStickerList(
                stickerGroupId,
                new StickerListCallback(this, stickerGroupId)
        );
    }
}
