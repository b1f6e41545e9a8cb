/*
 * Adds to MvpView meet callbacks: an empty state, a status with an int type and message, created
 * and detail summaries passed field by field, four UserBean list callbacks, and hiding the
 * refresh.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface MeetListView extends MvpView {
	void showMeetEmpty();

	void showMeetStatus(int type, String message);

	void showMeetCreated(String title, String desc, long time, String address, int myPeopleCount);

	void showMeets(List<UserBean> meetRecordBeans);

	/**
	 * Unlike showMeetCreated, this takes canAccept and type but no description.
	 */
	void showMeetDetail(boolean canAccept, int type, String title, long startTime, String address, int myPeopleCount);

	void hideMeetRefresh();

	void showMoreMeets(List<UserBean> meetRecordBeans);

	void showMeetRequests(List<UserBean> meetRecordBeans);

	void showMeetHistory(List<UserBean> meetRecordBeans);
}
