/*
 * Reports the result of a remarks update started by FollowDataSource.updateLabel as a UsersEvent.
 * On success the body is ignored and the event is marked hasMore, with the list position in total
 * and the new remarks in keyword, so subscribers must read those fields that way. A failure
 * carries only the error.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.UsersEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */ class RemarksCallback implements Callback<Object> {

   final FollowDataSource owner;
   final int                  position;
   final String               remarks;

   /* package */ RemarksCallback(FollowDataSource owner, int position, final String remarks) {
      this.owner = owner;
      this.position = position;
      this.remarks = remarks;
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      BusProvider.getMainBus().post(new UsersEvent().withError(retrofitError));
   }

   @Override
   public void success(Object object, Response response) {
      BusProvider.getMainBus().post(new UsersEvent().withHasMore(true).withTotal(position)
         .withKeyword(remarks));
   }
}
