/*
 * Contract for loading one page of a user's collected topics.
 */
package com.belratro.wado.model.contacts;

public interface CollectionsLoader {

   void loadCollections(final long userInfoId, final int pageIdx, final boolean refresh);
}
