/*
 * Builds query maps for the discover home's two REST loads and sends each through a Retrofit
 * service made by RestHelper. Nothing is returned to the caller; every outcome is posted as a
 * DiscoverHome event on the main bus. Latest-biu results carry tag 1 and echo the request's
 * startBiuId, while banner results carry tag 2 and fill the last constructor slot. Failures post
 * the RetrofitError with the same tag, so subscribers tell the two loads apart by that number.
 */
package com.belratro.wado.model.datasource.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.discover.DiscoverHome;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetBannerAdService;
import com.belratro.wado.model.rest.service.GetLatestBiuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscoverHomeDataSourceRestImpl implements DiscoverHomeDataSource {

	@Override
	public void loadLatestBiu(final long startBiuId, final int pageMax,
			final String timestamp) {

		final Map<String, String> latestWorkRequest = new HashMap<String, String>();
		// start biu id
		if (startBiuId > 0) {
			latestWorkRequest.put("startBiuId",
					Long.toString(startBiuId));
		}
		latestWorkRequest.put("pageMax",
				Integer.toString(pageMax));
		latestWorkRequest.put("timestamp", timestamp);
		latestWorkRequest.put("biuAttrs",
				"biuId,state,categories");
		latestWorkRequest.put("topicAttrs",
				"topicId,imageUrl");
		// sending request
		GetLatestBiuService latestscrollservice = RestHelper
				.createService(GetLatestBiuService.class);

		latestscrollservice.get(latestWorkRequest,
				new Callback<LastestWorkBean>() {

					@Override
					public void success(LastestWorkBean result, Response response) {
						onLatestWorkLoaded(result, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						BusProvider.getMainBus().post(new DiscoverHome(retrofitError, 1));
					}

					private void onLatestWorkLoaded(LastestWorkBean latestWorkBean,
							Response response) {
						// A null bean, a null list and an empty list all post a null list with
						// total 0, so listeners need a single empty check.
						if (latestWorkBean == null
								|| latestWorkBean.getList() == null
								|| latestWorkBean.getList().size() == 0) {
							BusProvider.getMainBus().post(new DiscoverHome(null, startBiuId, 1, 0L, null));
						} else {
							BusProvider.getMainBus().post(new DiscoverHome(latestWorkBean.getList(),
									startBiuId, 1, latestWorkBean.getTotal(), null));
						}
					}
				});

	}

	@Override
	public void loadBannerAds(String city, int channelId){

		final HashMap<String, String> bannerRequest = new HashMap<String, String>();
		bannerRequest.put("city", city);
		bannerRequest.put("channelId", Integer.toString(channelId));

		RestHelper.createService(GetBannerAdService.class).get(bannerRequest,
				new Callback<List<AdvertisementBean>>() {

					@Override
					public void success(List<AdvertisementBean> adBeans,
										Response response) {
						onBannerAdsLoaded(adBeans, response);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						BusProvider.getMainBus().post(new DiscoverHome(retrofitError, 2));
					}

					private void onBannerAdsLoaded(List<AdvertisementBean> adList,
												   Response response) {
						// An empty reply and a reply whose first ad has an id of 0 or less are
						// both treated as no ads, and null is posted in the ads slot.
						if (adList == null || adList.size() == 0 || adList.get(0).getAdId()<=0) {
							BusProvider.getMainBus().post(new DiscoverHome(null, 0L, 2, 0L, null));
						} else {
							BusProvider.getMainBus().post(new DiscoverHome(null, 0L, 2, 0L, adList));
						}
					}
				});
	}

}
