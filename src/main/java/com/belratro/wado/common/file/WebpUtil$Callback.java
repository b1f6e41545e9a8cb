package com.belratro.wado.common.file;

/**
 * Hears the end of a background webp job of {@link WebpUtil}: the path it made, or why it failed.
 */
public interface WebpUtil$Callback<T> {
    void onSuccess(T result);

    void onError(String error);
}
