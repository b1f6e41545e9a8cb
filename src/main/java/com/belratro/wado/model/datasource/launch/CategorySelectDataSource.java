/*
 * Declares paged category loading and category search by title.
 */
package com.belratro.wado.model.datasource.launch;

public interface CategorySelectDataSource {

    void loadCategories(long pageIdx, String timestamp, boolean isFirstPage);

    void searchCategories(String title);
}
