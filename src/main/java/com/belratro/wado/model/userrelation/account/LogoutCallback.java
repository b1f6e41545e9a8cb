package com.belratro.wado.model.userrelation.account;

import android.content.Context;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.rest.http.RestServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */class LogoutCallback implements Callback<Object> {

   // region Members

   /* package */final AccountActionsImpl owner;
   /* package */final Context            context;

   // endregion Members

   // region Constructors

   /* package */LogoutCallback(final AccountActionsImpl owner,
                               final Context context) {
      this.owner = owner;
      this.context = context;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // The error is described and reported using the context passed to logout2.
      AppLogger.reportErrorMessage(context, RestServiceFactory.describeError(retrofitError));
   }

   /**
    * Nothing happens on success, so callers get no signal that logout completed.
    */
   @Override
   public void success(final Object object, Response response) {
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.
}
