/*
 * Retrofit callback for the sticker group request. A non-null list is stored through
 * BeanCacheHelper and then posted as a PhotoFilter event. A null body or a failed request posts
 * nothing, so listeners get no event in those cases.
 */
package com.belratro.wado.model.datasource.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoFilter;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.models.StickerGroupBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StickerGroupCallback implements Callback {

    final PhotoFilterDataSourceRestImpl dataSource;

    StickerGroupCallback(final PhotoFilterDataSourceRestImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void success(Object objectData, Response response) {
        // The raw Callback type delivers an Object, so the body is cast unchecked to a list of
        // StickerGroupBean; a body that is not a List throws ClassCastException here.
        handleStickerGroups((List<StickerGroupBean>) objectData, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    void handleStickerGroups(final List<StickerGroupBean> beanList, final Response response) {
        if (beanList != null) {
            BeanCacheHelper.putStickerGroups(beanList);
            BusProvider.getMainBus().post(new PhotoFilter().requestStickerGroups(beanList));
        }
    }
}
