/*
 * Generic callback for an asynchronous result, or for the exception when it fails.
 */
package com.belratro.wado.common.mapapi;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(final Exception e);
}
