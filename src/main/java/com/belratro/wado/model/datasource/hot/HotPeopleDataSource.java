/*
 * Declares asynchronous loads for two kinds of discover users: active users and hot VIP users.
 */
package com.belratro.wado.model.datasource.hot;

public interface HotPeopleDataSource {

	/**
	 * 取Discover的Active users
	 */
	public void loadActiveUsers(int pageIndex, int pageMax, int topics);

	/**
	 * 取hot vip用户
	 */
	public void loadHotVipUsers(int pageIndex, int pageMax, String timestamp);
}
