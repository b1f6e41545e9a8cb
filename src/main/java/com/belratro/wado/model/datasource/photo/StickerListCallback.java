/*
 * Retrofit callback for one group's sticker list. A non-null list is cached under the group id
 * given at construction and posted with that id in a PhotoFilter event. Null bodies and failed
 * requests post nothing.
 */
package com.belratro.wado.model.datasource.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoFilter;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.StickerBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StickerListCallback implements Callback {

    final PhotoFilterDataSourceRestImpl dataSource;
    /**
     * Ties the reply to its request, since the response is not inspected for a group id.
     */
    final long stickerGroupId;

    StickerListCallback(final PhotoFilterDataSourceRestImpl dataSource, final long stickerGroupId) {
        this.dataSource = dataSource;
        this.stickerGroupId = stickerGroupId;
    }

    @Override
    public void success(Object objectData, Response response) {
        // Unchecked cast from the raw Callback's Object; a body that is not a List throws
        // ClassCastException.
        handleStickerList((List<StickerBean>) objectData, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    void handleStickerList(final List<StickerBean> beanList, final Response response) {
        if (beanList != null) {
            BeanCacheHelper.putStickers(stickerGroupId, beanList);
            BusProvider.getMainBus().post(
                    new PhotoFilter().requestStickers(stickerGroupId, beanList)
            );
        }
    }
}
