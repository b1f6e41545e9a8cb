/*
 * Carries one page of search results for a keyword: posts as BiuBean, users or categories, or a
 * network error. setPageInfo describes a request, and each result setter records which page and
 * keyword its result belongs to, so a receiver can match the result against the request.
 */
package com.belratro.wado.common.Bus.data.search;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class SearchData extends BaseData {
    public int page;
    public int pageSize;
    public String keyword;
    public List<BiuBean> bius;
    public List<UserBean> users;
    public List<CategoryBean> categories;
    public boolean hasMore;

    /**
     * Every request starts with hasMore set to true. None of the setters in this class set it back
     * to false.
     */
    public SearchData setPageInfo(int page, int pageSize, String keyword) {
        this.page = page;
        hasMore = true;
        this.pageSize = pageSize;
        this.keyword = keyword;
        return this;
    }

    /**
     * Like the other result setters, this overwrites page and keyword but leaves pageSize and
     * hasMore untouched.
     */
    public SearchData setBius(List<BiuBean> bius, int page, String keyword) {
        this.bius = bius;
        this.page = page;
        this.keyword = keyword;
        return this;
    }

    public SearchData setCategories(List<CategoryBean> categories, int page, String keyword) {
        this.categories = categories;
        this.page = page;
        this.keyword = keyword;
        return this;
    }

    public SearchData setUsers(List<UserBean> users, int page, String keyword) {
        this.users = users;
        this.page = page;
        this.keyword = keyword;
        return this;
    }

    public SearchData setError(RetrofitError error, int page, String keyword) {
        this.error = error;
        this.page = page;
        this.keyword = keyword;
        return this;
    }
}
