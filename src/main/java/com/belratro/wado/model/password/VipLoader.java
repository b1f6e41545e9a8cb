/*
 * Requests a page of VIP users and delivers them through VipUsersCallback as a UserListEvent.
 */
package com.belratro.wado.model.password;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.SearchVipService;

import java.util.HashMap;

public class VipLoader implements VipApi {
    @Override
    public void loadVipUsers(int pageIndex, int pageMax, String timestamp) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        map.put("userAttrs", "avatarUrl,userName,signature,userInfoId,vip,experience");
        // Asks for a random selection of users not yet followed, with a minimum topic count of 0,
        // on top of the page and attribute fields.
        map.put("random", "true");
        map.put("unfollowed", "true");
        map.put("minTopics", "0");
        final SearchVipService service = RestServiceFactory.createService(SearchVipService.class);
        service.search(map, new VipUsersCallback(this));
    }
}
