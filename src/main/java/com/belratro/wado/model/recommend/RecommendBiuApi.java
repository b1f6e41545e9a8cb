/*
 * Declares one void request for a page of recommended bius.
 */
package com.belratro.wado.model.recommend;

public interface RecommendBiuApi {
    void requestRecommendBius(long startBiuId, int pageMax, boolean preview, String timestamp, long coverId);
}
