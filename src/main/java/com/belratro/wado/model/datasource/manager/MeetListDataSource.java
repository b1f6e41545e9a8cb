/*
 * Declares follower and following paging, remark editing, a chat id lookup for a user, and
 * reporting a share result.
 */
package com.belratro.wado.model.datasource.manager;

public interface MeetListDataSource {
	void getFollowers(long user, int page, boolean refresh);
	void getFollowing(long user, int page, boolean refresh);
	void modifyRemarks(long userId, String remark, int position);
	void getUserChatId(long userId, String nickname, String orgUrl, int position);
	void uploadShareResult(String app);
}
