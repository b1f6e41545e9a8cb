/*
 * Runs four kinds of search (categories, users, bius, and categories by time), each as an
 * asynchronous Retrofit request whose outcome becomes a CategoryEvent on the main bus. Every
 * method builds a fresh query map. In its callback, each method picks one of three event builders:
 * withPaging for an empty result, a typed builder for data, or withError on failure. The tag
 * passed in rides along on every event, so listeners can route results back to their source.
 */
package com.belratro.wado.model.search;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.CategoryEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.GenericBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCategoryByCreateTimeService;
import com.belratro.wado.model.rest.service.GetCategoryService;
import com.belratro.wado.model.rest.service.GetUserByGeoService;
import com.belratro.wado.model.rest.service.SearchBiuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchApiImpl implements SearchApi {

    @Override
    public void searchCategories(final int pageMax, final int page, final int type, final String text, String cityMode, final String tag) {

        Map<String, String> fields = new HashMap<>();
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));
        fields.put("timestamp", TimeUtils.getTimestamp());
        fields.put("attrs", "title,type,city,specialStatus");
        // String.valueOf turns a null cityMode into the text "null" instead of leaving the value
        // null.
        fields.put("mode", String.valueOf(cityMode));
        fields.put("category", text);
        // The city comes from UserSession.getCity, which is given the cities_direct_city string
        // resource read through the application instance.
        fields.put("city", UserSession.getCity(WadoApplication.getInstance().getString(R.string.cities_direct_city)));

        RestServiceFactory.createService(GetCategoryService.class).get(fields, new Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categoryBeans, Response response) {
                // Null and empty lists both post withPaging with the request's type and page
                // instead of data. For example, page 3 returning [] posts withPaging(type, 3,
                // tag).
                if (categoryBeans == null || categoryBeans.size() == 0) {
                    BusProvider.getMainBus().post(new CategoryEvent().withPaging(type, page, tag));
                } else {
                    // A non-empty list posts withCategories; the page number is not part of this
                    // event.
                    BusProvider.getMainBus().post(new CategoryEvent().withCategories(categoryBeans, type, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure carries the RetrofitError with the same type and tag, so it routes the
                // same way as the data events.
                BusProvider.getMainBus().post(new CategoryEvent().withError(error, type, tag));
            }
        });

    }

    @Override
    public void searchUsers(final int pageMax, final int page, final String text, final int type, final String tag) {
        Map<String, String> fields = new HashMap<>();
        // User search is by name: mode is fixed to uname, the search text goes in userName, and
        // only avatar, name and id attributes are asked for.
        fields.put("timestamp", TimeUtils.getTimestamp());
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));
        fields.put("mode", "uname");
        fields.put("attrs", "avatarUrl,userName,userInfoId");
        fields.put("userName", text);

        RestServiceFactory.createService(GetUserByGeoService.class).search(fields, new Callback<List<UserBean>>() {
            @Override
            public void success(final List<UserBean> userBeans, Response response) {
                // Follows the same empty-or-null rule as searchCategories, with users posted
                // through withUsers.
                if (userBeans == null || userBeans.size() == 0) {
                    BusProvider.getMainBus().post(new CategoryEvent().withPaging(type, page, tag));
                } else {
                    BusProvider.getMainBus().post(new CategoryEvent().withUsers(userBeans, type, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new CategoryEvent().withError(error, type, tag));
            }
        });
    }

    @Override
    public void searchBiu(final int pageMax, final int page, String text, final String cityMode, final int type, final String tag) {

        Map<String, String> fields = new HashMap<>();

        // The search text is sent as keyword, and related is import and preview is false on every
        // request.
        fields.put("keyword", text);
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));
        fields.put("timestamp", TimeUtils.getTimestamp());
        fields.put("related", "import"); // 指定导入关联的字段信息
        fields.put("biuAttrs", "topic,biuId,highlight");
        fields.put("topicAttrs", "imageUrl,text");
        fields.put("mode", cityMode);
        fields.put("preview", "false");

        RestServiceFactory.createService(SearchBiuService.class).search(fields, new Callback<List<BiuBean>>() {
            @Override
            public void success(List<BiuBean> biuBeans, Response response) {
                // Empty or null results post withPaging with type and page; otherwise the bius go
                // out through withBius.
                if (biuBeans == null || biuBeans.size() == 0) {
                    BusProvider.getMainBus().post(new CategoryEvent().withPaging(type, page, tag));
                } else {
                    BusProvider.getMainBus().post(new CategoryEvent().withBius(biuBeans, type, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new CategoryEvent().withError(error, type, tag));
            }
        });

    }

    @Override
    public void searchCategoriesByTime(final int pageMax, final int page, final int type, String text , String time , final String tag) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pageIdx", String.valueOf(page));
        fields.put("pageMax", String.valueOf(pageMax));
        // Unlike the other searches, this one takes its timestamp from the caller rather than
        // TimeUtils, and sends the text as title.
        fields.put("timestamp", time);
        fields.put("title", text);
        fields.put("categoryAttrs", "title");

        RestServiceFactory.createService(GetCategoryByCreateTimeService.class).get(fields, new Callback<GenericBean<CategoryBean>>() {
            @Override
            public void success(GenericBean<CategoryBean> categoryBeanGenericBean, Response response) {
                // The result is wrapped in GenericBean, so the list is read through getList. An
                // empty list posts withPaging, and a non-empty one posts withCategories, both
                // carrying the tag.
                if (categoryBeanGenericBean == null || categoryBeanGenericBean.getList().size() == 0) {
                    BusProvider.getMainBus().post(new CategoryEvent().withPaging(2, 0, tag));
                } else {
                    BusProvider.getMainBus().post(new CategoryEvent().withCategories(categoryBeanGenericBean.getList(), 2, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure posts the error with the caller's type and tag.
                BusProvider.getMainBus().post(new CategoryEvent().withError(error, type, tag));
            }
        });
    }

}
