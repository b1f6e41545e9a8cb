/*
 * Keeps the stickers placed on a photo and routes touches to them. loadSticker enforces a limit of
 * ten, then takes frame bitmaps from the memory cache or a Fresco disk cache file, or starts a
 * fetch whose subscriber calls loadSticker again. addSticker wraps the bitmaps in an
 * EditableSticker, and attachSticker places and selects it. onTouch feeds the scale detector while
 * the selected sticker is in mode 8, and the gesture detector otherwise. setBounds must run before
 * attaching, since attachSticker reads the stored sizes.
 */
package com.belratro.wado.ui.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.ui.photo.sticker.EditableSticker;
import com.belratro.wado.ui.photo.sticker.StickerBitmapCache;
import com.belratro.wado.ui.photo.sticker.StickerItem;
import com.belratro.wado.ui.widget.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerOverlay {
    static final String TAG = StickerOverlay.class.getSimpleName();

    /**
     * draw paints in list order and findStickerAt returns the last hit, so later entries sit on
     * top.
     */
    List<StickerItem> stickers = new ArrayList<>();
    protected ScaleGestureDetector scaleDetector;
    float lastX;
    float lastY;
    // Indicates that the scale operation is performing.
    boolean scaling;
    boolean locked;
    /**
     * At most one sticker is selected, because selectSticker clears the flag on the previous one.
     */
    StickerItem selectedSticker;
    private Context context;
    private GestureDetector gestureDetector;
    private DismissListener callback;
    private Bitmap rotateBitmap;
    private Bitmap deleteBitmap;
    private Bitmap flipBitmap;
    private int viewWidth;
    private int viewHeight;
    private int boundWidth;
    private int boundHeight;
    /**
     * Shared by URL: addSticker calls retain and removeSticker calls release for the same key, and
     * loadSticker reuses the stored lists before decoding.
     */
    private StickerBitmapCache stickerCache;

    public StickerOverlay(Context context, DismissListener callback) {
        this.context = context;
        this.callback = callback;
        init();
    }

    StickerItem findStickerAt(MotionEvent e) {
        // Every sticker is tested and the last hit is kept, so the topmost sticker wins. Any hit
        // state other than 1 counts as a hit, and null means none was hit.
        StickerItem newItem = null;
        // all stickers traversal
        for (int i = 0; i < stickers.size(); i++) {
            StickerItem item = stickers.get(i);
            if (item.hitTest(e.getX(), e.getY()) != 1) {
                newItem = item;
            }
        }
        return newItem;
    }

    /**
     * Select one Sticker, which can be transform.
     *
     * @param item - Sticker
     */
    final void selectSticker(StickerItem item) {
        // The equals check keeps a sticker selected when it is chosen again. Passing null clears
        // the selection.
        if (selectedSticker != null && !selectedSticker.equals(item)) {
            selectedSticker.setSelected(false);
        }
        selectedSticker = item;
        if (selectedSticker != null) {
            selectedSticker.setSelected(true);
        }
    }

    private void init() {
        // Both detectors get listeners bound to this overlay. The three handle bitmaps are decoded
        // once and given to every sticker.
        gestureDetector = new GestureDetector(context, new StickerGestureListener(this), null, true);
        scaleDetector = new ScaleGestureDetector(context, new StickerScaleListener(this));
        rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        flipBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_flip);
        stickerCache = new StickerBitmapCache();
    }

    final void notifyChanged() {
        // With no listener attached, nothing happens.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    protected void release() {
        // Always removes index 0 because removeSticker shrinks the list. Each removal releases the
        // cache entry and recycles the sticker before the shared handle bitmaps are recycled.
        while (stickers.size() > 0) {
            removeSticker(stickers.get(0));
        }

        rotateBitmap.recycle();
        deleteBitmap.recycle();
        flipBitmap.recycle();
    }

    public void setBounds(int vWidth, int vHeight, int bWidth, int bHeight) {
        // The view size sets where new stickers are placed, and the bound size goes to each
        // sticker's initBounds. Only stickers attached afterwards see new values.
        viewWidth = vWidth;
        viewHeight = vHeight;
        boundWidth = bWidth;
        boundHeight = bHeight;
    }

    public void draw(Canvas canvas, int frame) {
        // Stickers are painted in list order, so later stickers cover earlier ones.
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas, frame);
        }
    }

    public void drawScaled(Canvas canvas, int frame, float scale) {
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).drawScaled(canvas, frame, scale);
        }
    }

    public void loadSticker(final StickerBean bean, final String url) {
        // At ten stickers a toast reports the limit and nothing loads.
        if (stickers.size() >= 10) {
            CustomToast.makeText(WadoApplication.getInstance(), String.format(context.getString(R.string.sticker_count_limit), 10), 0).show();
        } else {
            // The memory cache is keyed by bean.getUrl(), while the disk lookups and the fetch use
            // the url argument.
            List<Bitmap> bitmaps = stickerCache.getBitmaps(bean.getUrl());
            if (bitmaps != null) {
                addSticker(bean, bitmaps);
            } else {
                com.facebook.cache.common.SimpleCacheKey nameKey = new com.facebook.cache.common.SimpleCacheKey(url);
                File cacheFile = null;
                // Fresco's main disk cache is checked first, then the small-image cache, both
                // keyed by the raw url string.
                if (com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainDiskStorageCache().hasKey(nameKey)) {
                    // fresco disk cache
                    cacheFile = ((com.facebook.binaryresource.FileBinaryResource) com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(nameKey)).getFile();
                } else if (com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache().hasKey(nameKey)) {
                    cacheFile = ((com.facebook.binaryresource.FileBinaryResource) com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(nameKey)).getFile();
                } else {
                    // No disk copy exists yet, so the encoded image is fetched and the method
                    // returns. The subscriber runs on the delivering thread and calls loadSticker
                    // again once the fetch finishes.
                    ImageRequest request = ImageRequest.fromUri(url);

                    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> encodedDataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchEncodedImage(request, null);
                    encodedDataSource.subscribe(new StickerImageSubscriber(this, bean, url), com.facebook.common.executors.CallerThreadExecutor.getInstance());
                    return;
                }
                if (cacheFile != null) {
                    // A url containing _ANIMATED is split into frames on an io thread and added on
                    // the main thread. Any other file is decoded as a single frame, and a failed
                    // decode adds nothing.
                    if (url.contains("_ANIMATED")) {
                        WebpUtil.extractBitmaps(cacheFile.getPath())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new StickerAnimationCallback(this, bean), new StickerErrorCallback(this));
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                        if (bitmap != null) {
                            List<Bitmap> bitmapList = new ArrayList<>();
                            bitmapList.add(bitmap);
                            addSticker(bean, bitmapList);
                        }
                    }
                }
            }
        }
    }

    public void addSticker(StickerBean bean, List<Bitmap> bitmaps) {
        // A null list adds nothing. The bitmaps are retained under the bean URL before the sticker
        // is built, matching the release in removeSticker.
        if (bitmaps != null) {
            // cache the bitmaps.
            stickerCache.retain(bean.getUrl(), bitmaps);
            EditableSticker sticker = new EditableSticker();
            sticker.setKey(bean.getUrl());
            sticker.setBitmaps(bitmaps);
            sticker.setRotateHandle(rotateBitmap);
            sticker.setDeleteHandle(deleteBitmap);
            sticker.setFlipHandle(flipBitmap);
            sticker.setBean(bean);

            attachSticker(sticker);
        }
    }

    public void attachSticker(StickerItem sticker) {
        // Bounds are applied before the translate. The new sticker goes to the end of the list, so
        // it draws on top, and it becomes the selection.
        sticker.initBounds(boundWidth, boundHeight);
        // set new sticker to view's center.
        sticker.translate(viewWidth / 2, viewHeight / 2);
        stickers.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Handle transform event.
     *
     * @param e MotionEvent
     * @return True once the selected sticker has entered the scale operation.
     */
    public boolean onTouch(MotionEvent e) {
        if (selectedSticker != null && selectedSticker.isTransformable()) {
            // A second pointer landing where hitTest returns 4 switches the selected sticker to
            // mode 8. While it is in mode 8, events go to the scale detector and scaling is set.
            if (selectedSticker.getMode() != 8 && e.getPointerCount() > 1) {
                for (int i = 0; i < e.getPointerCount(); i++) {
                    int hitState = selectedSticker.hitTest(e.getX(i), e.getY(i));
                    if (hitState == 4) {
                        selectedSticker.setMode(8);
                        break;
                    }
                }
            }

            if (selectedSticker.getMode() == 8) {
                scaling = true;
                scaleDetector.onTouchEvent(e);
            }
        }
        // The gesture detector is skipped during a pinch, so taps and drags don't fire while
        // scaling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(e);
        }

        // Returns scaling, which this method sets but never clears.
        return scaling;
    }

    public int getMaxDepth() {
        // Returns the largest frame count among stickers, or 0 when there are none; e.g. counts 1,
        // 12 and 5 give 12.
        int maxDepth = 0;

        for (int i = 0; i < stickers.size(); i++) {
            StickerItem s = stickers.get(i);
            if (maxDepth < s.getFrameCount()) {
                maxDepth = s.getFrameCount();
            }
        }
        return maxDepth;
    }

    public void removeSticker(StickerItem item) {
        stickers.remove(item);
        // Only EditableSticker items hold a cache entry, so other items are removed and recycled
        // without a release.
        if (item instanceof EditableSticker)
            stickerCache.release(((EditableSticker) item).getKey());
        item.recycle();
    }

    public ArrayList<StickerBean> getStickerBeans() {
        // Collects beans in list order. Non-editable stickers are skipped, and an empty overlay
        // gives an empty list.
        ArrayList<StickerBean> beans = new ArrayList<>();

        for (StickerItem item : stickers) {
            if (item instanceof EditableSticker) {
                beans.add(((EditableSticker) item).getBean());
            }
        }
        return beans;
    }
}
