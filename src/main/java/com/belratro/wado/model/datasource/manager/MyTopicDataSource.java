/*
 * Contract for loading one page of topics posted by a given user.
 */
package com.belratro.wado.model.datasource.manager;

public interface MyTopicDataSource {
    public void loadTopics(long userInfoId, int pageIndex);
}
