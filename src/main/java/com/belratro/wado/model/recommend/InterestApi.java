/*
 * Declares four void loads for a user feed, user lists and user pairs, keyed by page or timestamp.
 */
package com.belratro.wado.model.recommend;

public interface InterestApi {

    void loadUserFeed(int page, int pageMax, String based, String userInfoId);

    void loadUser(String timestamp);

    void loadUserPage(String timestamp, int pageMax, String userInfoId);

    void loadUserPair(String timestamp, String userInfoId);
}
