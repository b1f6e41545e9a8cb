/*
 * Adds to MvpView two callbacks that receive BiuBean lists, plus an empty-state callback.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface MyCollectionsTopicView extends MvpView {
	void showCollectedTopics(List<BiuBean> bius);

	void showMoreCollectedTopics(List<BiuBean> bius);

	void showCollectedEmpty();
}
