/*
 * Builds query maps for category, user and biu keyword searches and sends each through a Retrofit
 * service created by RestHelper. The outcome arrives asynchronously as a SearchData event posted
 * on the main bus. Every event echoes the caller's requestType and tag, so a subscriber can match
 * it to the request that caused it. A null or empty result list is posted through setPageInfo with
 * pageIdx and no items, kept apart from the setError event used for failures. No state is kept
 * between calls; each method creates a fresh parameter map and service.
 */
package com.belratro.wado.model.datasource.search;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.search.SearchData;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetCategoryService;
import com.belratro.wado.model.rest.service.GetUserByGeoService;
import com.belratro.wado.model.rest.service.SearchBiuService;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchDataSourceImpl implements SearchDataSource{

    @Override
    public void searchCategories(final int pageMax, final int pageIdx, final int requestType, String keyword, String sortType, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("timestamp", DateUtils.getTimestamp());
        params.put("attrs", "title,type,city");
        params.put("mode", String.valueOf(sortType));
        params.put("category", keyword);
        // The city filter is read through GlobalUserInfo.getCity, which receives the app's
        // default_city string resource as its argument.
        params.put("city", GlobalUserInfo.getCity(WadoApplication.getInstance().getString(R.string.default_city)));
        RestHelper.createService(GetCategoryService.class).get(params, new Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categoryBeans, Response response) {
                // Null and empty lists take the same branch. For example, pageIdx 3 returning []
                // posts page info for page 3 with no categories.
                if (categoryBeans==null || categoryBeans.size() == 0) {
                    BusProvider.getMainBus().post(new SearchData().setPageInfo(requestType, pageIdx, tag));
                } else {
                    BusProvider.getMainBus().post(new SearchData().setCategories(categoryBeans, requestType, tag));
                }
            }


            @Override
            public void failure(RetrofitError error) {
                // Retrofit reports both network and conversion failures here as a RetrofitError,
                // and they are posted with the same requestType and tag as a success.
                BusProvider.getMainBus().post(new SearchData().setError(error, requestType, tag));
            }
        });
    }

    @Override
    public void searchUsers(final int pageMax, final int pageIdx, String userName, final int requestType, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", DateUtils.getTimestamp());
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("mode", "uname");
        params.put("attrs", "avatarUrl,userName,userInfoId");
        params.put("userName", userName);
        RestHelper.createService(GetUserByGeoService.class).search(params, new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                if (userBeans==null || userBeans.size() == 0) {
                    BusProvider.getMainBus().post(new SearchData().setPageInfo(requestType, pageIdx, tag));
                } else {
                    BusProvider.getMainBus().post(new SearchData().setUsers(userBeans, requestType, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SearchData().setError(error, requestType, tag));
            }
        });
    }

    @Override
    public void searchBius(int pageMax, int pageIdx, String keyword, String sort, final int requestType, final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageIdx", String.valueOf(pageIdx));
        params.put("pageMax", String.valueOf(pageMax));
        params.put("timestamp", DateUtils.getTimestamp());
        params.put("related", "import");
        params.put("biuAttrs", "topic,biuId,highlight");
        params.put("topicAttrs", "imageUrl,text");
        // sort is passed through unchanged as mode. A null sort puts a null value into the map,
        // which HashMap allows.
        params.put("mode", sort);
        params.put("preview", "false");
        RestHelper.createService(SearchBiuService.class).search(params, new Callback<List<BiuBean>>() {
            @Override
            public void success(List<BiuBean> biuBeans, Response response) {
                // As in the other searches, a null or empty list posts page info for this pageIdx
                // instead of an empty biu list.
                if (biuBeans == null || biuBeans.size() == 0) {
                    BusProvider.getMainBus().post(new SearchData().setPageInfo(requestType, pageIdx, tag));
                } else {
                    BusProvider.getMainBus().post(new SearchData().setBius(biuBeans, requestType, tag));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new SearchData().setError(error, requestType, tag));
            }
        });
    }
}
