package com.belratro.wado.ui.photo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.models.StickerBean;

import java.util.ArrayList;
import java.util.List;

public class AnimatedOverlayView extends View {
	private static final String TAG = AnimatedOverlayView.class.getSimpleName();

	boolean paused = false;

	int frameCount;

	Runnable frameRunnable = new FrameTickRunnable(this);

	private List<StickerItem> items = new ArrayList<StickerItem>();

	float offsetX;
	float offsetY;

	StickerItem selectedItem;
	boolean dirty;

	protected ScaleGestureDetector scaleDetector;

	private int maxFrameCount;
	private int savedWidth;

	private int savedHeight;
	private boolean attached = false;

	private GestureDetector gestureDetector;

	private Bitmap cornerHandleBitmap;

	private Bitmap rotateHandleBitmap;

	private Bitmap deleteHandleBitmap;

	private StickerBitmapCache drawer;
	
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
	private StickerItem findItemAt(MotionEvent e) {
		StickerItem selection = null;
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

		cornerHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), 2130838118);
		rotateHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), 2130838116);
		deleteHandleBitmap = BitmapFactory.decodeResource(WadoApplication.getInstance().getResources(), 2130838117);

		drawer = new StickerBitmapCache();
	}

	final void setSelectedItem(StickerItem item) {
		if (selectedItem != null && !selectedItem.equals(item)) {
			selectedItem.setSelected(false);
		}
		selectedItem = item;
		if (selectedItem != null)
			selectedItem.setSelected(true);
		postInvalidate();
	}

	public void removeItem(StickerItem item) {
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

		while (items.size() > 0) {
			StickerItem item = items.get(0);
			removeItem(item);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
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
			if (selectedItem.getMode() != 8 && event.getPointerCount() > 1) {
				for (int i = 0; i < event.getPointerCount(); i++) {
					if (selectedItem.hitTest(event.getX(0), event.getY(0)) == 4) {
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
		return true;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {

		super.onVisibilityChanged(changedView, visibility);

		if (visibility == View.VISIBLE) {
			if (attached && paused) {
				paused = false;
				post(frameRunnable);
			}
		} else {
			paused = true;
		}
	}

	public ArrayList<StickerBean> getUsedSticker() {
		ArrayList<StickerBean> usedItems = new ArrayList<StickerBean>();
		for (StickerItem item : items) {
			if (item instanceof EditableSticker) {
				usedItems.add(((EditableSticker) item).getBean());
			}
		}
		return usedItems;
	}
}
