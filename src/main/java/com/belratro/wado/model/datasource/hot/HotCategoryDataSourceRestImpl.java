/*
 * Fetches pages of categories through two Retrofit services and posts each outcome as a
 * HotCategory event on the main bus. Each event holds the requested pageIndex, a tag, and either
 * the list or the RetrofitError. The hot load by city uses tag 2 and takes a bare list in reply;
 * the create-time load uses tag 1 and unwraps a GenericBean. Neither success path checks for an
 * empty list, so subscribers receive whatever the server returned.
 */
package com.belratro.wado.model.datasource.hot;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.HotCategory;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.GenericBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetCategoryByCreateTimeService;
import com.belratro.wado.model.rest.service.GetCategoryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotCategoryDataSourceRestImpl implements HotCategoryDataSource {


	@Override
	public void loadHotCategories(final int pageIndex, int pageMax, String timeStamp, String city, int mode){
		Map<String, String> categoryRequest = new HashMap<String, String>();
		categoryRequest.put("pageIdx",
				String.valueOf(pageIndex));
		categoryRequest.put("pageMax",
				String.valueOf(pageMax));
		categoryRequest.put("timestamp", timeStamp);
		categoryRequest.put("attrs", "all");
		categoryRequest.put("mode", "1");
		categoryRequest.put("city", city);

		RestHelper.createService(GetCategoryService.class).get(categoryRequest,
				new Callback<List<CategoryBean>>() {
					@Override
					public void success(List<CategoryBean> result, Response response) {
						onCategoriesLoaded(result, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						// Errors post a null list but keep tag 2 and pageIndex, so the subscriber
						// can tell which page failed.
						BusProvider.getMainBus().post(new HotCategory(null, pageIndex, 2, retrofitError));
					}

					private void onCategoriesLoaded(List<CategoryBean> categories,
							Response response) {
						BusProvider.getMainBus().post(new HotCategory(categories, pageIndex, 2, null));
					}
				});
	}

	@Override
	public void loadCategoriesByCreateTime(final int pageIndex, int pageMax, String timeStamp) {
		Map<String, String> categoryRequest = new HashMap<String, String>();
		categoryRequest.put("pageIdx",
				String.valueOf(pageIndex));
		categoryRequest.put("pageMax",
				String.valueOf(pageMax));
		categoryRequest.put("timestamp", timeStamp);
		// Names the exact category fields the create-time reply should include, where the hot load
		// asks for "all".
		categoryRequest.put("categoryAttrs",
				"title,brief,image,historyCount,yesterdayIncre,isSpecial,specialBanner,choicenessEnable,specialStatus,specialContent");

		RestHelper.createService(GetCategoryByCreateTimeService.class).get(categoryRequest,
				new Callback<GenericBean<CategoryBean>>() {
					@Override
					public void success(GenericBean<CategoryBean> result, Response response) {
						// A null wrapper becomes a null list here, so the handler never
						// dereferences it. A wrapper holding a null list passes null through the
						// same way.
						onCategoriesLoaded(result == null ? null : result.getList(), response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						BusProvider.getMainBus().post(new HotCategory(null, pageIndex, 1, retrofitError));
					}

					private void onCategoriesLoaded(List<CategoryBean> categories,
													Response response) {
						BusProvider.getMainBus().post(new HotCategory(categories, pageIndex, 1, null));
					}
				});
	}
}
