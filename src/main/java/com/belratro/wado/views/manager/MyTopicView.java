/*
 * Adds to MvpView two callbacks that receive BiuBean lists, plus an empty-state callback.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface MyTopicView extends MvpView {
	void showMyTopics(List<BiuBean> bius);

	void showMoreMyTopics(List<BiuBean> bius);

	void showMyTopicEmpty();
}
