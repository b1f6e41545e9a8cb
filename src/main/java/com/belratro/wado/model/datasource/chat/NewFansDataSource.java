/*
 * Contract for paging stored new-follower records and syncing newer ones since a timestamp.
 */
package com.belratro.wado.model.datasource.chat;

public interface NewFansDataSource {
    void loadNewFansPage(long userId, int page, int pageSize);
    void syncNewFans(long userId, String timestamp);
}
