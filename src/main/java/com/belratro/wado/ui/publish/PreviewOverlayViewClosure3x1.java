package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;

import com.belratro.wado.common.file.FileUtil;

import rx.functions.Func1;

class PreviewOverlayViewClosure3x1 implements Func1<Bitmap, String> {

    final PreviewOverlayViewClosure3 outer;
    final Integer index;

    PreviewOverlayViewClosure3x1(PreviewOverlayViewClosure3 outer, Integer index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public String call(Bitmap bitmap) {
        String path = FileUtil.saveBitmap(bitmap, Bitmap.CompressFormat.WEBP, 85);
        bitmap.recycle();
        outer.overlayView.exportPaths.set(index, path);
        return path;
    }
}
