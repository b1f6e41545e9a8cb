/*
 * Requests one page of collected topics and posts either the result or the error as a
 * MyCollectionsTopic event on the main bus.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.MyCollectionsTopic;
import com.belratro.wado.model.models.BiusBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetCollectionsTopicService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyCollectionsTopicDataSourceImpl implements MyCollectionsTopicDataSource {

	@Override
	public void getCollectionsTopic2(long param, int page, final boolean refresh) {
		GetCollectionsTopicService service = RestHelper.createService(GetCollectionsTopicService.class);

		// The call sends param along with the fixed values "all" and "import" and a page size of
		// 10.
		service.getCollectionsTopic(param, "all", page, 10, "import", new Callback<BiusBean>() {

			public void success(BiusBean biusBean,
					Response response) {
				handleCollectionsTopicSuccess(biusBean, response);
			}

			public void failure(RetrofitError error) {
				BusProvider.getMainBus().post(new MyCollectionsTopic().setError(error));
			}

			public void handleCollectionsTopicSuccess(BiusBean data,
					Response response) {

				// The refresh flag captured from the caller travels with the data, so the
				// subscriber receives it alongside that page.
				BusProvider.getMainBus().post(new MyCollectionsTopic().setCollection(data, refresh));
			}

		});
	}

}
