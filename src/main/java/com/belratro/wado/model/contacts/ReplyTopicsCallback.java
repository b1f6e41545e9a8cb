package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.ReplyBiusEvent;
import com.belratro.wado.model.models.ReplyBiusBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */class ReplyTopicsCallback implements Callback {

   // region Members

   /* package */final ReplyTopicsLoaderImpl owner;
   /* package */final int                   pageIdx;

   // endregion Members

   // region Constructors

   /* package */ReplyTopicsCallback(ReplyTopicsLoaderImpl owner, final int pageIdx) {
      this.owner = owner;
      this.pageIdx = pageIdx;
   }

   // endregion Constructors

   // region Implementation of the retrofit.Callback interface for Retrofit.

   @Override
   public void failure(RetrofitError retrofitError) {
      // On failure the replies are null. pageIdx is echoed so subscribers know which page failed.
      BusProvider.getMainBus().post(new ReplyBiusEvent(null, pageIdx, retrofitError));
   }

   @Override
   public void success(Object object, Response response) {
      // This cast throws ClassCastException for any other body type, so no event is posted.
      handleReplies((ReplyBiusBean) object, response);
   }

   // endregion Implementation of the retrofit.Callback interface for Retrofit.

   // region Helpers

   /* package */void handleReplies(ReplyBiusBean replies, Response response) {
      // The error argument is null on the success path.
      BusProvider.getMainBus().post(new ReplyBiusEvent(replies, pageIdx, null));
   }

   // endregion Helpers
}
