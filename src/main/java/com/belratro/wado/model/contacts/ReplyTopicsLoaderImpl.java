/*
 * Builds the paging and field-selection map for a reply topics request and sends it with the user
 * id through the service from RestServiceFactory. The ReplyTopicsCallback made here posts a
 * ReplyBiusEvent tagged with pageIdx.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetReplyTopicsService;

import java.util.HashMap;
import java.util.Map;

public class ReplyTopicsLoaderImpl implements ReplyTopicsLoader {

   // region ReplyTopicsLoader implementation.

   @Override
   public void loadReplyTopics(final long userId, final int pageMax, final int pageIdx) {
      final Map<String, String> data = new HashMap<>();
      data.put("pageIdx", Integer.toString(pageIdx));
      data.put("pageMax", Integer.toString(pageMax));
      // Each Attrs entry lists, comma separated, the fields requested for that kind of object.
      data.put("biuAttrs", "state");
      data.put("topicReplyAttrs", "userInfoId,replyUserName,userName,createTime,imageUrl,text");
      data.put("topicAttrs", "text,imageUrl");
      data.put("userAttrs", "avatarUrl,userName,userInfoId");

      RestServiceFactory.createService(GetReplyTopicsService.class).getOtherReply(userId, data,
         new ReplyTopicsCallback(this, pageIdx));
   }

   // endregion ReplyTopicsLoader implementation.
}
