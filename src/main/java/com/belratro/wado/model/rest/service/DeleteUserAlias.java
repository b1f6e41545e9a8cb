/*
 * Removes the alias of the user whose numeric id fills the path, using a DELETE with an untyped
 * result.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface DeleteUserAlias {

    @DELETE("/user/{userId}/alias")
    void deleteAlias(@Path("userId") long userId,
                     Callback<Object> callback);

}
