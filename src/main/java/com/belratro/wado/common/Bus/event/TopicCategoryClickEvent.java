/*
 * Event carrying the name of a topic category as a string.
 */
package com.belratro.wado.common.Bus.event;

public class TopicCategoryClickEvent {
    public String categoryName;

    public TopicCategoryClickEvent(String categoryName) {
        this.categoryName = categoryName;
    }
}
