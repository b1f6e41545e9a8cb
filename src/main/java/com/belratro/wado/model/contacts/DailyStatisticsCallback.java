package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.StatisticsEvent;
import com.belratro.wado.model.models.DailyStatisticsBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */class DailyStatisticsCallback implements Callback {

   // region Members

   /* package */final DailyStatisticsLoaderImpl owner;

   // endregion Members

   // region Constructors

   /* package */DailyStatisticsCallback(DailyStatisticsLoaderImpl owner) {
      this.owner = owner;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // Failure posts an event carrying only the error.
      BusProvider.getMainBus().post(new StatisticsEvent().withError(retrofitError));
   }

   @Override
   public void success(Object object, Response response) {
      // This is an unchecked cast. Any other body type throws ClassCastException and nothing is
      // posted.
      DailyStatisticsBean stat = ( (DailyStatisticsBean) object );
      handleStatistics(stat, response);
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.

   // region Helpers

   /* package */void handleStatistics(DailyStatisticsBean stat, Response response) {
      // The statistics bean is forwarded whole, with no error set.
      BusProvider.getMainBus().post(new StatisticsEvent().withStatistics(stat));
   }

   // endregion Helpers
}
