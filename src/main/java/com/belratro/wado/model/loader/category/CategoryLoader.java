/*
 * Requests category pages and title searches from the category service. Both results come back
 * through callbacks that post a CategorySelect request on the main bus, never to the caller.
 */
package com.belratro.wado.model.loader.category;

import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCategoryService;

import java.util.HashMap;
import java.util.Map;

public class CategoryLoader implements CategoryApi {
    @Override
    public void loadCategoryPage(long pageIndex, String timestamp, boolean updateView) {
        final Map<String, String> map = new HashMap<>();
        // Both methods ask for at most 20 categories per request.
        int pageMax = 20;
        // the first page starts from a fresh timestamp
        if (pageIndex == 0L) {
            timestamp = TimeUtils.getTimestamp();
        }
        // pageIdx is the page number as text. updateView reaches CategoryPageCallback as its
        // multiSelect flag and is carried into the posted CategorySelect request.
        map.put("pageIdx", String.valueOf(pageIndex));
        map.put("pageMax", String.valueOf(pageMax));
        map.put("timestamp", timestamp);
        final GetCategoryService service = RestServiceFactory.createService(GetCategoryService.class);
        service.main(map, new CategoryPageCallback(this, updateView));
    }

    @Override
    public void searchCategories(String name) {
        final Map<String, String> map = new HashMap<>();
        int pageMax = 20;
        // Search sends no page index and no timestamp, so it asks the fulltext endpoint only for
        // the first 20 matches on title.
        map.put("pageMax", String.valueOf(pageMax));
        map.put("title", name);
        final GetCategoryService service = RestServiceFactory.createService(GetCategoryService.class);
        service.fulltext(map, new CategorySearchCallback(this));
    }
}
