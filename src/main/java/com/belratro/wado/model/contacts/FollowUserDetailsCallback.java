package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.UsersEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */ class FollowUserDetailsCallback implements Callback {

   final FollowDataSource owner;
   final String               name;
   final long                 userId;
   final String               extra;
   final int                  type;

   /* package */ FollowUserDetailsCallback(FollowDataSource owner, String name,
                                     long userId, String extra, int type) {
      this.owner = owner;
      this.name = name;
      this.userId = userId;
      this.extra = extra;
      this.type = type;
   }

   @Override
   public void failure(RetrofitError retrofitError) {
      BusProvider.getMainBus().post(new UsersEvent().withError(retrofitError));
   }

   @Override
   public void success(Object object, Response response) {
      List<UserBean> usersBean = (List<UserBean>) object;
      handleUsers(usersBean, response);
   }

   /* package */ void handleUsers(List<UserBean> usersBean, Response response) {
      // only the first user of a non-empty result is posted
      if (null != usersBean && usersBean.size() != 0) {
         UserBean user = usersBean.get(0);
         BusProvider.getMainBus().post(new UsersEvent().withUser(user).withPlace(name, userId, extra,
            type));
      }
   }
}
