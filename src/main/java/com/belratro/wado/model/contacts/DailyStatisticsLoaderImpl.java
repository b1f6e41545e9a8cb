/*
 * Asks the daily statistics service for one user's figures. The DailyStatisticsCallback made here
 * posts a StatisticsEvent holding either the result or the error.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetDailyStatisticsService;

public class DailyStatisticsLoaderImpl implements DailyStatisticsLoader {

   // region DailyStatisticsLoader implementation.

   @Override
   public void loadDailyStatistics(long userId) {
      RestServiceFactory.createService(GetDailyStatisticsService.class).get(userId,
         new DailyStatisticsCallback(this));
   }

   // endregion DailyStatisticsLoader implementation.
}
