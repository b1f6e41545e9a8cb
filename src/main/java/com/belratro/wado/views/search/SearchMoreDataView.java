/*
 * Callbacks that append further search results of BiuBean, CategoryBean or UserBean type, and each
 * carries a hasMore flag marking whether more results remain.
 */
package com.belratro.wado.views.search;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface SearchMoreDataView extends MvpView {
    void appendBiuResults(List<BiuBean> data,boolean hasMore);
    void appendCategoryResults(List<CategoryBean> data,boolean hasMore);
    void appendUserResults(List<UserBean> data,boolean hasMore);

}
