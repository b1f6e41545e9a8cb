/*
 * Contract for following and unfollowing a user, with an index and tag carried into the results.
 */
package com.belratro.wado.model.datasource.people;

public interface PeopleFollowDataSource {
    public void follow2(long userId, int index, String tag);


    public void unfollow(long userId, int index, String tag);
}
