/*
 * Splits the camera preview into one, two or four regions, fills them in order with captured
 * frames, and loops through a region's frames forward and back when each holds several.
 * layoutRects builds the OverlayRect list from the view size and overlay type; setImages hands a
 * region its paths and bitmaps, works out crop and destination rectangles, and moves currentIndex
 * to the first empty region. onDraw turns animFrame into a frame index for drawRects.
 * OverlayGestureListener, OverlayScaleListener and OverlayAnimator read and write the
 * package-private fields directly. prepareImages renders the finished composites into tempBitmaps.
 */
package com.belratro.wado.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import com.belratro.wado.common.view.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraOverlayView extends View {
    private static final String TAG = CameraOverlayView.class.getSimpleName();

    /**
     * Static, so shared by every instance; onDetachedFromWindow deletes each file listed here.
     * tempBitmaps is cleared and refilled by prepareImages.
     */
    public static List<String> tempFilePaths = new ArrayList<>();
    public static List<Bitmap> tempBitmaps = new ArrayList<>();

    /**
     * setOverlayType returns early when the type is unchanged, so setting the same type never
     * rebuilds the regions.
     */
    OverlayType overlayType = OverlayType.ONE_RECT;
    List<OverlayRect> rects;
    OverlayListener listener;
    private Paint evenPaint, oddPaint, dividerPaint, progressPaint, selectedPaint;
    /**
     * Filled by layoutRects as flat groups of four numbers, x0, y0, x1, y1, one group per divider
     * line.
     */
    private float[] dividerPoints;
    private TextPaint textPaint;
    /**
     * Region that takes the next capture; setImages sets it to rects.size() once every region is
     * filled, and hasImage and getPreViewRect read that value as "all full".
     */
    int currentIndex;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private int imageCount = 1;
    private int progress;

    /**
     * Region currently showing the edit tip, or -1; tipFrames counts the draws left, and
     * drawEditTip lowers it by one per draw.
     */
    int tipRectIndex = -1;
    int tipFrames;
    /**
     * Raised by OverlayAnimator on each tick; onDraw maps it to a frame index.
     */
    int animFrame;
    /**
     * Region whose crop a pan or pinch moves, or -1; when it is -1, a pinch is passed to
     * listener.onScale instead.
     */
    int zoomRectIndex = -1;

    /**
     * Read when setImages runs, so it must be set before a capture for that capture to get a
     * movable crop.
     */
    boolean imageChangeable = false;
    /**
     * Set when layoutRects first posts the animator so only one chain is started; cleared on
     * detach. hidden stops the chain from reposting while the view is not visible.
     */
    private boolean animating = false;
    private boolean loading;
    private int shadowRadius;

    boolean hidden = false;

    /**
     * A single instance, so the animator and onVisibilityChanged always post the same Runnable.
     */
    Runnable animationTask = new OverlayAnimator(this);
    boolean pinching;
    private RectF topMask, bottomMask;

    public enum OverlayType {
        ONE_RECT,
        TWO_RECT,
        FOUR_RECT
    }

    public CameraOverlayView(Context context) {
        this(context, null, 0);
    }

    public CameraOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        rects = new ArrayList<>();

        evenPaint = new Paint();
        evenPaint.setStyle(Paint.Style.FILL);
        evenPaint.setColor(getResources().getColor(R.color.camera_overlay_even));

        oddPaint = new Paint();
        oddPaint.setStyle(Paint.Style.FILL);
        oddPaint.setColor(getResources().getColor(R.color.camera_overlay_odd));

        dividerPaint = new Paint();
        // Scales with screen width against a 1080-px base: 4 px on a 1080-wide screen, about 2.67
        // px on a 720-wide one.
        dividerPaint.setStrokeWidth(WadoApplication.screenWidth / 1080f * 4);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(getResources().getColor(R.color.camera_overlay_divider));

        //设置画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        shadowRadius = DensityUtils.dpToPxInt(1f);
        // The shadow blur radius and both offsets are all 1 dp.
        textPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, 0xFF5C5C5C);
        updateTextSize();

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(DensityUtils.dpToPx(3.3f));
        progressPaint.setColor(getResources().getColor(R.color.main_blue));

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.camera_text_selected));

        // The null handler makes the detector use the calling thread's looper; the last argument
        // makes it ignore multitouch, so pinches are left to scaleDetector.
        gestureDetector = new GestureDetector(getContext(),
                new OverlayGestureListener(this),
                null, true);

        scaleDetector = new ScaleGestureDetector(getContext(), new OverlayScaleListener(this));

    }

    /**
     * Paints every region for one frame. The current region gets only a progress bar. A region
     * holding that frame gets its image, plus the edit tip if armed. Any other region gets a flat
     * fill. The region's word is drawn last.
     */
    @SuppressWarnings("deprecation")
    private void drawRects(Canvas canvas, int imageIndex) {
        for (int i = 0; i < rects.size(); i++) {
            OverlayRect rect = rects.get(i);
            if (rect == null) continue;

            if (i == currentIndex) {
                if (imageCount > 1) {
                    // Fraction of frames captured, e.g. progress 3 of imageCount 6 gives a bar 50
                    // of 100 wide.
                    drawProgress(canvas, rect, progress * 100 / imageCount);
                }
            } else if (rect.imagePaths != null && (rect.imagePaths.size() > imageIndex)) {
                Bitmap bitmap = rect.bitmaps.get(imageIndex);
                // A missing or recycled bitmap is decoded from its file on each draw; the decoded
                // copy is not stored back.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeFile(rect.imagePaths.get(imageIndex));
                }
                // A crop rectangle exists only when imageChangeable was set at capture time; the
                // chosen part of the source is then fitted into destRect.
                if (rect.cropRect != null) {
                    canvas.drawBitmap(bitmap, rect.cropRect, rect.destRect, null);
                } else {
                    canvas.drawBitmap(bitmap, null, rect.rect, null);
                }
                if (imageCount > 1) {
                    drawProgress(canvas, rect, 100);
                }
                if (i == tipRectIndex && tipFrames > 0) {
                    drawEditTip(canvas, rect.rect);
                }
            } else {
                // Regions 0 and 3 use evenPaint and regions 1 and 2 use oddPaint, so in FOUR_RECT
                // the diagonals share a colour.
                if (i == 0) {
                    canvas.drawRect(rect.rect, evenPaint);
                } else if (i == 1) {
                    canvas.drawRect(rect.rect, oddPaint);
                } else if (i == 2) {
                    canvas.drawRect(rect.rect, oddPaint);
                } else {
                    canvas.drawRect(rect.rect, evenPaint);
                }
            }

            String text = rect.text;
            if (text != null) {
                if (rect.textClicked && rect.textRect != null) {
                    canvas.drawRect(rect.textRect, selectedPaint);
                }
                int saveCount;
                // When the image is letterboxed, the text follows its visible area rather than the
                // whole region.
                RectF rectf = rect.destRect != null ? rect.destRect : rect.rect;

                saveCount = canvas.save();
                StaticLayout layout = new StaticLayout(text, textPaint, (int) rectf.width(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.2f, true);
                // Puts the layout's top 1.5 layout heights above the region bottom, leaving half a
                // layout height of margin: with bottom 1000 and layout height 60, the top is at
                // 910 and the text ends at 970.
                canvas.translate(rectf.left, rectf.top +
                        rectf.height() - layout.getHeight() * 3 / 2);
                layout.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Draws a dark rounded box with the tip text at the region's centre, then uses up one tip
     * frame; when none are left it clears tipRectIndex so the tip stops showing.
     */
    private void drawEditTip(Canvas canvas, RectF r) {
        Paint textPaint = new Paint();

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dpToPxInt(14f));
        textPaint.setColor(Color.WHITE);
        String tipText = "修改图片";
        float textWidth = textPaint.measureText(tipText);
        float textHeight = DensityUtils.dpToPx(14f);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint bgPaint = new Paint();
        bgPaint.setColor(0xCC000000);
        bgPaint.setAntiAlias(true);
        RectF rectF = new RectF(r);
        // The first inset shrinks the box to the region's centre point; the negative second inset
        // grows it by textWidth/1.5 on each side and by textHeight above and below, e.g. 60-px
        // text gives an 80-px-wide box.
        rectF.inset(r.width() / 2, r.height() / 2);
        rectF.inset(-textWidth / 1.5f, -textHeight);
        canvas.drawRoundRect(rectF, r.width() / 16, r.width() / 16, bgPaint);

        // The baseline sits half a text height below the centre, so the glyphs are roughly centred
        // vertically.
        canvas.drawText(tipText, r.centerX(), r.centerY() + textHeight / 2, textPaint);

        tipFrames--;
        if (tipFrames <= 0) {
            tipRectIndex = -1;
        }
    }

    /**
     * Draws a bar along the region's bottom edge, as tall as the paint's 3.3 dp stroke and percent
     * of the region's width long; 100 fills the full width.
     */
    @SuppressWarnings("deprecation")
    private void drawProgress(Canvas canvas, OverlayRect rect, int percent) {
        RectF r = new RectF(rect.rect);
        r.top = r.bottom - progressPaint.getStrokeWidth();
        r.right = r.left + r.width() * percent / 100;
        canvas.drawRect(r, progressPaint);
    }

    /**
     * Deletes the region's image files, recycles its bitmaps, and nulls both lists and the crop
     * and destination rectangles, which marks the region as empty for drawRects and setImages. The
     * word and its touch band are kept.
     */
    private void releaseRect(OverlayRect rect) {
        if (rect.imagePaths != null) {
            for (int i = 0; i < rect.imagePaths.size(); i++) {
                FileUtil.deleteFile(rect.imagePaths.get(i));
            }
            rect.imagePaths.clear();
            rect.imagePaths = null;
        }

        if (rect.bitmaps != null) {
            for (int i = 0; i < rect.bitmaps.size(); i++) {
                Bitmap b = rect.bitmaps.get(i);
                if (b != null) {
                    b.recycle();
                }
            }
            rect.bitmaps.clear();
            rect.bitmaps = null;
        }

        rect.destRect = null;
        rect.cropRect = null;
    }

    /**
     * Rebuilds the regions from the current view size and overlay type, releasing every old
     * region's images first. It also resets the current region to 0, drops any tip, carries words
     * over by index, and starts the animator once.
     */
    private void layoutRects() {
        tipRectIndex = -1;
        currentIndex = 0;
        List<String> oldText = new ArrayList<>();
        for (OverlayRect rect : rects) {
            oldText.add(rect.text);
            releaseRect(rect);
        }
        rects.clear();
        switch (overlayType) {
            case ONE_RECT:
                rects.add(new OverlayRect(this, new RectF(0, 0, getWidth(), getHeight())));
                dividerPoints = new float[]{};
                break;
            case TWO_RECT:
                // Two side-by-side halves across the middle half of the height; onDraw masks the
                // top and bottom quarters. A 1080x1440 view gives (0,360,540,1080) and
                // (540,360,1080,1080).
                rects.add(new OverlayRect(this, new RectF(0, getHeight() / 4, getWidth() / 2, getHeight() * 3 / 4)));
                rects.add(new OverlayRect(this, new RectF(getWidth() / 2, getHeight() / 4, getWidth(), getHeight() * 3 / 4)));
                dividerPoints = new float[]{getWidth() / 2, getHeight() / 4, getWidth() / 2, getHeight() * 3 / 4};
                break;
            case FOUR_RECT:
                rects.add(new OverlayRect(this, new RectF(0, 0, getWidth() / 2, getHeight() / 2)));
                rects.add(new OverlayRect(this, new RectF(getWidth() / 2, 0, getWidth(), getHeight() / 2)));
                rects.add(new OverlayRect(this, new RectF(0, getHeight() / 2, getWidth() / 2, getHeight())));
                rects.add(new OverlayRect(this, new RectF(getWidth() / 2, getHeight() / 2, getWidth(), getHeight())));

                // One horizontal and one vertical line through the centre.
                dividerPoints = new float[]{
                        0, getHeight() / 2, getWidth(), getHeight() / 2,
                        getWidth() / 2, 0, getWidth() / 2, getHeight()};
                break;
            // Returning here skips word restore, invalidate and notifyChanged.
            default:
                return;
        }

        // Words survive only when the region count is unchanged; switching from ONE_RECT to
        // FOUR_RECT drops them.
        if (oldText.size() == rects.size()) {
            for (int i = 0; i < oldText.size(); i++) {
                rects.get(i).text = oldText.get(i);
            }
        }

        invalidate();

        // Started only once until detach clears animating. While hidden, onVisibilityChanged
        // starts the chain later instead.
        if (!animating) {
            animating = true;
            if (!hidden) {
                post(animationTask);
            }
        }

        notifyChanged();
    }

    /**
     * The word's touch band is the bottom strip of destRect, or of rect when there is none, three
     * text sizes tall: 180 px for a text size of 60.
     */
    final void computeTextRect(OverlayRect r) {
        RectF rr = r.destRect != null ? r.destRect : r.rect;
        r.textRect = new RectF(rr.left, rr.bottom - textPaint.getTextSize() * 3,
                rr.right, rr.bottom);
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * 60 px per 1080 px of screen width for a single region, 42 px otherwise; a 720-wide screen
     * gives 40 or 28.
     */
    private void updateTextSize() {

        if (overlayType == OverlayType.ONE_RECT) {
            textPaint.setTextSize(WadoApplication.screenWidth / 1080f * 60);
        } else {
            textPaint.setTextSize(WadoApplication.screenWidth / 1080f * 42);
        }
    }

    /**
     * Largest first-image width or height over all regions; 0 when no region has a recorded size.
     */
    private int getMaxBitmapSize() {
        int size = 0;
        for (OverlayRect r : rects) {
            if (size < r.bitmapWidth) {
                size = r.bitmapWidth;
            }
            size = size < r.bitmapHeight ? r.bitmapHeight : size;
        }
        return size;
    }

    /**
     * Empties the region, deleting its files, and makes it current, so the next setImages fills it
     * again; an index at or past the end is ignored.
     */
    public void selectRect(int index) {
        if (index < rects.size()) {
            OverlayRect rect = rects.get(index);
            releaseRect(rect);

            currentIndex = index;
            invalidate();

            notifyChanged();

            if (listener != null) {
                listener.onRectSelected(index);
            }
        }
    }

    public int getCurrentRectIndex() {
        return currentIndex;
    }

    /**
     * Puts the images into the current region, then moves on to the next empty one;
     * once none is left the listener hears that the preview is captured.
     */
    public void setImages(List<String> paths, List<Bitmap> bitmaps) {
        // When every region is full, a new capture goes to the last region.
        if (currentIndex >= rects.size()) {
            currentIndex = rects.size() - 1;
        }
        OverlayRect rect = rects.get(currentIndex);
        // The old files are deleted before the new lists are taken over; from here on the view
        // deletes and recycles these paths and bitmaps itself.
        releaseRect(rect);
        rect.imagePaths = paths;
        rect.bitmaps = bitmaps;
        // The size comes from the first bitmap, or else from a bounds-only decode of the first
        // file, which reads the dimensions without loading pixels.
        Bitmap first = bitmaps.size() > 0 ? bitmaps.get(0) : null;
        if (first != null) {
            rect.bitmapWidth = first.getWidth();
            rect.bitmapHeight = first.getHeight();
        } else if (paths.size() > 0 && paths.get(0) != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(0), options);
            rect.bitmapWidth = options.outWidth;
            rect.bitmapHeight = options.outHeight;
        }
        if (imageChangeable) {
            rect.cropRect = new Rect(0, 0, rect.bitmapWidth, rect.bitmapHeight);
            rect.destRect = new RectF(rect.rect);
            // A single region shows the whole image, letterboxed to its aspect: a 1600x1200 image
            // in a 1080x1440 region gives h = 810, so destRect is inset 315 at the top and bottom.
            if (overlayType == OverlayType.ONE_RECT) {
                if (rect.bitmapWidth > rect.bitmapHeight) {
                    float h = rect.rect.width() * rect.bitmapHeight / rect.bitmapWidth;
                    rect.destRect.inset(0, (rect.rect.height() - h) / 2);
                } else if (rect.bitmapWidth < rect.bitmapHeight) {
                    float w = rect.rect.height() * rect.bitmapWidth / rect.bitmapHeight;
                    rect.destRect.inset((rect.rect.width() - w) / 2, 0);
                }
                computeTextRect(rect);
            } else if (rect.bitmapWidth > rect.bitmapHeight) {
                rect.cropRect.inset((rect.bitmapWidth - rect.bitmapHeight) / 2, 0);
            } else {
                rect.cropRect.inset(0, (rect.bitmapHeight - rect.bitmapWidth) / 2);
            }
        }

        progress = 0;
        int next = 0;
        // Scans from the first region rather than from currentIndex+1, so the next capture goes to
        // the earliest empty region, even one emptied by selectRect.
        while (next < rects.size() && rects.get(next).imagePaths != null && rects.get(next).imagePaths.size() > 0) {
            next++;
        }
        currentIndex = next;
        invalidate();
        // Only one callback fires: onPreviewCaptured when every region is full, onChanged
        // otherwise.
        if (currentIndex >= rects.size()) {
            if (listener != null) {
                listener.onPreviewCaptured();
            }
        } else {
            notifyChanged();
        }
    }

    /**
     * The position may be past the end; the other overload then clamps it to the last region.
     */
    public void setImages(List<String> paths, List<Bitmap> bitmaps, int position) {
        currentIndex = position;
        setImages(paths, bitmaps);
    }

    /** Whether every region holds its images. */
    public boolean hasImage() {
        // True only when all regions are filled, because setImages moves currentIndex to
        // rects.size() only then.
        return rects.size() > 0 && currentIndex >= rects.size();
    }

    /** Empties every region again, keeping the layout and the words. */
    public void reset() {
        // layoutRects deletes every region's files; the words stay because the region count does
        // not change.
        layoutRects();
    }

    /**
     * Cuts from a shot what the current region shows: turned by the degrees, mirrored for the front lens,
     * the region's shape taken from the top (the preview is aligned there), no larger than needed.
     */
    public Bitmap cropBitmap(Bitmap bitmap, boolean mirror, int degrees) {
        // Example: with a 1080x1440 ONE_RECT view, a turned 1080x1920 shot is cut to 1080x1440
        // from the top, then scaled by 1024/1440 to about 768x1024.
        Bitmap turned = bitmap;
        if (degrees != 0 || mirror) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            if (mirror) {
                matrix.postScale(-1, 1);
            }
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = turned.getWidth();
        int height = turned.getHeight();
        RectF target = getPreViewRect();
        // Only the height is ever cut, and only when the shot is taller than the region's aspect;
        // it is skipped when all regions are full and getPreViewRect returns null.
        if (target != null && target.width() > 0 && width * target.height() / target.width() < height) {
            height = (int) (width * target.height() / target.width());
        }
        Matrix scale = new Matrix();
        float ratio = (float) getMaxImageSize() / Math.max(width, height);
        // Only downscales; smaller shots keep their size.
        if (ratio < 1) {
            scale.postScale(ratio, ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(turned, 0, 0, width, height, scale, true);
        // createBitmap can return its source unchanged, so each recycle is guarded by identity;
        // the caller's bitmap is unusable afterwards unless it is the one returned.
        if (turned != bitmap && turned != cropped) {
            turned.recycle();
        }
        if (bitmap != cropped) {
            bitmap.recycle();
        }
        return cropped;
    }

    /**
     * Draws each frame of all regions, with their words, into whole pictures kept in tempBitmaps
     * for the filter page; runs off the main thread.
     */
    public void prepareImages() {
        // The result is cleared first, so only the latest composites remain.
        tempBitmaps.clear();
        int size = getMaxImageSize();
        int bitmapSize = getMaxBitmapSize();
        // The output is no larger than the biggest source image, nor larger than getMaxImageSize.
        if (bitmapSize > 0 && bitmapSize < size) {
            size = bitmapSize;
        }
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        // For TWO_RECT only the middle band is exported; for ONE_RECT with a crop, only the
        // letterboxed image area is.
        if (overlayType == OverlayType.TWO_RECT) {
            area.inset(0, getHeight() / 4);
        } else if (overlayType == OverlayType.ONE_RECT && rects.size() > 0 && rects.get(0).destRect != null) {
            area.set(rects.get(0).destRect);
        }
        // Split layouts double the size because getMaxImageSize halved it per region: FOUR_RECT
        // with one frame gives 512*2 = 1024, so a 1080x1440 view becomes 768x1024.
        float scale = (overlayType == OverlayType.ONE_RECT ? size : size * 2) / Math.max(area.width(), area.height());
        for (int frame = 0; frame < imageCount; frame++) {
            Bitmap picture = Bitmap.createBitmap((int) (area.width() * scale), (int) (area.height() * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            // Scaling comes before translating, so view coordinates are first shifted to the
            // area's origin and then scaled.
            canvas.scale(scale, scale);
            canvas.translate(-area.left, -area.top);
            for (OverlayRect rect : rects) {
                // A region with fewer frames is skipped and stays transparent in that picture.
                if (rect == null || rect.imagePaths == null || rect.imagePaths.size() <= frame) continue;
                Bitmap bitmap = rect.bitmaps != null && rect.bitmaps.size() > frame ? rect.bitmaps.get(frame) : null;
                // Only bitmaps decoded here are recycled after drawing; bitmaps the region holds
                // are left alone.
                boolean decoded = bitmap == null || bitmap.isRecycled();
                if (decoded) {
                    bitmap = BitmapFactory.decodeFile(rect.imagePaths.get(frame));
                }
                if (bitmap != null) {
                    if (rect.cropRect != null) {
                        canvas.drawBitmap(bitmap, rect.cropRect, rect.destRect, null);
                    } else {
                        canvas.drawBitmap(bitmap, null, rect.rect, null);
                    }
                    if (decoded) {
                        bitmap.recycle();
                    }
                }
                if (rect.text != null) {
                    RectF textArea = rect.destRect != null ? rect.destRect : rect.rect;
                    int saveCount = canvas.save();
                    StaticLayout layout = new StaticLayout(rect.text, textPaint, (int) textArea.width(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.2f, true);
                    // Same placement as in drawRects, so exported words match the screen.
                    canvas.translate(textArea.left, textArea.top + textArea.height() - layout.getHeight() * 3 / 2);
                    layout.draw(canvas);
                    canvas.restoreToCount(saveCount);
                }
            }
            tempBitmaps.add(picture);
        }
    }

    /**
     * Touch band of the first region's word, or null with no regions.
     */
    public RectF getFirstWordRectF() {
        return rects.size() > 0 ? rects.get(0).textRect : null;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getMaxImageSize() {
        // 1024 for one frame, 720 up to 13, 620 up to 17, 480 beyond, and halved for split
        // layouts: 15 frames in FOUR_RECT gives 310.
        int size = imageCount <= 1 ? 1024 : (imageCount <= 13 ? 720 : (imageCount <= 17 ? 620 : 480));
        return overlayType == OverlayType.ONE_RECT ? size : size / 2;
    }

    /**
     * Null once every region is full.
     */
    public RectF getPreViewRect() {
        return currentIndex >= rects.size() ? null : rects.get(currentIndex).rect;
    }


    /**
     * One entry per region, in order, with null words kept.
     */
    public List<String> getWordList() {
        List<String> words = new ArrayList<>();
        boolean empty = true;
        for (int i = 0; i < rects.size(); i++) {
            String s = rects.get(i).text;
            words.add(s);
            if (empty && s != null && !s.trim().equals("")) {
                empty = false;
            }
        }
        return words;
    }

    /**
     * Uses List.toString, giving the form "[a, b]"; null only when there are no regions.
     */
    public String getWords() {
        List<String> wordList = getWordList();
        return wordList.size() == 0 ? null : wordList.toString();
    }

    /**
     * Clearing animating lets a later layoutRects start a new chain; every region's files and
     * bitmaps are released and each temp file is deleted.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        if (rects != null) {
            for (OverlayRect rect : rects) {
                releaseRect(rect);
            }
        }

        for (String fp : tempFilePaths) {
            FileUtil.deleteFile(fp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first layout builds the regions.
        if (rects.size() == 0) return;

        // frames run forward then back through the images
        int total = imageCount;
        // With imageCount 4, total becomes 6 and the frames run 0,1,2,3,2,1; with 2 or fewer,
        // total stays imageCount.
        if (total > 2) {
            total += total - 2;
        }
        int frameIndex = animFrame % total;
        if (frameIndex >= imageCount) {
            // Folds the back half of the cycle: frame 4 maps to 3-(4-3) = 2 and frame 5 maps to 1.
            frameIndex = imageCount - 1 - (frameIndex - (imageCount - 1));
        }

        if (overlayType == OverlayType.TWO_RECT) {
            // The masks are built once, on the first TWO_RECT draw.
            if (topMask == null) {
                topMask = new RectF(0, 0, getWidth(), getHeight() / 4);
            }
            if (bottomMask == null) {
                bottomMask = new RectF(0, getHeight() * 3 / 4, getWidth(), getHeight());
            }
            canvas.drawRect(topMask, dividerPaint);
            canvas.drawRect(bottomMask, dividerPaint);
        }

        // Any exception during drawing is swallowed, so that frame simply shows less.
        try {
            drawRects(canvas, frameIndex);
        } catch (Exception ignored) {

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Regions are rebuilt, releasing their images, only when the bounds actually change.
        if (changed) {
            layoutRects();
        }
    }

    /**
     * While loading, touches are consumed and ignored. A pinch begins only when both fingers are
     * in one region: the current region, or a filled region with a movable crop, which becomes the
     * zoom target. Single-finger gestures run only when no scale is in progress.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (loading) return true;

        if (!pinching && event.getPointerCount() == 2) {
            for (int i = 0; i < rects.size(); i++) {
                OverlayRect rect = rects.get(i);
                if (rect == null) continue;
                if (rect.rect.contains(event.getX(0), event.getY(0)) &&
                        rect.rect.contains(event.getX(1), event.getY(1))) {
                    if (currentIndex == i) {
                        pinching = true;
                    } else if (imageChangeable && rect.cropRect != null) {
                        pinching = true;
                        zoomRectIndex = i;
                    }
                    break;
                }
            }
        }

        if (pinching) {
            scaleDetector.onTouchEvent(event);
        }
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        // Always consumes the event so later moves keep arriving.
        return true;
    }

    /**
     * Coming back into view restarts the animator after 300 ms, but only if it had been started
     * and had stopped because it was hidden.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            if (animating && hidden) {
                hidden = false;
                postDelayed(animationTask, 300);
            }
        } else {
            hidden = true;
        }
    }

    public void setImageChangeable(boolean imageChangeable) {
        this.imageChangeable = imageChangeable;
    }

    /**
     * The relayout releases every region's images, so a new frame count starts all regions empty.
     */
    public void setImageCount(int count) {
        imageCount = count;
        layoutRects();
        invalidate();
    }

    public void setOverlayType(OverlayType type) {
        if (overlayType == type) {
            return;
        }
        overlayType = type;
        updateTextSize();
        layoutRects();
    }

    /**
     * Out-of-range indices are ignored.
     */
    public void setWord(int index, String word) {
        if (index >= 0 && index < rects.size() && rects.get(index) != null) {
            rects.get(index).text = word;
            invalidate();
        }
    }

    /** Drops the highlight of the word being edited. */
    public void clearEditing() {
        // Clears the flag on every region, not only one.
        for (OverlayRect rect : rects) {
            if (rect != null) {
                rect.textClicked = false;
            }
        }
        invalidate();
    }

    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Regions past the end of the list, or all regions when it is null, get an empty word.
     */
    public void setWords(List<String> words) {
        for (int i = 0; i < rects.size(); i++) {
            OverlayRect rect = rects.get(i);
            if (words != null && words.size() > i) {
                rect.text = words.get(i);
            } else {
                rect.text = "";
            }
        }
        invalidate();
    }
}
