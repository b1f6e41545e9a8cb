/*
 * Draws one bitmap spinning at the centre of the screen on a transparent surface kept above other
 * windows, using a background thread. The constructor registers this view as its own holder
 * callback and decodes the image. surfaceCreated starts a new thread running run(), which loops:
 * lock the canvas, clear it, rotate and centre the bitmap, post the frame and sleep.
 * surfaceDestroyed clears the running flag, so the loop ends after its current frame. The running
 * flag is shared between the UI thread and the drawing thread.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;

/**
 * 利用SurfaceView在屏幕中央绘制不断旋转的加载图片
 */
public class LoadingSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private final static String TAG = LoadingSurfaceView.class.getSimpleName();
    /**
     * Read by the draw loop on every pass; cleared by surfaceDestroyed or by any exception in the
     * loop.
     */
    private boolean running = true;
    private Thread thread;
    private SurfaceHolder holder;
    private Bitmap bitmap;

    public LoadingSurfaceView(Context context) {
        this(context, null);
    }

    public LoadingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        // This thread is never started here; surfaceCreated sees it is not alive and replaces it
        // with a new one.
        thread = new Thread(this);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fonts);
    }

    @Override
    public void run() {
        int angle = 0;
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        while (running) {
            try {
                synchronized (holder) {
                    long startTime = System.currentTimeMillis();
                    Canvas canvas = holder.lockCanvas();
                    // lockCanvas can return null when the surface is not ready; the loop then
                    // retries at once, without sleeping or advancing the angle.
                    if (canvas != null) {
                        // CLEAR mode wipes the previous frame to full transparency, so only the
                        // current rotation shows over the content beneath.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Steps of 10 starting at 0 land exactly on 360, so the angle wraps there.
                        if (angle == 360) {
                            angle = 0;
                        }
                        matrix.setRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                        // The position comes from the screen size, not the view size. For example,
                        // a 1080-wide screen and a 200-wide bitmap put its left edge at 440.
                        matrix.postTranslate((WadoApplication.screenWidth - bitmap.getWidth()) / 2, (WadoApplication.screenHeight - bitmap.getHeight()) / 2);
                        canvas.drawBitmap(bitmap, matrix, paint);
                        holder.unlockCanvasAndPost(canvas);
                        // 每帧至少30毫秒
                        long elapsed = System.currentTimeMillis() - startTime;
                        // Pads each frame to 30 ms, so a 12 ms frame sleeps 18 ms. At 10 degrees a
                        // frame, one full turn takes 36 frames, about 1.08 s.
                        if (elapsed <= 30) {
                            Thread.sleep(30 - elapsed);
                        }
                        angle += 10;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including an interrupt during sleep, ends the loop for good until
                // the next surfaceCreated.
                running = false;
            }

        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A new thread is started only once the previous one has finished.
            if (!thread.isAlive()) {
                running = true;
                thread = new Thread(this);
                thread.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }
}
