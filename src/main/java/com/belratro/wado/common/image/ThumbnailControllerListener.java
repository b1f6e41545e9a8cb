/*
 * Fresco listener tied to one request URL. It passes the final image to the loader's
 * ImageSetListener. It also restarts the loader's thumbnail path when a thumbnail load fails.
 */
package com.belratro.wado.common.image;

import android.graphics.drawable.Animatable;

import java.net.UnknownHostException;

class ThumbnailControllerListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    final String requestUrl;
    final ThumbnailLoader loader;

    ThumbnailControllerListener(ThumbnailLoader loader, String requestUrl) {
        this.loader = loader;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        if (loader.listener != null) {
            loader.listener.onImageSet(id, imageInfo, animatable);
        }
        super.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // The retry needs three things: the error is not an unknown host, the view tag is still
        // contained in this URL, and the URL is a ".thumb" one. A stale view or a failed full
        // image therefore triggers no new fetch.
        if (!(throwable instanceof UnknownHostException) &&
                loader.imageView.getTag()!=null && requestUrl.contains(loader.imageView.getTag().toString()) &&
                requestUrl.contains(".thumb")) {
            loader.loadThumbnailThenFull();
        }
        super.onFailure(id, throwable);
    }
}
