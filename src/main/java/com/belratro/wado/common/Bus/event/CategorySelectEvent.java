/*
 * Event carrying the name of a selected category, which the constructor sets.
 */
package com.belratro.wado.common.Bus.event;

public class CategorySelectEvent {
    public String categoryName;

    public CategorySelectEvent(String categoryName) {
        this.categoryName = categoryName;
    }
}
