/*
 * Contract for requesting one page of categories by creator and timestamp.
 */
package com.belratro.wado.model.contacts;

public interface CategoryLoader {

   void loadCategories(final int pageIdx, final int pageSize, final long creatorId,
                       final String timestamp, final String originalEvent);
}
