/*
 * Contract for uploading a verification photo from a local file path.
 */
package com.belratro.wado.model.datasource.data.videoauth;

public interface VideoAuthenticationPhotoDataSource {

    void uploadPhoto(String path);
}
