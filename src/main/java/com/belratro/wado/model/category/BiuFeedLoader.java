/*
 * Starts one asynchronous request for a page of works, picking the endpoint by type, or a
 * category-details request in loadWorksByCity. Each branch fills a string map of query parameters,
 * builds the service through RestServiceFactory and passes a callback that carries the request's
 * type, pageIndex and category. No result returns to the caller. Each callback posts a
 * BiuCategoryEvent on the main bus, so a listener must be registered there before the call, and it
 * matches replies by type, page and category.
 */
package com.belratro.wado.model.category;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCategoryDetailsService;
import com.belratro.wado.model.rest.service.GetChoicenessTopicList;
import com.belratro.wado.model.rest.service.GetLatestBiuService;
import com.belratro.wado.model.rest.service.SearchBiuByHot;

import java.util.HashMap;
import java.util.Map;

public class BiuFeedLoader implements
        WorkListSource {

    /**
     * A type other than 1, 2 or 3 falls through every branch and starts no request, so no event is
     * ever posted for it.
     */
    @Override
    public void loadWorks(long pageIndex, int pageMax, int pageCount, String city, String user,
                         String searchKey,
                         String timestamp, String category, int type) {
        // type 3: choiceness topics, type 1: latest works, type 2: hot works
        if (type == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("category", category);
            // Choiceness pages are addressed by page number. pageMax goes through Long.toString
            // after widening, which gives the same digits as the int: 20 becomes "20".
            map.put("pageIdx", Long.toString(pageIndex));
            map.put("pageMax", Long.toString(pageMax));
            map.put("timestamp", timestamp);
            // Each *Attrs value is a comma-separated list of fields asked for works, topics, users
            // and topic replies. All three branches send identical lists, so a change here must be
            // repeated in the others to keep the feeds alike.
            map.put("biuAttrs",
                    "biuId,createTime,collections,collected,categories,city,address,shareCount,rchannelId,masterpiece,layout,dialog,pkCount,duration");
            map.put("topicAttrs",
                    "replies,imageUrl,text,createTime");
            map.put("userAttrs",
                    "avatarUrl,userName,userInfoId,isFollowing,vip,experience");

            map.put("topicReplyAttrs",
                    "userName,text,replyUserName,imageUrl");
            map.put("repliesPageMax", "4");

            final GetChoicenessTopicList getter =
                    RestServiceFactory.createService(GetChoicenessTopicList.class);
            getter.get(map, new ChoicenessCallback(this, type, pageIndex, category));
        } else if (type == 1) {
            Map<String, String> map = new HashMap<>();
            // The latest feed pages by id, not by page number. pageIndex carries the id to
            // continue from, and 0 or less means the first page with no startBiuId key: 0 sends
            // none, 5821 sends startBiuId=5821. This branch sends no pageIdx.
            if (pageIndex > 0L) {
                map.put("startBiuId", Long.toString(pageIndex));
            }
            map.put("pageMax", Integer.toString(pageMax));
            map.put("timestamp", timestamp);
            map.put("category", category);
            map.put("biuAttrs",
                    "biuId,createTime,collections,collected,categories,city,address,shareCount,rchannelId,masterpiece,layout,dialog,pkCount,duration");
            map.put("topicAttrs",
                    "replies,imageUrl,text,createTime");
            map.put("userAttrs",
                    "avatarUrl,userName,userInfoId,isFollowing,vip,experience");

            map.put("topicReplyAttrs",
                    "userName,text,replyUserName,imageUrl");
            map.put("repliesPageMax", "4");

            final GetLatestBiuService getter =
                    RestServiceFactory.createService(GetLatestBiuService.class);
            // The callback gets the same pageIndex, keeps it as startBiuId and echoes it in the
            // event.
            getter.get(map, new LatestBiuCallback(this, type, pageIndex, category));

        } else if (type == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("category", category);
            // Hot works page by number, like choiceness, but through String.valueOf.
            map.put("pageIdx", String.valueOf(pageIndex));
            map.put("pageMax", String.valueOf(pageMax));
            map.put("timestamp", timestamp);
            map.put("biuAttrs",
                    "biuId,createTime,collections,collected,categories,city,address,shareCount,rchannelId,masterpiece,layout,dialog,pkCount,duration");
            map.put("topicAttrs",
                    "replies,imageUrl,text,createTime");
            map.put("userAttrs",
                    "avatarUrl,userName,userInfoId,isFollowing,vip,experience");

            map.put("topicReplyAttrs",
                    "userName,text,replyUserName,imageUrl");
            map.put("repliesPageMax", "4");

            final SearchBiuByHot service =
                    RestServiceFactory.createService(SearchBiuByHot.class);
            service.search(map, new SearchHotCallback(this, type, pageIndex, category));
        }
    }

    @Override
    public void loadWorksByCity(String category, int type) {
        // Asks for every attribute of the named category. CategoryDetailCallback posts the reply
        // as a BiuCategoryEvent built from type and category, without a page.
        final HashMap<String, String> map = new HashMap<>();
        map.put("attrs", "all");
        final GetCategoryDetailsService service = RestServiceFactory.createService(
                GetCategoryDetailsService.class);
        service.getCategory(category, map, new CategoryDetailCallback(this, type, category));
    }
}
