/*
 * Two asynchronous GETs without query parameters. One lists sticker groups, and the other lists
 * the stickers of the group whose numeric id fills the path.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetStickerListService {

    @GET("/paster/group/list")
    void getStickerGroups(Callback<List<StickerGroupBean>> callback);

    @GET("/paster/group/{groupId}/list")
    void getStickerList(@Path("groupId") long groupId, Callback<List<StickerBean>> callback);
}
