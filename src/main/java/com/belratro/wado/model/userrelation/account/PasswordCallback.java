package com.belratro.wado.model.userrelation.account;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.report.ReportEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */ class PasswordCallback implements Callback<Object> {

   // region Members

   /* package */final PasswordModifierImpl owner;
   /* package */final String               newPassword;

   // endregion Members

   // region Constructors

   /* package */PasswordCallback(final PasswordModifierImpl owner,
                                 final String newPassword) {
      this.owner = owner;
      this.newPassword = newPassword;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // Failure posts a ReportEvent carrying only the error.
      BusProvider.getMainBus().post(new ReportEvent().withError(retrofitError));
   }

   @Override
   public void success(final Object object, Response response) {
      BusProvider.getMainBus()
         .post(new ReportEvent().withReported(true).withReason(newPassword));
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.
}
