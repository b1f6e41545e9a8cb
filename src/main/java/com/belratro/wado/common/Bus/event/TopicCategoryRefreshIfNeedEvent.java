/*
 * Event carrying only an integer category id for receivers to act on.
 */
package com.belratro.wado.common.Bus.event;

public class TopicCategoryRefreshIfNeedEvent {
    public int categoryId;

    public TopicCategoryRefreshIfNeedEvent(int categoryId) {
        this.categoryId = categoryId;
    }
}
