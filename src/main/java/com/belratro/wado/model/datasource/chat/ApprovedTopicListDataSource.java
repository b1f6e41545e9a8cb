/*
 * Contract for paging locally stored approval records and syncing newer ones since a time.
 */
package com.belratro.wado.model.datasource.chat;

public interface ApprovedTopicListDataSource {
    void loadApprovedTopicPage(long userId, int page, int pageSize);
    void syncApprovedTopics(long userId, String lastUpdateTime);
}
