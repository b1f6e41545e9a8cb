/*
 * Retrofit callback that takes the result of a user lookup for userId and refreshes the chat
 * screen with it. success casts the body to a list and hands it to showUser. showUser takes the
 * first UserBean, stores it in BeanCache under userId, tells the message adapter to redraw, and
 * sets the abbreviated session title. failure is empty, so a failed lookup leaves the cache and
 * the title as they were.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChatFragmentClosure15 implements Callback {
   final ChatFragment fragment;
   final long userId;

   ChatFragmentClosure15(ChatFragment fragment, long userId) {
      this.fragment = fragment;
      this.userId = userId;
   }

   /**
    * A null or empty list is ignored. Any exception during the update, such as from views that are
    * gone, is swallowed, and steps already done, like the cache write, stay in place.
    */
   public void showUser(List<UserBean> user, Response response) {
      if(user != null && user.size() != 0) {
         try {
            UserBean ubean = user.get(0);
            AppLogger.info(ChatFragment.TAG2, "get user avatar : " + ubean.getAvatarUrl());
            BeanCache.putUser(this.userId, ubean);
            this.fragment.messageAdapter.notifyDataSetChanged();
            // Prefer the remark name over the user name for the title
            if(ubean.getRemarks() != null && !ubean.getRemarks().equals("")) {
               // An empty remark counts as absent. For example, remarks "" with user name X gives
               // a title of abbreviateName(X).
               this.fragment.mChatSessionName.setText(this.fragment.abbreviateName(ubean.getRemarks()));
            } else {
               this.fragment.mChatSessionName.setText(this.fragment.abbreviateName(ubean.getUserName()));
            }
         } catch (Exception e) {
            ;
         }
      }

   }

   @Override
   public void failure(RetrofitError error) {}

   @Override
   public void success(Object result, Response response) {
      // The body is cast without a check. A body that is not a List throws ClassCastException
      // here, outside showUser's catch.
      this.showUser((List) result, response);
   }
}
