/*
 * Contract for cancelling an authentication record by its id.
 */
package com.belratro.wado.model.datasource.data.videoauth;

public interface VideoAuthenticationResultDataSource {

    void cancelAuth(long id);
}
