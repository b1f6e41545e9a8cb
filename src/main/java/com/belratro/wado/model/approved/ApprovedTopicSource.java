/*
 * Mirrors ApprovedTopicCallback's two methods for paged loading and time-keyed syncing.
 */
package com.belratro.wado.model.approved;

public interface ApprovedTopicSource {

    void loadApprovedPage(long userId, int page, int pageSize);

    void syncApprovedTopics(long userId, String time);

}
