package com.belratro.wado.model.userrelation.account;

import com.belratro.wado.common.logger.AppLogger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */class ShareResultCallback implements Callback<Object> {

   // region Members

   /* package */final AccountActionsImpl owner;

   // endregion Members

   // region Constructors

   /* package */ShareResultCallback(final AccountActionsImpl owner) {
      this.owner = owner;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // Both outcomes only log under AccountActionsImpl.TAG. No event is posted and the error
      // details are not recorded.
      AppLogger.info(AccountActionsImpl.TAG, "upload share result fail.");
   }

   @Override
   public void success(final Object object, Response response) {
      AppLogger.info(AccountActionsImpl.TAG, "upload share result success.");
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.
}
