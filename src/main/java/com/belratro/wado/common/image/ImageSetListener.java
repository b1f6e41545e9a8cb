/*
 * Receives the final image that a thumbnail loader sets on its view.
 */
package com.belratro.wado.common.image;

import android.graphics.drawable.Animatable;

public interface ImageSetListener {
    void onImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable);
}
