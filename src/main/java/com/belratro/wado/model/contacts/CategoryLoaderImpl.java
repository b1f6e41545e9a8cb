/*
 * Builds the query map for one category page and sends it through the service that
 * RestServiceFactory creates. The CategoryCallback made here posts the outcome on the bus, so the
 * call returns before any reply arrives.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCategoryByCreateTimeService;

import java.util.HashMap;
import java.util.Map;

public class CategoryLoaderImpl implements CategoryLoader {

   // region CategoryLoader implementation.

   @Override
   public void loadCategories(final int pageIdx, final int pageSize, final long creatorId,
                              final String timestamp, final String originalEvent) {
      final Map<String, String> data = new HashMap<>();
      data.put("pageIdx", String.valueOf(pageIdx));
      // The server key is pageMax, filled from pageSize.
      data.put("pageMax", String.valueOf(pageSize));
      data.put("timestamp", timestamp);
      data.put("creatorId", String.valueOf(creatorId));
      // Fixed, comma-separated list of category fields to request, with no spaces.
      data.put("categoryAttrs", "title,historyCount,yesterdayIncre,isOfficial,isSpecial,creatorId");

      RestServiceFactory.createService(GetCategoryByCreateTimeService.class)
         .get(data, new CategoryCallback(this, pageIdx, originalEvent));
   }

   // endregion CategoryLoader implementation.
}
