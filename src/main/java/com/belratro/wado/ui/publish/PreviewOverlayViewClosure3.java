package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import rx.Observable;

class PreviewOverlayViewClosure3 implements rx.functions.Func1<Integer, Observable<?>> {
    final PreviewOverlayView overlayView;

    PreviewOverlayViewClosure3(PreviewOverlayView view) {
        this.overlayView = view;
    }

    @Override
    public Observable<?> call(Integer id) {
        return Observable.just(id).observeOn(rx.schedulers.Schedulers.computation()).map(new rx.functions.Func1<Integer, Bitmap>() {
            @Override
            public Bitmap call(Integer id) {
                Bitmap srcBitmap = Bitmap.createBitmap(overlayView.savedWidth, overlayView.savedHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(srcBitmap);
                canvas.save();
                if (overlayView.layoutMode == 2) {
                    canvas.translate(0.0f, -overlayView.getHeight() / 4 * overlayView.scaleRatio);
                }
                PreviewOverlayView.access$4800(overlayView, canvas, id, overlayView.scaleRatio);
                canvas.restore();
                return srcBitmap;
            }
        }).map(new PreviewOverlayViewClosure3x1(this, id));
    }
}
