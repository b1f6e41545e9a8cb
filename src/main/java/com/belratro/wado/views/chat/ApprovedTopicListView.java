/*
 * Adds to MvpView an empty-state callback and one that receives CollectorBean items along with
 * their page number.
 */
package com.belratro.wado.views.chat;

import com.belratro.wado.model.models.CollectorBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface ApprovedTopicListView extends MvpView {
	void showEmpty();

	void showCollectors(List<CollectorBean> collectorBeans, int page);
}
