package com.belratro.wado.common.image;

import android.graphics.drawable.Animatable;

import java.net.UnknownHostException;

class ThumbnailControllerListener extends com.facebook.drawee.a.d<com.facebook.imagepipeline.g.f> {
    final String requestUrl;
    final ThumbnailLoader loader;

    ThumbnailControllerListener(ThumbnailLoader loader, String requestUrl) {
        this.loader = loader;
        this.requestUrl = requestUrl;
    }

    @Override
    public void a(String id, com.facebook.imagepipeline.g.f imageInfo, Animatable animatable) {
        if (loader.listener != null) {
            loader.listener.onImageSet(id, imageInfo, animatable);
        }
        super.a(id, imageInfo, animatable);
    }

    @Override
    public void b(String id, Throwable throwable) {
        if (!(throwable instanceof UnknownHostException) &&
                loader.imageView.getTag()!=null && requestUrl.contains(loader.imageView.getTag().toString()) &&
                requestUrl.contains(".thumb")) {
            loader.loadThumbnailThenFull();
        }
        super.b(id, throwable);
    }
}
