/*
 * Adds to MvpView callbacks for a topic category: its CategoryBean, topic counts, follow state,
 * BiuBean topics with image sizes mapped by long key, topic removal and an empty state.
 */
package com.belratro.wado.views.hot;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.views.MvpView;

import java.util.List;
import java.util.Map;

public interface TopicCategoryView extends MvpView {
	void showTopicCount(int length,long id);

	void setFollowed(long id,boolean followed);

	void showCategory(CategoryBean categoryBean);

	void showTopics(List<BiuBean> bius, Map<Long, TopicImageSizeBean> imageSizeBeanMap, long categoryId);

	void updateTopicCount(int length, long categoryId);

	void removeTopic(long id);

	void showTopicEmpty();

	/**
	 * Redeclares MvpView.onDetach unchanged, so implementers still write only one method.
	 */
	@Override
	void onDetach();
}
