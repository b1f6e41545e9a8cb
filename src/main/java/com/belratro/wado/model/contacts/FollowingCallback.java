/*
 * Receives one page of the users a user follows, as requested by FollowDataSource.updateStatus. It
 * posts the page as a UsersEvent through withOtherUsers, which keeps it apart from follower pages
 * sent through withUsers. The refresh flag and page number are copied onto the event. A failure
 * posts only the error, with withLoadingMore(true).
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.UsersEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */ class FollowingCallback implements Callback {

   final FollowDataSource owner;
   final boolean              refresh;
   final int                  page;

   /* package */ FollowingCallback(FollowDataSource owner, boolean refresh, int page) {
      this.owner = owner;
      this.refresh = refresh;
      this.page = page;
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      BusProvider.getMainBus().post(new UsersEvent().withError(retrofitError).withLoadingMore(true));
   }

   @Override
   public void success(Object object, Response response) {
      // Unchecked cast: elements are not checked here, so a wrong element type fails later, where
      // they are read.
      List<UserBean> usersBean = (List<UserBean>) object;
      handleUsers(usersBean, response);
   }

   /* package */ void handleUsers(List<UserBean> usersBean, Response response) {
      BusProvider.getMainBus().post(new UsersEvent().withOtherUsers(usersBean)
         .withRefreshing(refresh).withPage(page));
   }
}
