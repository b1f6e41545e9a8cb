/*
 * Contract for requesting one page of a topic's approving users.
 */
package com.belratro.wado.model.datasource.topic;

public interface TopicApprovedUserDataSource {
    void loadApprovedUsers(int pageIdx, long topicId);
}
