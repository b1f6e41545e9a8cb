/*
 * A pull-to-refresh header for PtrFrameLayout that shows an animated GIF. The GIF is loaded paused
 * on its first frame and redrawn as the pull distance changes. It plays while a refresh runs,
 * stops when the refresh completes, and rewinds to frame 0 on reset. The view's height is the
 * GIF's height plus vertical padding, and the GIF is drawn centred horizontally.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

public class RefreshAnimationDoujunHeader extends View implements PtrUIHandler {
    private final static String TAG = RefreshAnimationDoujunHeader.class.getSimpleName();
    private GifDrawable gifDrawable;

    public RefreshAnimationDoujunHeader(Context context) {
        super(context);
        initDrawable();
    }

    public RefreshAnimationDoujunHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public RefreshAnimationDoujunHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    private void initDrawable() {
        try {
            // If decoding throws IOException, the field stays null, and the PtrUIHandler callbacks
            // then skip the GIF.
            gifDrawable = new GifDrawable(WadoApplication.getInstance().getResources(), R.drawable.pulltorefreshgif);
            gifDrawable.stop();
            gifDrawable.seekTo(0);
            // With this view as its callback, each frame the GIF advances arrives at
            // invalidateDrawable below.
            gifDrawable.setCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        if (gifDrawable != null) {
            gifDrawable.stop();
            // Rewinding here makes the next pull start again from the first frame.
            gifDrawable.seekTo(0);
        }
    }

    /**
     * 下拉位置变化时重绘
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    }

    /**
     * 刚刚开始刷新
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    /**
     * 刷新完成
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (gifDrawable != null) {
            // Stops without rewinding, so the last shown frame stays until onUIReset.
            gifDrawable.stop();
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The GIF is not the view's background, and the default implementation only redraws for
        // drawables the view itself holds. That is why the GIF is matched explicitly here.
        if (drawable == gifDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int saveCount = canvas.save();
        // With a measured width of 1080, a 300-wide GIF and no padding, the GIF is shifted right
        // by 390.
        canvas.translate(getPaddingLeft() + ((getMeasuredWidth() - gifDrawable.getIntrinsicWidth()) / 2), getPaddingTop());
        gifDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds sit at the origin; onDraw's translate supplies the real position.
        gifDrawable.setBounds(0, 0, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = gifDrawable.getIntrinsicHeight();
        height += getPaddingTop() + getPaddingBottom();
        // Forces the height exactly. For example, a 120-high GIF with 10 padding top and bottom
        // gives 140. The width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
