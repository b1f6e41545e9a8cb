package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import rx.d_2;

class PreviewOverlayViewClosure3 implements rx.b.f<Integer, d_2<?>> {
    final PreviewOverlayView overlayView;

    PreviewOverlayViewClosure3(PreviewOverlayView view) {
        this.overlayView = view;
    }

    @Override
    public d_2<?> a(Integer id) {
        return d_2.a(id).a(rx.e.a.a()).c(new rx.b.f<Integer, Bitmap>() {
            @Override
            public Bitmap a(Integer id) {
                Bitmap srcBitmap = Bitmap.createBitmap(overlayView.width, overlayView.height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(srcBitmap);
                canvas.save();
                if (overlayView.mode == 2) {
                    canvas.translate(0.0f, -overlayView.getHeight() / 4 * overlayView.scale);
                }
                PreviewOverlayView.access$4800(overlayView, canvas, id, overlayView.scale);
                canvas.restore();
                return srcBitmap;
            }
        }).c(new PreviewOverlayViewClosure3x1(this, id));
    }
}
