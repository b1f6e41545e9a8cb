/*
 * Fetches a user's daily statistics and experience points through REST services and posts each
 * result as an Integral event on the main bus, where every outcome of the experience request posts
 * a points value and never an error.
 */
package com.belratro.wado.model.datasource.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.Integral;
import com.belratro.wado.model.models.DailyStatisticsBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetDailyStatisticsService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyIntegralDataSourceImpl implements MyIntegralDataSource {

	@Override
	public void getDailyStatistics(long id) {
		GetDailyStatisticsService service = RestHelper.createService(GetDailyStatisticsService.class);

		service.get(id, new Callback<DailyStatisticsBean>() {

			public void success(DailyStatisticsBean data,
					Response response) {
				handleDailyStatisticsSuccess(data, response);
			}

			public void failure(RetrofitError error) {
				handleDailyStatisticsFailure(error);
			}

		});
	}

	@Override
	public void getExperience(long id) {
		GetUserDetailsService service = RestHelper.createService(GetUserDetailsService.class);

		// Only the id and experience fields are requested, for the single user id.
		service.get(Long.toString(id), "userInfoId,experience", new Callback<List<UserBean>>(){

			public void success(List<UserBean> data,
					Response response) {
				handleExperienceSuccess(data, response);
			}

			public void failure(RetrofitError error) {
				handleExperienceFailure(error);
			}
		});
	}

	private void handleDailyStatisticsSuccess(DailyStatisticsBean data,
			Response response) {
		
		// The statistics bean is posted as received, null included.
		BusProvider.getMainBus().post(new Integral().setStatistics(data));
	}

	private void handleDailyStatisticsFailure(RetrofitError error) {
		
		BusProvider.getMainBus().post(new Integral().setError(error));
	}
	
	private void handleExperienceSuccess(List<UserBean> data, Response response) {
		// Points come from the first user only when the list is non-empty and that user's
		// userInfoId is at least 1. For example, an empty list or a userInfoId of 0 posts 0
		// points.
		if (data != null && data.size() != 0
				&& data.get(0).getUserInfoId() >= 1) {
			
			BusProvider.getMainBus().post(new Integral().setPoints(data.get(0).getExperience()));
		} else {
			
			BusProvider.getMainBus().post(new Integral().setPoints(0L));
		}
	}

	private void handleExperienceFailure(RetrofitError error) {
		
		// A failure also posts 0 points rather than an error, so subscribers see the same event as
		// for a user with no experience.
		BusProvider.getMainBus().post(new Integral().setPoints(0L));
	}

}
