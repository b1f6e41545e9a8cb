/*
 * Event whose public category name is assigned after construction.
 */
package com.belratro.wado.common.Bus.event;

public class SelectCategoryEvent {
    public String categoryName;
}
