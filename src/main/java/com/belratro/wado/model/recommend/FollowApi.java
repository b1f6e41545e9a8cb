/*
 * Declares three void loads for interested users, user details and followed bius.
 */
package com.belratro.wado.model.recommend;

public interface FollowApi {

    void loadInterestedUsers();

    void loadUserDetails(String userInfoId);

    void loadFollowingBius(String timestamp, int pageMax, boolean refresh);
}
