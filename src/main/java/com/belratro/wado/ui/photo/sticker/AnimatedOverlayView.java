/*
 * Draws a frame-indexed background with a stack of stickers on top, all driven by one shared frame
 * counter. FrameTickRunnable bumps frameCount and reposts itself while the view is not paused.
 * startPlaying, stopPlaying and visibility changes set the paused and attached flags that gate it.
 * Stickers are added by url: their bitmaps come from StickerBitmapCache, Fresco's disk caches or a
 * Fresco fetch, and are wrapped in an EditableSticker that becomes selected. Touches feed the
 * scale detector while the selected transformable sticker is in mode 8, and feed the gesture
 * detector whenever no scale gesture is in progress.
 */
package com.belratro.wado.ui.photo.sticker;

import com.belratro.wado.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.models.StickerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AnimatedOverlayView extends View {
	private static final String TAG = AnimatedOverlayView.class.getSimpleName();

	/**
	 * FrameTickRunnable reads this flag; while it is true the runnable stops reposting itself.
	 */
	boolean paused = false;

	/**
	 * Grows by one per tick with no upper bound, and every draw call receives it as is.
	 */
	int frameCount;

	/**
	 * The runnable holds the view only through a weak reference.
	 */
	Runnable frameRunnable = new FrameTickRunnable(this);

	private List<StickerItem> items = new ArrayList<StickerItem>();

	float offsetX;
	float offsetY;

	StickerItem selectedItem;
	boolean dirty;

	protected ScaleGestureDetector scaleDetector;

	/**
	 * Taken from the background's bitmap count, then raised by any attached sticker that has more
	 * frames.
	 */
	private int maxFrameCount;
	/**
	 * Background size as last set by setBackgroundFrames; it is zero before that call.
	 */
	private int savedWidth;

	private int savedHeight;
	private boolean attached = false;

	private GestureDetector gestureDetector;

	private Bitmap cornerHandleBitmap;

	private Bitmap rotateHandleBitmap;

	private Bitmap deleteHandleBitmap;

	/**
	 * Bitmap lists keyed by url. attachSticker retains an entry and removeItem releases it.
	 */
	private StickerBitmapCache drawer;

	private BackgroundDrawable background;
	
	public AnimatedOverlayView(Context context) {
		this(context, null, 0);
	}

	public AnimatedOverlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimatedOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();
	}

	// Returns the last item whose hit test result is not 1
	StickerItem findItemAt(MotionEvent e) {
		StickerItem selection = null;
		// The scan runs to the end and keeps the last match, which is the one onDraw paints
		// topmost since it draws in list order.
		for (int i = 0; i < items.size(); i++) {
			StickerItem item = items.get(i);
			if (item.hitTest(e.getX(), e.getY()) != 1) {
				selection = item;
			}
		}
		return selection;

	}

	private void initResources() {
		gestureDetector = new GestureDetector(getContext(), new OverlayGestureListener(this), null, true);
		scaleDetector = new ScaleGestureDetector(getContext(), new OverlayScaleListener(this));

		// The three handle bitmaps are decoded once per view and shared by every sticker this view
		// creates.
		cornerHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), R.drawable.sticker_corner);
		rotateHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), R.drawable.sticker_rotate);
		deleteHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), R.drawable.sticker_delete);

		drawer = new StickerBitmapCache();
	}

	final void setSelectedItem(StickerItem item) {
		// The old item is deselected only when a different one replaces it; passing null just
		// clears the selection.
		if (selectedItem != null && !selectedItem.equals(item)) {
			selectedItem.setSelected(false);
		}
		selectedItem = item;
		if (selectedItem != null)
			selectedItem.setSelected(true);
		postInvalidate();
	}

	public void removeItem(StickerItem item) {
		// The sticker's url entry is released in the cache before the item is recycled.
		items.remove(item);
		if (item instanceof EditableSticker) {
			drawer.release(((EditableSticker) item).getKey());
		}
		item.recycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;

		// Always taking index 0 empties the list without skipping items as it shrinks.
		while (items.size() > 0) {
			StickerItem item = items.get(0);
			removeItem(item);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			if (background != null) {
				// The background is drawn first so stickers appear over it. Every item draws at
				// the same frameCount.
				background.drawItem(canvas, frameCount);
			}
			for (int i = 0; i < items.size(); i++) {
				items.get(i).draw(canvas, frameCount);
			}
		} catch (Exception e) {
		}
	}

	public int getMaxFrameCount() {
		return maxFrameCount;
	}

	public int getSavedHeight() {
		return savedHeight;
	}

	public int getSavedWidth() {
		return savedWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean transformable = false;
		if (selectedItem != null) {
			if (selectedItem.isTransformable()) {
				transformable = true;
			}
		}

		if (transformable) { // Process transformation handles
			// A second finger landing where the selected sticker's hit test returns 4 switches the
			// sticker to mode 8. From then on, events also reach the scale detector.
			if (selectedItem.getMode() != 8 && event.getPointerCount() > 1) {
				for (int i = 0; i < event.getPointerCount(); i++) {
					if (selectedItem.hitTest(event.getX(i), event.getY(i)) == 4) {
						selectedItem.setMode(8);
						break;
					}
				}
			}

			if (selectedItem.getMode() == 8) {
				scaleDetector.onTouchEvent(event);
			}
		}

		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// The event is always consumed, so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {

		super.onVisibilityChanged(changedView, visibility);

		if (visibility == View.VISIBLE) {
			// Resumes only when playing was started and not stopped. Hiding the view pauses it but
			// leaves attached unchanged.
			if (attached && paused) {
				paused = false;
				post(frameRunnable);
			}
		} else {
			paused = true;
		}
	}

	/** The frames played under the stickers; they set the frame count and size. */
	public void setBackgroundFrames(BackgroundDrawable background) {
		this.background = background;
		maxFrameCount = background.getBitmapCount();
		savedWidth = background.getWidth();
		savedHeight = background.getHeight();
		postInvalidate();
	}

	public void startPlaying() {
		attached = true;
		paused = false;
		// Removing the pending callback first keeps a single tick chain. Two chains would each
		// repost and double the frame rate.
		removeCallbacks(frameRunnable);
		post(frameRunnable);
	}

	public void stopPlaying() {
		attached = false;
		paused = true;
		removeCallbacks(frameRunnable);
	}

	/** Puts the sticker of the url in the middle, from the image cache (fetching it first when missing). */
	public void addSticker(final String url) {
		// A url the cache already holds is attached at once, without reading from disk.
		List<Bitmap> cached = drawer.getBitmaps(url);
		if (cached != null) {
			attachSticker(url, cached);
			return;
		}
		SimpleCacheKey key = new SimpleCacheKey(url);
		File cacheFile = null;
		// The main disk cache is checked before the small-image one, and the cached file is read
		// directly.
		if (Fresco.getImagePipelineFactory().getMainDiskStorageCache().hasKey(key)) {
			cacheFile = ((FileBinaryResource) Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(key)).getFile();
		} else if (Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache().hasKey(key)) {
			cacheFile = ((FileBinaryResource) Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache().getResource(key)).getFile();
		}
		if (cacheFile == null) {
			// When the fetch finishes, this method runs again on the UI thread and repeats the
			// disk cache lookup. A failed fetch adds nothing.
			Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(url), null)
					.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
						@Override
						protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
							if (dataSource.isFinished()) {
								post(new Runnable() {
									@Override
									public void run() {
										addSticker(url);
									}
								});
							}
						}

						@Override
						protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
						}
					}, CallerThreadExecutor.getInstance());
		} else if (url.contains("_ANIMATED")) {
			// Urls containing _ANIMATED are split into frames on an io thread and attached on the
			// main thread. Failures are only logged.
			WebpUtil.extractBitmaps(cacheFile.getPath())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<List<Bitmap>>() {
						@Override
						public void call(List<Bitmap> bitmaps) {
							attachSticker(url, bitmaps);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable e) {
							AppLogger.verbose(TAG, "get sticker bitmap fail", e);
						}
					});
		} else {
			// A still image becomes a one-frame list, and a file that fails to decode adds
			// nothing.
			Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
			if (bitmap != null) {
				List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				bitmaps.add(bitmap);
				attachSticker(url, bitmaps);
			}
		}
	}

	private void attachSticker(String url, List<Bitmap> bitmaps) {
		// The cache takes the list under the same url that the sticker keeps as its key, so
		// removeItem can release it.
		drawer.retain(url, bitmaps);
		EditableSticker sticker = new EditableSticker();
		sticker.setKey(url);
		sticker.setBitmaps(bitmaps);
		sticker.setRotateHandle(rotateHandleBitmap);
		sticker.setDeleteHandle(deleteHandleBitmap);
		sticker.setFlipHandle(cornerHandleBitmap);
		// Bounds are computed from the view's current width and height.
		sticker.initBounds(getWidth(), getHeight());
		items.add(sticker);
		if (maxFrameCount < sticker.getFrameCount()) {
			maxFrameCount = sticker.getFrameCount();
		}
		setSelectedItem(sticker);
	}

	/** Stops playing and lets go of the stickers and the frames. */
	public void release() {
		stopPlaying();
		while (items.size() > 0) {
			removeItem(items.get(0));
		}
		// maxFrameCount and the saved size keep their last values.
		background = null;
		postInvalidate();
	}

	public ArrayList<StickerBean> getUsedSticker() {
		// Only EditableSticker items contribute; other item types are passed over.
		ArrayList<StickerBean> usedItems = new ArrayList<StickerBean>();
		for (StickerItem item : items) {
			if (item instanceof EditableSticker) {
				usedItems.add(((EditableSticker) item).getBean());
			}
		}
		return usedItems;
	}
}
