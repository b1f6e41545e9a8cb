/*
 * Declares two asynchronous application requests, each taking one string type.
 */
package com.belratro.wado.model.datasource.manager;

public interface ApplyVipDataSource {
	void getApplications(String data);
	void searchApplications(String data);
}
