/*
 * Maps the MessageApi methods overridden here onto REST calls, each paired with a callback in this
 * package that receives the reply. Following and follower lists are both fetched ten users per
 * page with the same user fields. Their callbacks differ only in whether the list goes into
 * withUsers or withOtherUsers. A list position passed in travels inside the callback, so the reply
 * can be tied back to the row that asked.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetFollowerService;
import com.belratro.wado.model.rest.service.GetFollowingService;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.model.rest.service.ModifyUserAliasService;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the followings and followers of a user and modifies user remarks through the REST services.
 */
public class FollowDataSource implements MessageApi {
   private static final String TAG = FollowDataSource.class.getSimpleName();

   //region Implementation of the MessageApi interface
   @Override
   public void updateStatus(final long userId, final int page, final boolean refresh) {
      // Fetches the users this user follows, ten per page; refresh and page are passed on to
      // FollowingCallback.
      RestServiceFactory.createService(GetFollowingService.class)
         .get(userId, page, 10, "gender,avatarUrl,userName,signature,userInfoId,remarks,vip,experience",
            new FollowingCallback(this, refresh, page));
   }

   @Override
   public void updateLabel(final long userId, final String label, final int position) {
      final Map<String, String> data = new HashMap<>();
      data.put("remarks", label);
      // The label is sent as the new remarks; on success RemarksCallback echoes the label and
      // position back.
      RestServiceFactory.createService(ModifyUserAliasService.class).modify(userId, data, new RemarksCallback(this, position, label));
   }

   @Override
   public void updateField(final long userId, final String name, final String alias, final int position) {
      // Only the chatId field is requested; name, alias and position are held in the callback.
      RestServiceFactory.createService(GetUserDetailsService.class)
         .get(Long.toString(userId), "chatId", new FollowUserDetailsCallback(this, name, userId, alias, position));
   }

   @Override
   public void setFlag(long userId, int number, boolean flag) {
      // Fetches followers ten per page, with number as the page and flag as the refresh flag.
      RestServiceFactory.createService(GetFollowerService.class)
         .get(userId, number, 10, "gender,avatarUrl,userName,signature,userInfoId,remarks,vip,experience",
            new FollowerCallback(this, flag, number));
   }

   //endregion Implementation of the MessageApi interface
}
