/*
 * Declares the follow tab's three loads: interested users, details for one user id, and a
 * time-anchored page of followed bius.
 */
package com.belratro.wado.model.datasource.square;

public interface SquareFollowDataSource {
    void loadInterestedUsers();
    void loadUserDetails(String userInfoId);
    void loadFollowingBius(String timeStamp, int pageMax, boolean needIndicator);
}
