/*
 * Callbacks to show, append or remove recommended users, and removal takes a single long value
 * rather than a list item.
 */
package com.belratro.wado.views.square;

import com.belratro.wado.model.models.SquareRecommendUserListItem;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface SquareRecommendUserView extends MvpView {
    void showRecommendUsers(List<SquareRecommendUserListItem> data);
    void removeRecommendUser(long item);
    void appendRecommendUsers(List<SquareRecommendUserListItem> data);
    void showLoading();

}
