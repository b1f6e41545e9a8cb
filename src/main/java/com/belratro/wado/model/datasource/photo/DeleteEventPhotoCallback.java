/*
 * Retrofit callback for an event photo delete request. On success it posts a PhotoShow event with
 * the response body as a string and the list position given at construction. On failure it posts a
 * PhotoShow event carrying the RetrofitError.
 */
package com.belratro.wado.model.datasource.photo;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoShow;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteEventPhotoCallback implements Callback<Object> {

    final PhotoShowDataSourceImpl dataSource;
    final int position;

    DeleteEventPhotoCallback(final PhotoShowDataSourceImpl pPhotoShowDataSource, final int position) {
        this.dataSource = pPhotoShowDataSource;
        this.position = position;
    }

    @Override
    public void success(Object objectData, Response response) {
        // String.valueOf turns a null body into the text "null" rather than throwing.
        BusProvider.getMainBus().post(new PhotoShow().setPhoto(String.valueOf(objectData), position));
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new PhotoShow().setError(error));
    }
}
