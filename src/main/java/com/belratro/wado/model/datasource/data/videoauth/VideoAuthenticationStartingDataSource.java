/*
 * Contract for uploading a recorded authentication video from a file path.
 */
package com.belratro.wado.model.datasource.data.videoauth;

public interface VideoAuthenticationStartingDataSource {

    void uploadVideo(String path);
}
