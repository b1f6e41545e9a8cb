/*
 * Copies a decoded bitmap into a new bitmap of the same size from the pipeline's factory. When an
 * orientation is set and the path contains "thumbnails", it rotates a centred height-by-height
 * square by 90 or 270 degrees. In every other case it copies pixel for pixel. The caller receives
 * a clone of the new reference, and the local reference is closed in the finally block.
 */
package com.belratro.wado.common.view;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

final class OrientationPostprocessor extends BasePostprocessor {
    /**
     * Only the values 90 and 270 lead to a rotation; any nonzero value still selects the thumbnail
     * branch.
     */
    final int orientation;
    final String imagePath;

    OrientationPostprocessor(int orientation, String url) {
        this.orientation = orientation;
        this.imagePath = url;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> bitmapRef = null;
        try {
            bitmapRef = bitmapFactory
                    .createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Bitmap destBitmap = bitmapRef.get();
            if (orientation != 0 && imagePath.contains("thumbnails")) {
                int length = destBitmap.getHeight();
                int width = destBitmap.getWidth();
                // This is the left margin of the centred square. For example, width 200 and height
                // 100 give space 50, so destination columns 50 to 149 are written.
                int space = (destBitmap.getWidth() - destBitmap.getHeight()) / 2;
                for (int i = 0; i < length; i++) {
                    for (int j = 0; j < length; j++) {
                        if (orientation == 90) {
                            // For 90 degrees, destination (space+j, i) takes source column
                            // space+i, row length-j-1, which reads the square's columns bottom-up
                            // into rows.
                            destBitmap
                                    .setPixel(space + j, i, sourceBitmap.getPixel(space + i,
                                            length - j - 1));
                        } else if (orientation == 270) {
                            destBitmap
                                    .setPixel(space + j, i, sourceBitmap.getPixel(width - space - i - 1,
                                            j));
                        }
                    }
                }
            } else {
                for (int i = 0; i < destBitmap.getWidth(); i++) {
                    for (int j = 0; j < destBitmap.getHeight(); j++) {
                        destBitmap.setPixel(i, j, sourceBitmap.getPixel(i, j));
                    }
                }
            }
            // The cloned reference is what the caller owns, because the finally block closes
            // bitmapRef whether the method returns or throws.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            if (bitmapRef != null) {
                CloseableReference.closeSafely(bitmapRef);
            }
        }
    }

    @Override
    public String getName() {
        return "postprocessor";
    }


}
