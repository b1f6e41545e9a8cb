package com.belratro.wado.model.loader.category;

/**
 * loadCategoryPage replaces the timestamp with a fresh one when pageIndex is 0. updateView is
 * passed on as the multi-select flag of the posted result.
 */
public interface CategoryApi {
    /**
     * Loads a page of categories
     *
     * @param pageIndex — the page index
     */
    void loadCategoryPage(long pageIndex, String timestamp, boolean updateView);

    /**
     * Search the categories by name
     *
     * @param name — the name to search
     */
    void searchCategories(String name);
}
