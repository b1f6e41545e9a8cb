/*
 * Declares the recommend tab's requests: VIP users, bius paged by time, banner ads, and adding or
 * removing a collection on a biu. Each call takes a tag that is handed back on the resulting
 * event.
 */
package com.belratro.wado.model.datasource.square;

public interface SquareRecommendDataSource {
    void searchVipUsers(int pageIdx, int pageMax, String timestamp, String tag);
    void approveBiu(long userId, long biuId, int position, String tag);
    void loadRecommendBius(String fromTime, int pageMax, String tag);
    void loadBannerAds(String time, String tag);
    void cancelApproveBiu(long userInfoId, long mBiuId, int position, String tag);
}
