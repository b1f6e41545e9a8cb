/*
 * Shows or hides a content row's GIF flag once its image has been set. bindItem hides the flag
 * first, and this listener decides again after each load.
 */
package com.belratro.wado.ui.discover;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.ImageSetListener;

class GifFlagImageListener implements ImageSetListener {
    final DiscoverHomeAdapter adapter;
    final DiscoverHomeAdapterViewHolder holder;
    final String imageUrl;

    GifFlagImageListener(DiscoverHomeAdapter adapter, DiscoverHomeAdapterViewHolder holder, String imageUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    /**
     * The decision uses the URL captured at bind time rather than the callback's arguments or
     * image info.
     */
    @Override
    public void onImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
        //check if it is a GIF image
        holder.mGifFlag.setVisibility(GifUtils.isGifUrl(imageUrl) ? View.VISIBLE : View.GONE);
    }
}
