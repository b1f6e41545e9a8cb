/*
 * Contract for paging a user's system notifications and syncing newer ones since a timestamp.
 */
package com.belratro.wado.model.datasource.chat;

public interface SystemNotifyDataSource {
    void loadSystemNotifyPage(long userId, int page, int pageSize);
    void syncSystemNotify(long userId, String timestamp);
}
