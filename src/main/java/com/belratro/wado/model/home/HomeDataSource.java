package com.belratro.wado.model.home;

public interface HomeDataSource {

    void loadLatestBiu(long startBiuId, int pageMax, String timestamp);

    void loadBannerAds(String city, int channelId);
}
