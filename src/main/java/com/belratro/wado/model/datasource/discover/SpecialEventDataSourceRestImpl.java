/*
 * Fetches one page of special-event categories with the fixed attribute set "all" and posts a
 * SpecialEventList on the main bus. Success posts the list unchecked with a null error, and
 * failure posts a null list with the RetrofitError. pageIndex is final so both callbacks can echo
 * it, which lets subscribers match each event to the page they asked for.
 */
package com.belratro.wado.model.datasource.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.discover.SpecialEventList;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.SpecialEventService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpecialEventDataSourceRestImpl implements SpecialEventDataSource {


	@Override
	public void loadSpecialEvents(final int pageIndex, int pageMax){

		RestHelper.createService(SpecialEventService.class).getList(pageIndex, pageMax, "all", new Callback<List<CategoryBean>>() {

			@Override
			public void success(List<CategoryBean> categoryBeans,
					Response response) {
				onCategoriesLoaded(categoryBeans, response);
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				BusProvider.getMainBus().post(new SpecialEventList(pageIndex, null, retrofitError));
			}

			private void onCategoriesLoaded(List<CategoryBean> categoryBeans,
					Response response) {
				BusProvider.getMainBus().post(new SpecialEventList(pageIndex, categoryBeans, null));
			}
		});
	}
}
