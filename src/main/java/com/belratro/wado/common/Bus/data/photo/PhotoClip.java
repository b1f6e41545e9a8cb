/*
 * Holds a photo crop job: the source and target paths, the resulting bitmap, and two flags. Each
 * setter returns this, so the calls can be chained.
 */
package com.belratro.wado.common.Bus.data.photo;

import android.graphics.Bitmap;

import com.belratro.wado.common.Bus.data.BaseData;

public class PhotoClip extends BaseData {
    public String sourcePath;
    public String targetPath;
    public Bitmap bitmap;
    public boolean clipped;
    public boolean confirmed;

    /**
     * Only ever sets clipped to true. No method here clears it again.
     */
    public PhotoClip markClipped() {
        this.clipped = true;
        return this;
    }


    public PhotoClip setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public PhotoClip setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public PhotoClip setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }
}
