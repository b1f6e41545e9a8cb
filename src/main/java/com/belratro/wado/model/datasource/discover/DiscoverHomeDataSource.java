/*
 * Declares the asynchronous loads for the discover home: pages of latest biu and banner ads.
 */
package com.belratro.wado.model.datasource.discover;

public interface DiscoverHomeDataSource {

	/**
	 * 加载最新广播
	 */
	public void loadLatestBiu(long startBiuId, int pageMax, String timestamp);

	public void loadBannerAds(String city, int channelId);


}
