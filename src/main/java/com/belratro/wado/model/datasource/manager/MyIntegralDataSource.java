/*
 * Declares two requests, for a user's daily statistics and experience, by id.
 */
package com.belratro.wado.model.datasource.manager;

public interface MyIntegralDataSource {
	void getDailyStatistics(long id);
	void getExperience(long id);
}
