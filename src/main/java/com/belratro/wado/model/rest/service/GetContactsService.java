/*
 * Uploads a list of contact maps as the body of a PUT under the user's path and receives a
 * JoinedLinkManBean list; it is a PUT with a body, not a GET.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.JoinedLinkManBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface GetContactsService {

    @PUT("/user/{userId}/contacts")
    void getContacts(@Path("userId") long userId,
                     @Body List<HashMap<String, String>> contacts,
                     Callback<List<JoinedLinkManBean>> callback);

}
