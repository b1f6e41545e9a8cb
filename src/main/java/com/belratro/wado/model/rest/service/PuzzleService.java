/*
 * Two GETs: the scene list comes back as one PuzzleSceneBean. A numeric scene id fills
 * /puzzle/scene/{sceneId}/list to fetch that scene's PuzzleTemplateBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.PuzzleSceneBean;
import com.belratro.wado.model.models.PuzzleTemplateBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface PuzzleService {
    @GET("/puzzle/scene/list")
    void getSceneList(Callback<PuzzleSceneBean> callback);

    @GET("/puzzle/scene/{sceneId}/list")
    void getTemplateList(@Path("sceneId") long sceneid, Callback<List<PuzzleTemplateBean>> callback);
}
