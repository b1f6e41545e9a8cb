/*
 * Adds to MvpView two callbacks that receive ReplyBiuBean lists, plus an empty-state callback.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.ReplyBiuBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface MyReplyTopicView extends MvpView {
	void showReplyTopics(List<ReplyBiuBean> replyBiuBeans);

	void showMoreReplyTopics(List<ReplyBiuBean> replyBiuBeans);

	void showReplyEmpty();
}
