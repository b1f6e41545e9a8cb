package com.belratro.wado.model.password;

/**
 * pageIndex is an int here, while the feed and category pages use long. The result is posted as a
 * UserListEvent.
 */
public interface VipApi {
    /**
     * Loads the vip users
     *
     * @param pageIndex — the start page index
     * @param pageMax   — the max users per page
     */
    void loadVipUsers(int pageIndex, int pageMax, String timestamp);
}
