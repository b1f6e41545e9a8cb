/*
 * Stand-in for android-gif-drawable's GifDrawable: the served library decodes through its own
 * native Android library, which cannot load on this host. This one decodes the GIF with the
 * platform's Movie and plays it frame by frame while started; where the host cannot, it shows
 * the first frame.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {

    private final Movie movie;
    private final Bitmap firstFrame;
    private boolean running;
    private long startTime;
    private int position;

    public GifDrawable(Resources res, int id) throws IOException {
        InputStream in = res.openRawResource(id);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            in.close();
        }
        firstFrame = movie == null ? BitmapFactory.decodeResource(res, id) : null;
        if (movie == null && firstFrame == null) {
            throw new IOException("not a GIF: " + id);
        }
    }

    @Override
    public void start() {
        running = true;
        startTime = SystemClock.uptimeMillis() - position;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void seekTo(int position) {
        this.position = position;
        startTime = SystemClock.uptimeMillis() - position;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null) {
            canvas.drawBitmap(firstFrame, getBounds().left, getBounds().top, null);
            return;
        }
        int duration = Math.max(movie.duration(), 1);
        if (running) {
            position = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
        }
        movie.setTime(position);
        movie.draw(canvas, getBounds().left, getBounds().top);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie == null ? firstFrame.getWidth() : movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie == null ? firstFrame.getHeight() : movie.height();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
