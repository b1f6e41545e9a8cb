/*
 * Turns the category-details reply into a BiuCategoryEvent on the main bus, carrying the type and
 * category given to BiuFeedLoader.loadWorksByCity.
 */
package com.belratro.wado.model.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.BiuCategoryEvent;
import com.belratro.wado.model.models.CategoryBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CategoryDetailCallback implements Callback<CategoryBean> {
    final BiuFeedLoader loader;
    final int type;
    final String category;

    CategoryDetailCallback(BiuFeedLoader loader, int type, String category) {
        this.loader = loader;
        this.type = type;
        this.category = category;
    }
    public void onCategoryLoaded(CategoryBean categoryBean, Response response) {
        // A success with a null body posts a null bean with a null error. Only failure fills the
        // error, and listeners tell the two cases apart by that field.
        BusProvider.getMainBus().post(new BiuCategoryEvent(type, category, categoryBean, null));
    }

    @Override
    public void failure(RetrofitError error) {
        BusProvider.getMainBus().post(new BiuCategoryEvent(type, category, null, error));
    }

    @Override
    public void success(CategoryBean categoryBean, Response response) {
        onCategoryLoaded(categoryBean, response);
    }
}
