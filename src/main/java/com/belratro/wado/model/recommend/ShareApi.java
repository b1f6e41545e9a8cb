/*
 * Declares a paged interested-user search and a share-result upload.
 */
package com.belratro.wado.model.recommend;

public interface ShareApi {

    void searchInterestUsers(int page , int pageMax , String timestamp);

    void uploadShareResult(String sharePlatform);
}
