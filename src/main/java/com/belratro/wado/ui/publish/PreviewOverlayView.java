/*
 * Draws an editable collage preview of one, two or four rectangular slots, each filled with a list
 * of frames, with stickers and wrapped text labels on top, and can export the same scene as image
 * files. Changing the layout mode, image count or view size rebuilds the slots; setImages fills
 * the current slot and then moves currentIndex to the next empty slot, or calls onTap once every
 * slot is filled. Each slot caches one frame bitmap chosen by frameIndex in back-and-forth order,
 * and its recycling and drawing lock on that bitmap. computeSizes must run before exportAsync,
 * which renders every frame off the UI thread through FrameRenderer and drawScaledFrame.
 */
package com.belratro.wado.ui.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.StickerBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PreviewOverlayView extends View {
    static final String TAG = PreviewOverlayView.class.getSimpleName();
    private Paint placeholderPaint;
    private Paint highlightPaint;
    private Paint progressPaint;
    private Paint textBackgroundPaint;
    private Paint dividerPaint;
    private RectF topRect;
    private RectF bottomRect;
    private TextPaint textPaint;
    boolean imageChangeable = false;
    private int shadowRadius;
    /**
     * Slot layout: 1 gives one full-view slot, 2 gives two side-by-side slots in the middle half
     * of the height, and 4 gives a two-by-two grid; any other value leaves no slots.
     */
    int layoutMode = 1;
    private int imageCount = 1;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    boolean pinching;
    /**
     * One entry per slot, rebuilt by rebuildItems; drawing, touch and export code all walk this
     * list by index.
     */
    List<PreviewItem> items;
    private StickerOverlay stickerOverlay;
    /**
     * In PK mode slot 0 is never filled or counted: loading starts at slot 1, word lists skip it,
     * and stickers are clipped to the second half of the view.
     */
    boolean pkMode;
    /**
     * Slot that receives the next setImages call; it equals items.size() once every slot is
     * filled.
     */
    int currentIndex;
    /**
     * Incremented on each onDraw while loading, so the current slot's bar grows one step per
     * redraw.
     */
    private int progress;
    private int savedMaxFrameCount;
    int savedWidth;
    int savedHeight;
    /**
     * Animation tick shared by drawing and refreshBitmaps; pickIndex maps it onto each slot's
     * frame list.
     */
    int frameIndex;
    private boolean loading;
    private Bitmap hintBitmap;
    /**
     * The hint icon is drawn over slot hintIndex for hintCount more draws, and then hintIndex
     * returns to -1.
     */
    int hintIndex = -1;
    int hintCount;
    /**
     * Set when the refresh task has been posted (or is waiting for visibility) and cleared only by
     * resetRefreshState or detaching, so that each rebuild posts the task at most once.
     */
    private boolean refreshScheduled = false;
    PreviewCallback callback;
    /**
     * True while the view is not visible; a pending refresh is then posted only when the view
     * becomes visible again.
     */
    boolean refreshDeferred = false;
    int zoomIndex = -1;
    /**
     * One entry per export frame, written by FrameSaver at that frame's own index so that frames
     * finishing out of order still end up in order.
     */
    List<String> exportPaths = new ArrayList<>();

    public PreviewOverlayView(Context context) {
        this(context, null);
    }

    public PreviewOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 按往返顺序计算帧下标
    private int pickIndex(int length, int frameIndex) {
        // Frames play forward and then backward without repeating either end. With length 4 the
        // period is 6, so ticks 0 to 5 give 0, 1, 2, 3, 2, 1. Lists of one or two frames use plain
        // modulo, and an empty list gives 0.
        int index = 0;
        if (length <= 0)
            return 0;
        if (length > 2) {
            index = frameIndex % ((length - 2) + length);
            if (index >= length)
                index = (length - 1) - (index - (length - 1));
        } else {
            index = frameIndex % length;
        }
        return index;
    }

    private RectF scaleRect(RectF rect, float scale) {
        // At scale 1 the caller gets the same RectF instance back, so the result must not be
        // modified in place.
        if (scale == 1)
            return rect;
        RectF out = new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
        return out;
    }

    private void drawItems(Canvas canvas) {
        // Draws slot contents only, without stickers or labels. The current (empty) slot gets at
        // most a progress bar, and other empty slots get a flat colour depending on their
        // position.
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item == null) {
                continue;
            }

            if (i == currentIndex) {
                // Percent is progress*100/imageCount, so with imageCount 4 the third redraw while
                // loading gives 75.
                if (imageCount > 1 && loading) {
                    progress++;
                    drawProgress(canvas, item, (progress * 100 / imageCount));
                }
                continue;
            }

            if (item.children != null && item.children.size() > 0) {
                // The slot's bitmap is fetched only when none is cached; type remembers which
                // frame it holds so refreshBitmaps can tell when to swap it.
                int _frameIndex = pickIndex(item.children.size(), frameIndex);
                if (item.bitmap == null) {
                    item.bitmap = item.children.get(_frameIndex).getBitmap();
                    item.type = _frameIndex;
                }
                Bitmap bitmap = item.bitmap;
                //同步块，解决bitmap在回收时其他线程正在使用的问题
                synchronized (bitmap) {
                    // drawRect together with displayRect crops and places the source; without
                    // drawRect the whole image is stretched into the slot.
                    if (item.drawRect != null) {
                        canvas.drawBitmap(bitmap, item.drawRect, item.displayRect, null);
                    } else {
                        canvas.drawBitmap(bitmap, null, item.originRect, null);
                    }

                    //绘制进度条
                    if (imageCount > 1 && !(pkMode && i == 0)) {
                        drawProgress(canvas, item, 100);
                    }
                    //绘制提示
                    if (i == hintIndex && hintCount > 0) {
                        drawHint(canvas, item.originRect);
                    }
                }
            } else if (i == 0) {
                // Empty-slot colours: slot 1 (and slot 2 outside PK mode) uses the background
                // colour, and the other slots use the split colour.
                canvas.drawRect(item.originRect, placeholderPaint);
            } else if (i == 1) {
                canvas.drawRect(item.originRect, highlightPaint);
            } else if (i == 2 && !pkMode) {
                canvas.drawRect(item.originRect, highlightPaint);
            } else {
                canvas.drawRect(item.originRect, placeholderPaint);
            }
        }
    }

    /**
     * Renders export frame frameIndex onto an off-screen canvas with every slot rectangle
     * multiplied by scale. Each slot's frame bitmap is fetched fresh and recycled right after
     * drawing, so the on-screen cache is left alone. Stickers and labels follow, in the same order
     * as onDraw.
     */
    private void drawScaledFrame(Canvas canvas, int frameIndex, float scale) {
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item == null || frameIndex < 0) {
                continue;
            }

            int _frameIndex = pickIndex(item.children.size(), frameIndex);
            RectF scaledRect = scaleRect(item.originRect, scale);
            Bitmap bitmap = item.children.get(_frameIndex).getBitmap();
            if (item.drawRect != null) {
                if (layoutMode == 1) {
                    // With a single slot the chosen source area fills the whole output bitmap,
                    // whose size computeSizes already matched to that area's aspect ratio.
                    RectF scaledDisplayRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
                    canvas.drawBitmap(bitmap, item.drawRect, scaledDisplayRect, null);
                } else {
                    RectF scaledDisplayRect = scaleRect(item.displayRect, scale);
                    canvas.drawBitmap(bitmap, item.drawRect, scaledDisplayRect, null);
                }
            } else {
                canvas.drawBitmap(bitmap, null, scaledRect, null);
            }
            bitmap.recycle();
        }

        int clipToken = canvas.save();
        // Shifts stickers by half the difference between the output's sides. For a 1024x768 canvas
        // this is translate(0, -128).
        if (layoutMode == 1 && imageChangeable) {
            if (canvas.getWidth() > canvas.getHeight()) {
                canvas.translate(0, -(canvas.getWidth() - canvas.getHeight()) / 2);
            } else {
                canvas.translate(-(canvas.getHeight() - canvas.getWidth()) / 2, 0);
            }
        }
        if (pkMode) {
            if (layoutMode == 2) {
                // Keeps stickers out of the PK slot 0 half, matching the clip used on screen.
                canvas.clipRect(canvas.getWidth() / 2, 0, canvas.getWidth(), 2 * canvas.getHeight());
            } else {
                canvas.clipRect(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight());
            }
        }
        stickerOverlay.drawScaled(canvas, frameIndex, scale);
        canvas.restoreToCount(clipToken);

        // Text is scaled by the ratio of export width to view width, so a 1080-wide view exported
        // at 720 draws text and shadow at two thirds of their on-screen size.
        float ratio = (float) savedWidth / getWidth();
        TextPaint scaledPaint = new TextPaint(textPaint);
        scaledPaint.setTextSize(scaledPaint.getTextSize() * ratio);
        scaledPaint.setShadowLayer(shadowRadius * ratio, shadowRadius * ratio, shadowRadius * ratio, 0xFF5C5C5C);

        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item == null || frameIndex < 0) {
                continue;
            }
            RectF scaledRect = scaleRect(item.originRect, scale);
            if (layoutMode == 1) {
                scaledRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            }
            if (item.tag != null) {
                int token = canvas.save();
                StaticLayout layout = new StaticLayout(item.tag, scaledPaint, (int) scaledRect.width(), Layout.Alignment.ALIGN_CENTER, 1, 0.2f, true);
                // Places the wrapped text so its bottom sits half a layout height above the
                // rectangle's bottom edge, the same position drawLabels uses.
                canvas.translate(scaledRect.left, scaledRect.top + scaledRect.height() - 3 * layout.getHeight() / 2);
                layout.draw(canvas);
                canvas.restoreToCount(token);
            }
        }
    }

    /**
     * Draws the info icon centred on the slot and uses up one of the remaining hint draws; the
     * icon is decoded once and reused.
     */
    private void drawHint(Canvas canvas, RectF rect) {
        if (hintBitmap == null) {
            hintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_info_3);
        }
        canvas.drawBitmap(hintBitmap, rect.centerX() - hintBitmap.getWidth() / 2, rect.centerY() - hintBitmap.getHeight() / 2, null);
        hintCount--;
        if (hintCount <= 0) {
            hintIndex = -1;
        }
    }

    private void drawProgress(Canvas canvas, PreviewItem item, int percent) {
        // A bar as tall as the paint's stroke width along the bottom of the slot. With a 540-wide
        // slot and percent 50 it is 270 wide.
        RectF rect = new RectF(item.originRect);
        rect.top = rect.bottom - progressPaint.getStrokeWidth();
        rect.right = rect.left + rect.width() * percent / 100;
        canvas.drawRect(rect, progressPaint);
    }

    /**
     * Static entry point that forwards to the private drawScaledFrame, used by FrameRenderer.
     */
    static void access$4800(PreviewOverlayView view, Canvas canvas, int frameIndex, float scale) {
        view.drawScaledFrame(canvas, frameIndex, scale);
    }

    /**
     * Static entry point that forwards to the private updateTouchRect.
     */
    static void access$5600(PreviewOverlayView view, PreviewItem item) {
        view.updateTouchRect(item);
    }

    /**
     * Returns a slot to empty: deletes every frame and sub item, recycles the cached bitmap, and
     * drops the crop rectangles so drawing and labels fall back to originRect. The tag is kept.
     */
    private void releaseItem(PreviewItem item) {
        if (item.children != null) {
            for (int i = 0; i < item.children.size(); i++) {
                item.children.get(i).delete();
            }
            item.children.clear();
            item.children = null;
        }

        recycleBitmap(item);

        if (item.subItems != null) {
            for (int i = 0; i < item.subItems.size(); i++) {
                item.subItems.get(i).delete();
            }
        }

        item.displayRect = null;
        item.drawRect = null;
    }

    /**
     * Draws each slot's tag, wrapped to the slot width and centred, over a highlight strip when
     * the slot is marked clicked. It runs after stickers so text stays on top.
     */
    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item.tag != null) {
                if (item.clicked && item.touchRect != null) {
                    canvas.drawRect(item.touchRect, textBackgroundPaint);
                }
                RectF rect;
                if (item.displayRect != null) {
                    rect = item.displayRect;
                } else {
                    rect = item.originRect;
                }
                int token = canvas.save();
                StaticLayout layout = new StaticLayout(item.tag, textPaint, (int) rect.width(), Layout.Alignment.ALIGN_CENTER, 1, 0.2f, true);
                canvas.translate(rect.left, rect.top + rect.height() - 3 * layout.getHeight() / 2);
                layout.draw(canvas);
                canvas.restoreToCount(token);
            }
        }
    }

    /**
     * Locks on the bitmap, as drawItems does, so a bitmap is never recycled in the middle of a
     * draw; the second null check covers another thread clearing it while this one waited.
     */
    private void recycleBitmap(PreviewItem item) {
        if (item == null)
            return;
        if (item.bitmap != null) {
            synchronized (item.bitmap) {
                if (item.bitmap != null) {
                    item.bitmap.recycle();
                    item.bitmap = null;
                }
            }
        }
    }

    /**
     * The tappable label area is a strip along the bottom of the visible image, three text heights
     * tall: 180 px at text size 60.
     */
    private void updateTouchRect(PreviewItem item) {
        RectF rect;
        if (item.displayRect != null) {
            rect = item.displayRect;
        } else {
            rect = item.originRect;
        }
        item.touchRect = new RectF(rect.left, rect.bottom - 3 * textPaint.getTextSize(), rect.right, rect.bottom);
    }

    /**
     * Sizes for text and divider are scaled from a 1080-pixel-wide reference screen, so on a
     * 720-wide screen the divider stroke is 720/1080*4, about 2.7 px.
     */
    private void init() {
        items = new ArrayList<>();
        placeholderPaint = new Paint();
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setColor(getResources().getColor(R.color.color_split));
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(getResources().getColor(R.color.color_bg));
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(WadoApplication.screenWidth / 1080f * 4);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(getResources().getColor(R.color.color_divider));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        shadowRadius = DensityUtils.dpToPx(1);
        textPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, 0xFF5C5C5C);
        updateTextSize();
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(DensityUtils.dpToPxFloat(3.3f));
        progressPaint.setColor(getResources().getColor(R.color.color_primary));
        textBackgroundPaint = new Paint();
        textBackgroundPaint.setStyle(Paint.Style.FILL);
        textBackgroundPaint.setColor(getResources().getColor(R.color.white_3));
        gestureDetector = new GestureDetector(getContext(), new PreviewGestureListener(this), null, true);
        scaleDetector = new ScaleGestureDetector(getContext(), new PreviewScaleListener(this));
        stickerOverlay = new StickerOverlay(getContext(), new DismissListener() {
            @Override
            public void onDismiss() {
                // postInvalidate, rather than invalidate, lets the sticker overlay trigger a
                // redraw from any thread.
                PreviewOverlayView.this.postInvalidate();
            }
        });
    }

    /**
     * Largest width or height of the first frames loaded into any slot, or 0 when no slot has been
     * loaded.
     */
    private int getMaxBitmapSize() {
        int size = 0;
        for (PreviewItem item : items) {
            size = size < item.boundWidth ? item.boundWidth : size;
            size = size < item.boundHeight ? item.boundHeight : size;
        }
        return size;
    }

    /**
     * Rebuilds the slot rectangles for the current layout and view size, releasing every loaded
     * image. Tags are carried over only when the new slot count equals the old one.
     */
    private void rebuildItems() {
        hintIndex = -1;
        currentIndex = 0;
        List<String> words = new ArrayList<>();
        for (PreviewItem item : items) {
            words.add(item.tag);
            releaseItem(item);
        }
        items.clear();
        switch (layoutMode) {
            case 1:
                items.add(new PreviewItem(this, new RectF(0, 0, getWidth(), getHeight())));
                break;
            case 2:
                items.add(new PreviewItem(this, new RectF(0, getHeight() / 4, getWidth() / 2, 3 * getHeight() / 4)));
                items.add(new PreviewItem(this, new RectF(getWidth() / 2, getHeight() / 4, getWidth(), 3 * getHeight() / 4)));
                break;
            case 4:
                if (pkMode) {
                    // In PK mode the top row is a single full-width slot, so layout 4 yields three
                    // slots instead of four.
                    items.add(new PreviewItem(this, new RectF(0, 0, getWidth(), getHeight() / 2)));
                } else {
                    items.add(new PreviewItem(this, new RectF(0, 0, getWidth() / 2, getHeight() / 2)));
                    items.add(new PreviewItem(this, new RectF(getWidth() / 2, 0, getWidth(), getHeight() / 2)));
                }
                items.add(new PreviewItem(this, new RectF(0, getHeight() / 2, getWidth() / 2, getHeight())));
                items.add(new PreviewItem(this, new RectF(getWidth() / 2, getHeight() / 2, getWidth(), getHeight())));
                break;
            default:
                // An unknown mode leaves the list empty, without invalidating or scheduling a
                // refresh.
                return;
        }
        if (words.size() == items.size()) {
            for (int i = 0; i < words.size(); i++) {
                items.get(i).tag = words.get(i);
            }
        }
        invalidate();
        // Posts the refresh task only once until resetRefreshState is called, and not while the
        // view is hidden; onVisibilityChanged posts it later in that case.
        if (!refreshScheduled) {
            refreshScheduled = true;
            if (!refreshDeferred) {
                post(refreshTask);
            }
        }
        notifyRegionCleared();
    }

    /**
     * Brings each slot's cached bitmap to the frame for the current frameIndex. The new bitmap is
     * fetched before the old one is recycled, and slots with no cached bitmap are skipped because
     * drawItems will load them.
     */
    final void refreshBitmaps() {
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item == null || item.bitmap == null) {
                continue;
            }
            int _frameIndex = pickIndex(item.children.size(), frameIndex);
            if (_frameIndex != item.type) {
                Bitmap bitmap = item.children.get(_frameIndex).getBitmap();
                recycleBitmap(item);
                item.bitmap = bitmap;
                item.type = _frameIndex;
            }
        }
    }

    /**
     * Finds the first empty slot, starting after slot 0 in PK mode. When none is left it calls
     * onTap and returns without the region-cleared callback.
     */
    private void updateCurrentIndex() {
        progress = 0;
        int ret;
        if (pkMode) {
            ret = 1;
        } else {
            ret = 0;
        }
        for (; ret < items.size(); ret++) {
            PreviewItem item = items.get(ret);
            if (item.children == null || item.children.size() == 0) {
                break;
            }
        }
        currentIndex = ret;
        if (currentIndex >= items.size()) {
            if (callback != null) {
                callback.onTap();
            }
            return;
        }
        notifyRegionCleared();
    }

    private void notifyRegionCleared() {
        if (callback != null)
            callback.onRegionCleared();
    }

    private void updateTextSize() {
        if (layoutMode == 1) {
            // Text is 60 px on a 1080-wide screen in single-slot mode and 42 px otherwise, so on a
            // 720-wide screen it is 40 and 28.
            textPaint.setTextSize(WadoApplication.screenWidth / 1080f * 60);
        } else {
            textPaint.setTextSize(WadoApplication.screenWidth / 1080f * 42);
        }
    }

    /**
     * Works out the export bitmap size, the scale from view to export, and the number of frames to
     * export. Example: one image of 800x600 in layout 1 gives a limit of 1024, reduced to 800, so
     * 800x800 first and then 800x600 from the crop's aspect ratio. Layout 4 with ten images gives
     * a limit of 360 per slot, so the output is 720x720.
     */
    public void computeSizes() {
        int maxSize = getMaxImageSize();
        int bitmapSize = getMaxBitmapSize();
        if (bitmapSize < maxSize) {
            maxSize = bitmapSize;
        }
        int savedWidth = maxSize;
        if (layoutMode != 1) {
            savedWidth = maxSize * 2;
        }
        int savedHeight = maxSize;
        if (layoutMode == 4) {
            savedHeight = maxSize * 2;
        }
        if (layoutMode == 1) {
            PreviewItem item = items.get(0);
            if (item.drawRect != null) {
                if (item.drawRect.width() > item.drawRect.height()) {
                    // Integer arithmetic, so the shorter side is rounded down.
                    savedHeight = savedWidth * item.drawRect.height() / item.drawRect.width();
                } else {
                    savedWidth = savedHeight * item.drawRect.width() / item.drawRect.height();
                }
            }
        }
        // scaleRatio follows the longer output side: 800x600 export from a 1080-wide view gives
        // about 0.74.
        if (savedHeight > savedWidth) {
            scaleRatio = (float) savedHeight / getHeight();
        } else {
            scaleRatio = (float) savedWidth / getWidth();
        }
        this.savedWidth = savedWidth;
        this.savedHeight = savedHeight;

        // 获取最大长度
        savedMaxFrameCount = stickerOverlay.getMaxDepth();
        // Export length is the longest of the sticker animations, the requested image count and
        // any slot's frame list.
        if (savedMaxFrameCount < imageCount) {
            savedMaxFrameCount = imageCount;
        }
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item.children != null && item.children.size() > savedMaxFrameCount) {
                savedMaxFrameCount = item.children.size();
            }
        }
    }

    /**
     * Factor from view coordinates to export coordinates, set by computeSizes and read by
     * FrameRenderer.
     */
    float scaleRatio;

    /**
     * A change of layout resizes the text and empties every slot; setting the same mode does
     * nothing.
     */
    public void setLayoutMode(int mode) {
        if (layoutMode == mode) {
            return;
        }
        layoutMode = mode;
        updateTextSize();
        rebuildItems();
    }

    public void setItemText(int index, String text) {
        if (index >= 0 && index < items.size() && items.get(index) != null) {
            items.get(index).tag = text;
            invalidate();
        }
    }

    /**
     * Loading a sticker is handed entirely to the sticker overlay.
     */
    public void loadSticker(StickerBean bean, String localPath) {
        stickerOverlay.loadSticker(bean, localPath);
    }

    /**
     * Loads into a chosen slot instead of the next empty one; setImages then clamps the index and
     * moves on to the next empty slot.
     */
    public void setImagesAt(List<ImageItem> children, int index) {
        currentIndex = index;
        setImages(children, null);
    }

    /**
     * Fills the current slot with a frame list, which must hold at least imageCount entries;
     * otherwise an error is logged and nothing changes. An index past the last slot is clamped to
     * the last slot first. The slot's bounds come from the first frame.
     */
    public void setImages(List<ImageItem> children, List<ImageItem> subItems) {
        if (currentIndex >= items.size()) {
            currentIndex = items.size() - 1;
        }
        if (children == null || children.size() < imageCount) {
            AppLogger.error(TAG, "IllegalArgumentException: 传入参数错误");
            return;
        }
        PreviewItem item = items.get(currentIndex);
        releaseItem(item);
        item.children = children;
        item.subItems = subItems;
        recycleBitmap(item);
        ImageItem imageItem = item.children.get(0);
        item.boundWidth = imageItem.getWidth();
        item.boundHeight = imageItem.getHeight();
        if (imageChangeable) {
            item.drawRect = new Rect(0, 0, item.boundWidth, item.boundHeight);
            item.displayRect = new RectF(item.originRect);

            // A single slot keeps the whole image and letterboxes it. With a 1080x1080 slot and a
            // 1200x800 image, the visible height is 800*1080/1200 = 720, so 180 px is trimmed from
            // the top and bottom of displayRect.
            if (layoutMode == 1) {
                if (item.drawRect.width() > item.drawRect.height()) {
                    float c = item.boundHeight * item.originRect.width() / item.boundWidth;
                    float margin = (item.originRect.height() - c) / 2;
                    item.displayRect.inset(0, margin);
                } else if (item.drawRect.width() < item.drawRect.height()) {
                    float c = item.boundWidth * item.originRect.height() / item.boundHeight;
                    float margin = (item.originRect.width() - c) / 2;
                    item.displayRect.inset(margin, 0);
                }
                updateTouchRect(item);
            } else {
                // Multi-slot layouts crop the source to a centred square instead: 1200x800 loses
                // 200 px on each side, leaving 800x800.
                if (item.boundWidth > item.boundHeight) {
                    int margin = (item.boundWidth - item.boundHeight) / 2;
                    item.drawRect.inset(margin, 0);
                } else {
                    int margin = (item.boundHeight - item.boundWidth) / 2;
                    item.drawRect.inset(0, margin);
                }
            }
        }
        updateCurrentIndex();
        invalidate();
        // The counter is zeroed again after invalidate so the next slot's progress bar starts from
        // empty.
        progress = 0;
    }

    /**
     * Returns one entry per slot, holding that slot's sub item at index or null for a slot without
     * sub items; index must be valid for every slot that has them.
     */
    public List<ImageItem> getSubItemsAt(int index) {
        // 提取数据
        List<ImageItem> subItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (item.subItems != null) {
                subItems.add(item.subItems.get(index));
            } else {
                subItems.add(null);
            }
        }

        return subItems;
    }

    /**
     * Starts the export, producing one path: a single saved frame directly, or the muxed result of
     * all frames. The path list is pre-sized to savedMaxFrameCount so each FrameSaver can write
     * its own position.
     */
    public Observable<String> exportAsync() {
        exportPaths.clear();
        for (int i = 0; i < savedMaxFrameCount; i++) {
            exportPaths.add(null);
        }
        // Frames render concurrently through flatMap; last() waits until every frame has been
        // emitted before the paths are used.
        return Observable.range(0, savedMaxFrameCount).flatMap(new FrameRenderer(this)).last().flatMap(new Func1<Object, Observable<String>>() {
            @Override
            public Observable<String> call(Object o) {
                String path;
                if (exportPaths.size() == 1) {
                    path = exportPaths.get(0);
                    return Observable.just(path);
                } else {
                    return WebpUtil.muxFrames(exportPaths);
                }
            }
        });
    }

    /**
     * Swaps frame index in every slot (skipping slot 0 in PK mode) for the matching entry of
     * children, which must have one entry per slot. The cached bitmap is recycled so the next draw
     * loads the new frame, and the replaced image is deleted.
     */
    public void replaceImages(List<ImageItem> children, int index) {
        if (children == null || children.size() != items.size()) {
            return;
        }
        int start = 0;
        if (pkMode) {
            start = 1;
        }
        for (int i = start; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            ImageItem origImage = item.children.get(index);
            item.children.set(index, children.get(i));
            recycleBitmap(item);
            origImage.delete();
        }
    }

    /**
     * Empties the chosen slot and makes it the target of the next setImages call.
     */
    public void selectItem(int index) {
        if (index >= items.size()) {
            return;
        }
        releaseItem(items.get(index));
        currentIndex = index;
        invalidate();
        notifyRegionCleared();
        if (callback != null) {
            callback.onItemSelected(index);
        }
    }

    public boolean isAllLoaded() {
        // False while there are no slots, true once updateCurrentIndex has moved past the last
        // slot.
        return items.size() > 0 && currentIndex >= items.size();
    }

    /**
     * Lets the next rebuildItems post the refresh task again.
     */
    public void resetRefreshState() {
        refreshScheduled = false;
    }

    /**
     * Empties every region again, keeping the layout and the words.
     */
    public void reset() {
        rebuildItems();
    }

    /**
     * Posted by rebuildItems and onVisibilityChanged.
     */
    Runnable refreshTask = new PreviewInvalidateTask(this);

    /**
     * Removes the clicked highlight from every label and redraws.
     */
    public void clearClickedItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) {
                continue;
            }
            items.get(i).clicked = false;
        }
        invalidate();
    }

    public int getCurrentRectIndex() {
        return currentIndex;
    }

    public RectF getFirstWordRectF() {
        if (items.size() <= 0) {
            return null;
        }
        // May be null while slot 0 has no touch rectangle yet.
        return items.get(0).touchRect;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getMaxImageSize() {
        // Per-slot export side shrinks as the image count grows: 1024 for one image, 720 up to 13,
        // 620 up to 17 and 480 beyond that, halved for multi-slot layouts. For example, 15 images
        // in layout 2 give 310.
        int maxSize;
        if (imageCount <= 1) {
            maxSize = 1024;
        } else if (imageCount <= 13) {
            maxSize = 720;
        } else if (imageCount <= 17) {
            maxSize = 620;
        } else {
            maxSize = 480;
        }
        if (layoutMode == 1) {
            return maxSize;
        } else {
            return maxSize / 2;
        }
    }

    public RectF getPreViewRect() {
        // Null once every slot is filled.
        if (currentIndex >= items.size()) {
            return null;
        }
        return items.get(currentIndex).originRect;
    }

    public int getSavedHeight() {
        return savedHeight;
    }

    public int getSavedMaxFrameCount() {
        return savedMaxFrameCount;
    }

    public int getSavedWidth() {
        return savedWidth;
    }

    public ArrayList<StickerBean> getUsedStickers() {
        return stickerOverlay.getStickerBeans();
    }

    /**
     * Tags in slot order, excluding slot 0 in PK mode, and possibly including nulls. The result is
     * null when every tag is null or blank, so callers can tell that no text was entered.
     */
    public List<String> getWordList() {
        boolean isAllEmpty = true;
        List<String> ret = new ArrayList<>();
        int start = 0;
        if (pkMode) {
            start = 1;
        }
        for (int i = start; i < items.size(); i++) {
            String tag = items.get(i).tag;
            ret.add(tag);
            if (isAllEmpty && tag != null && !tag.trim().equals("")) {
                isAllEmpty = false;
            }
        }
        if (isAllEmpty) {
            return null;
        }
        return ret;
    }

    public String getWords() {
        List<String> words = getWordList();
        if (words == null) {
            return null;
        }
        // Formatted by List.toString, for example "[a, b]".
        return words.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching frees every slot's frames and bitmaps and the sticker resources; clearing the
        // flag lets a later rebuild post the refresh task again.
        refreshScheduled = false;
        if (items != null) {
            for (PreviewItem item : items) {
                releaseItem(item);
            }
        }
        stickerOverlay.release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order: slot images, then stickers inside a clip, then labels, so text always stays
        // above stickers.
        if (this.items.size() == 0)
            return;
        try {
            drawItems(canvas);
            canvas.save();
            // Keeps stickers inside the letterboxed image rather than the empty bands around it.
            if (layoutMode == 1 && imageChangeable && items.get(0).displayRect != null) {
                canvas.clipRect(items.get(0).displayRect);
            }

            if (pkMode) {
                if (layoutMode == 2) {
                    canvas.clipRect(canvas.getWidth() / 2, 0, canvas.getWidth(), canvas.getHeight());
                } else {
                    canvas.clipRect(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight());
                }
            }
            stickerOverlay.draw(canvas, frameIndex);
            canvas.restore();
            drawLabels(canvas);
        } catch (Exception e) {
            AppLogger.warn(TAG, e.getMessage(), e);
            AppLogger.reportException(WadoApplication.getInstance(), e);
        }

        // Layout 2 only fills the middle half of the height, so the top and bottom quarters are
        // painted with the divider colour; the bands are sized on first draw and kept after that.
        if (layoutMode == 2) {
            if (topRect == null) {
                topRect = new RectF(0, 0, getWidth(), getHeight() / 4);
            }
            if (bottomRect == null) {
                bottomRect = new RectF(0, getHeight() * 3 / 4, getWidth(), getHeight());
            }
            canvas.drawRect(topRect, dividerPaint);
            canvas.drawRect(bottomRect, dividerPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Slots are rebuilt only when the size or position changes, which also empties them; the
        // sticker area excludes the PK slot 0 half.
        if (changed) {
            rebuildItems();
            int offsetLeft = 0;
            int offsetTop = 0;
            if (pkMode) {
                if (layoutMode == 2) {
                    offsetLeft = getWidth() / 2;
                } else {
                    offsetTop = getHeight() / 2;
                }
            }
            stickerOverlay.setBounds(offsetLeft, offsetTop, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while loading and when the sticker overlay handles the event. The
        // method always returns true so the view keeps getting the rest of the gesture.
        if (!loading && !stickerOverlay.onTouch(event)) {
            if (!pinching && event.getPointerCount() == 2) {
                for (int i = 0; i < items.size(); i++) {
                    PreviewItem item = items.get(i);
                    // A pinch starts only when both fingers land in the same slot, and only in the
                    // current slot or in a loaded slot that has a crop rectangle; zoomIndex
                    // records the latter.
                    if (item == null || !item.originRect.contains(event.getX(0), event.getY(0))) {
                        continue;
                    }
                    if (!item.originRect.contains(event.getX(1), event.getY(1))) {
                        continue;
                    }
                    if (currentIndex == i) {
                        pinching = true;
                    } else if (imageChangeable && item.drawRect != null) {
                        pinching = true;
                        zoomIndex = i;
                    }
                    break;
                }
            }
            if (pinching) {
                scaleDetector.onTouchEvent(event);
            }
            // Taps and scrolls are not passed on while a scale gesture is in progress.
            if (!scaleDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When the view is shown again, a refresh that was held back is posted after 300 ms;
        // hiding the view holds back any new one.
        if (visibility == VISIBLE) {
            if (refreshScheduled && refreshDeferred) {
                refreshDeferred = false;
                postDelayed(refreshTask, 300);
            }
        } else {
            refreshDeferred = true;
        }
    }

    public void setImageChangeable(boolean canChange) {
        imageChangeable = canChange;
    }

    /**
     * Changing the count rebuilds the slots, emptying them all.
     */
    public void setImageCount(int count) {
        this.imageCount = count;
        rebuildItems();
        invalidate();
    }

    public void setListener(PreviewCallback callback) {
        this.callback = callback;
    }

    /**
     * While true, touches are ignored and the current slot shows a growing progress bar.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Takes effect at the next rebuildItems or layout pass.
     */
    public void setPKMode(boolean on) {
        this.pkMode = on;
    }

    /**
     * In PK mode an empty entry is inserted at the front of the passed list itself, so word i
     * lands on slot i+1. Slots beyond the list get no tag.
     */
    public void setWords(List<String> words) {
        if (pkMode && words != null) {
            words.add(0, "");
        }
        for (int i = 0; i < items.size(); i++) {
            PreviewItem item = items.get(i);
            if (words != null && words.size() > i) {
                item.tag = words.get(i);
            } else {
                item.tag = null;
            }
        }
        invalidate();
    }

    /**
     * Maps one frame number to an Observable that renders that frame on the computation scheduler
     * and then saves it to a file.
     */
    static class FrameRenderer implements rx.functions.Func1<Integer, Observable<?>> {
        final PreviewOverlayView overlayView;

        FrameRenderer(PreviewOverlayView view) {
            this.overlayView = view;
        }

        @Override
        public Observable<?> call(Integer id) {
            return Observable.just(id).observeOn(rx.schedulers.Schedulers.computation()).map(new rx.functions.Func1<Integer, Bitmap>() {
                @Override
                public Bitmap call(Integer id) {
                    // RGB_565 output has no alpha channel, so anything left undrawn comes out
                    // opaque.
                    Bitmap srcBitmap = Bitmap.createBitmap(overlayView.savedWidth, overlayView.savedHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(srcBitmap);
                    canvas.save();
                    if (overlayView.layoutMode == 2) {
                        // Layout 2 skips the view's top quarter so the two middle slots start at
                        // the top of the output. A 1080-high view at ratio 0.5 shifts up 135.
                        canvas.translate(0.0f, -overlayView.getHeight() / 4 * overlayView.scaleRatio);
                    }
                    PreviewOverlayView.access$4800(overlayView, canvas, id, overlayView.scaleRatio);
                    canvas.restore();
                    return srcBitmap;
                }
            }).map(new FrameSaver(this, id));
        }

        /**
         * Stores one rendered frame as a WEBP file at quality 85, frees the bitmap and records the
         * path at its frame's position in exportPaths.
         */
        static class FrameSaver implements Func1<Bitmap, String> {

            final FrameRenderer outer;
            final Integer index;

            FrameSaver(FrameRenderer outer, Integer index) {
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
    }
}
