/*
 * Adds to MvpView one callback that receives UserBean suggestions alongside a list of Long
 * followed ids.
 */
package com.belratro.wado.views.login;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface FollowMasterView extends MvpView {
	void showFollowSuggestions(List<UserBean> topicList,List<Long> followedId);
}
