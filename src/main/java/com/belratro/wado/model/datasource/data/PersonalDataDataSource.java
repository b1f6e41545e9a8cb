/*
 * Declares three profile loads keyed by user id; the implementation delivers their results as bus
 * events.
 */
package com.belratro.wado.model.datasource.data;

public interface PersonalDataDataSource {
    public void loadUserDetails(long userId);

    public void loadUserListInfo(long userId);

    public void loadFollowCounts(long userId);
}
