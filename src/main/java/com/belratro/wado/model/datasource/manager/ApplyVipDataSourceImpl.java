/*
 * Sends application requests through RestHelper services and reports each outcome by posting an
 * ApplyVip event on the main bus instead of returning a value. Both methods send the caller's
 * string as the single "type" parameter. Results arrive later, on Retrofit callbacks.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.ApplyVip;
import com.belratro.wado.model.models.ApplicationBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.ApplicationService;
import com.belratro.wado.model.rest.service.SearchApplication;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApplyVipDataSourceImpl implements ApplyVipDataSource {

	public ApplyVipDataSourceImpl() {
		
	}

	@Override
	public void getApplications(String data) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", data);

		RestHelper.createService(ApplicationService.class).application(params,
				new Callback<ApplicationBean>() {

			@Override
			public void success(ApplicationBean data,
					Response response) {
				// A fetched application is always flagged as submitted, so subscribers see
				// submitted set to true on every success.
				BusProvider.getMainBus().post(new ApplyVip().setApplication(data).setSubmitted(true));
			}

			@Override
			public void failure(RetrofitError error) {
				BusProvider.getMainBus().post(new ApplyVip().setError(error));
			}
		});
	}

	@Override
	public void searchApplications(String data) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", data);

		RestHelper.createService(SearchApplication.class).search(params,
				new Callback<List<ApplicationBean>>() {

			@Override
			public void success(List<ApplicationBean> data,
					Response response) {

				// A null or empty result posts nothing, so a subscriber waiting on this search
				// gets no event; for example, a response of [] ends here silently.
				if (data != null && data.size() != 0) {
					BusProvider.getMainBus().post(new ApplyVip().setApplications(data).setApproved(true));					
				}
			}

			@Override
			public void failure(RetrofitError error) {
				BusProvider.getMainBus().post(new ApplyVip().setError(error));
			}
		});
	}

}
