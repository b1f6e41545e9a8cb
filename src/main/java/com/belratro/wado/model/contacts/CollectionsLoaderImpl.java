/*
 * Requests one page of a user's collection topics through the service from RestServiceFactory. The
 * CollectionsCallback made here carries the refresh flag on to the event it posts.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetCollectionsTopicService;

public class CollectionsLoaderImpl implements CollectionsLoader {

   // region CollectionsLoader implementation

   @Override
   public void loadCollections(long userInfoId, int pageIdx, final boolean refresh) {
      // The page size is fixed at 10.
      RestServiceFactory.createService(GetCollectionsTopicService.class)
         .getCollectionsTopic(userInfoId,
            "biuId,collections,address,categories,topic,state,hideAddrFlag,rchannelId,masterpiece", pageIdx,
            10, "import", new CollectionsCallback(this, refresh));
   }

   // endregion CollectionsLoader implementation
}
