/*
 * Loads category pages and runs title searches through GetCategoryService, turning each list of
 * CategorySearchBean into a list of titles. Each result is posted as a CategorySelect event on the
 * main bus. A failure posts a null list with msg_net_error as the title. A successful reply always
 * posts a non-null list, which may be empty.
 */
package com.belratro.wado.model.datasource.launch;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.launch.CategorySelect;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.models.CategorySearchBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetCategoryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategorySelectDataSourceRestImpl implements CategorySelectDataSource {

    @Override
    public void loadCategories(long pageIdx, String timestamp, final boolean firstPage) {
        Map<String, String> options = new HashMap<>();
        // Page 0 takes a fresh timestamp and ignores the one passed in. Later pages send the
        // caller's timestamp, e.g. pageIdx 2 with "t" sends timestamp=t.
        String tm = pageIdx == 0 ? DateUtils.getCurrentTimestamp() : timestamp;
        options.put( "pageIdx" , String.valueOf(pageIdx) );
        // Page size is fixed at 20, here and in searchCategories.
        options.put( "pageMax" , String.valueOf(20) );
        options.put( "timestamp" , tm );
        RestHelper.createService(GetCategoryService.class).main(
                options,
                new Callback<List<CategorySearchBean>>() {

                    @Override
                    public void success(List<CategorySearchBean> sl, Response response) {
                        List<String> categories = new ArrayList<>();
                        // A null reply yields an empty list rather than null, so null stays
                        // reserved for the failure event.
                        if (sl != null) {
                            for (CategorySearchBean sb : sl) {
                                categories.add(sb.title);
                            }
                        }
                        // firstPage is passed through unchanged from the caller on both success
                        // and failure.
                        BusProvider.getMainBus().post(new CategorySelect().setData(categories,firstPage));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        BusProvider.getMainBus().post(new CategorySelect().setData(null,firstPage).setTitle(R.string.msg_net_error));
                    }
                }
        );
    }

    @Override
    public void searchCategories(String title) {
        // Search sends no page index or timestamp, so only one page of up to 20 titles can be
        // requested. Results always post with firstPage false.
        Map<String, String> options = new HashMap<>();
        options.put( "pageMax", String.valueOf(20) );
        options.put( "title", title);
        RestHelper.createService(GetCategoryService.class).fulltext(
                options,
                new Callback<List<CategorySearchBean>>() {

                    @Override
                    public void success(List<CategorySearchBean> sl, Response response) {
                        List<String> categories = new ArrayList<>();
                        if (sl != null) {
                            for (CategorySearchBean sb : sl) {
                                categories.add(sb.title);
                            }
                        }
                        BusProvider.getMainBus().post(new CategorySelect().setData(categories,false));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        BusProvider.getMainBus().post(new CategorySelect().setData(null, false).setTitle(R.string.msg_net_error));
                    }
                }
        );
    }
}
