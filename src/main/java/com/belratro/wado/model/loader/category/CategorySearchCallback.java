/*
 * Posts category search results as a CategorySelect request on the main bus. Multi-select is
 * always off for search results.
 */
package com.belratro.wado.model.loader.category;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.launch.CategorySelect;
import com.belratro.wado.model.models.CategorySearchBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CategorySearchCallback implements Callback<List<CategorySearchBean>> {
    final CategoryLoader loader;

    CategorySearchCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    public void onSearchResults(List<CategorySearchBean> beanList, Response response) {
        // The list is passed as received, so a null or empty result reaches listeners unchanged.
        BusProvider.getMainBus().post(new CategorySelect().requestCategories(beanList,false));
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure posts a null list titled with the loading_failed resource, and the error itself
        // is dropped.
        BusProvider.getMainBus().post(new CategorySelect().requestCategories(null,false).setTitle(R.string.loading_failed));
    }

    @Override
    public void success(List<CategorySearchBean> models, Response response) {
        onSearchResults( models, response );
    }
}
