package com.belratro.wado.model.repository.user;

/**
 * Requests for a user's details, list info and follow statistics.
 */
public interface UserInfoSource {
	void getUserDetails(long guid);
	
	void getUserList(long guid);
	
	void getUserFollowStats(long guid);
}
