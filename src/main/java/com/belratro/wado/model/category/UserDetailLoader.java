/*
 * Fetches one user's profile by id. The id goes as its decimal string with a fixed attribute list,
 * and UserDetailCallback posts the result as a UserEvent.
 */
package com.belratro.wado.model.category;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetUserDetailsService;

public class UserDetailLoader implements UserDetailApi{
    @Override
    public void loadUserDetail(long userId) {
        final GetUserDetailsService service = RestServiceFactory.createService(
                GetUserDetailsService.class);
        service.get(String.valueOf(userId), "userInfoId,avatarUrl,userName,signature,vip,gender",
                new UserDetailCallback(this));
    }
}
