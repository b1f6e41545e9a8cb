/*
 * Search result contract: each call delivers a list of CategorySearchBean results, along with a
 * hasMore flag telling the implementer whether more exist.
 */
package com.belratro.wado.listener.search;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.CategorySearchBean;

import java.util.List;

public interface CategorySearchView extends BaseView {

    /**
     * 显示搜索列表
     *
     * @param categorySearchBeans 搜索内容列表
     * @param hasMore 是否有更多
     */
    void showSearchResults(List<CategorySearchBean> categorySearchBeans, boolean hasMore);
}
