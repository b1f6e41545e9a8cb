/*
 * Declares one paged load of recommended users to follow, anchored to a timestamp chosen by the
 * caller.
 */
package com.belratro.wado.model.datasource.square;

public interface SquareFollowRecommendDataSource {
    void loadRecommendUsers(int pageIdx, int pageMax, String timeStamp);
}
