package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.BiusEvent;
import com.belratro.wado.model.models.BiusBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */ class CollectionsCallback implements Callback {

   // region Members

   /* package */final CollectionsLoaderImpl owner;
   /* package */final boolean               refresh;

   // endregion Members

   // region Constructors

   /* package */CollectionsCallback(CollectionsLoaderImpl owner, final boolean refresh) {
      this.owner = owner;
      this.refresh = refresh;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // Failure posts only the error. The refresh flag is not carried on this path.
      BusProvider.getMainBus().post(new BiusEvent().withError(retrofitError));
   }

   @Override
   public void success(Object object, Response response) {
      // This is an unchecked cast. Any other body type throws ClassCastException before an event
      // is posted.
      BiusBean bius = ( (BiusBean) object );
      handleBius(bius, response);
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.

   // region Helpers

   /* package */void handleBius(BiusBean bius, Response response) {
      // The request's refresh flag is passed along with the result.
      BusProvider.getMainBus().post(new BiusEvent().withBius(bius, refresh));
   }

   // endregion Helpers
}
