/*
 * Declares the asynchronous load of one page of VIP users.
 */
package com.belratro.wado.model.datasource.discover;

public interface VipUserDataSource {

	/**
	 * 取VIP用户
	 */
	public void loadVipUsers(int pageIndex, int pageMax, String timestamp);

}
