/*
 * Declares the follow and unfollow calls that UserFollowRepository implements.
 */
package com.belratro.wado.model.people;

/**
 *  用户关注/取消关注的数据源
 */
public interface UserFollowSource {

    void follow2(long userId, int position, String from);

    void unfollow(long userId, int position, String from);
}
