/*
 * Declares three paged searches (categories, users, bius). None returns a value: results arrive
 * later as events on the main bus.
 */
package com.belratro.wado.model.datasource.search;

public interface SearchDataSource {
    void searchCategories(int pageMax, int pageIdx, int requestType, String keyword, String sortType, String tag);
    void searchUsers(int pageMax, int pageIdx,String userName, int requestType, String tag);
    void searchBius(int pageMax, int pageIdx, String keyword, String sort, int requestType, String tag);
}
