/*
 * Contract for loading one page of reply topics for a user.
 */
package com.belratro.wado.model.contacts;

public interface ReplyTopicsLoader {

   void loadReplyTopics(final long userId, final int pageMax, final int pageIdx);
}
