/*
 * Declares a void, paged cover search whose results arrive outside the call.
 */
package com.belratro.wado.model.recommend;

public interface CoverApi {
    void searchCovers(int page , int pageMax);
}
