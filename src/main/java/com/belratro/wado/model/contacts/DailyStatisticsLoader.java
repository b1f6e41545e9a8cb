/*
 * Contract for loading a user's daily statistics by user id.
 */
package com.belratro.wado.model.contacts;

public interface DailyStatisticsLoader {

   void loadDailyStatistics(final long userId);
}
