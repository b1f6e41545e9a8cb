/*
 * Sends delete requests for user and event photos, each with the extension "jpg". A per-call
 * callback carries the list position into the PhotoShow event posted on the main bus.
 */
package com.belratro.wado.model.datasource.photo;

import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.DeleteEventPhotoService;
import com.belratro.wado.model.rest.service.DeleteUserPhotoService;

public class PhotoShowDataSourceImpl implements PhotoShowDataSource {

    @Override
    public void deleteUserPhoto(final String imagePath, final int position) {
        RestHelper.createService(DeleteUserPhotoService.class).delete(
                imagePath, "jpg", new DeleteUserPhotoCallback(this, position)
        );
    }

    @Override
    public void deleteEventPhoto(String imagePath, int position) {
        RestHelper.createService(DeleteEventPhotoService.class).delete(
                imagePath, "jpg", new DeleteEventPhotoCallback(this, position)
        );
    }
}
