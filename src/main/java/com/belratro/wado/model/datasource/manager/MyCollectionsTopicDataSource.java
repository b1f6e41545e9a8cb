/*
 * Declares one paged request for collected topics of a content type.
 */
package com.belratro.wado.model.datasource.manager;

public interface MyCollectionsTopicDataSource {
	void getCollectionsTopic2(long contentType, int page, boolean refresh);
}
