/*
 * Contract for loading one page of users by index, size and timestamp.
 */
package com.belratro.wado.model.datasource.login;

public interface FollowMasterSource {
    void loadMasters(int pageIdx, int pageMax, String timestamp);
}
