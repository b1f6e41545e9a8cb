/*
 * Declares one paged request for reply topics, by id and content type.
 */
package com.belratro.wado.model.datasource.manager;

public interface MyReplyTopicDataSource {
	void getReplyTopics(long id, int contentType, int page);
}
