/*
 * Holds the overlay view weakly. While the view is not paused, each run increments its frame
 * counter, invalidates it and posts the view's frameRunnable again.
 */
package com.belratro.wado.ui.photo.sticker;

import java.lang.ref.WeakReference;

// Advances the overlay animation by one frame about every 150 ms
class FrameTickRunnable implements Runnable {
private WeakReference<AnimatedOverlayView> viewRef;

public FrameTickRunnable(AnimatedOverlayView view){
	viewRef = new WeakReference<AnimatedOverlayView>(view);
	}

@Override
public void run() {
try{
	AnimatedOverlayView view = viewRef.get();
	if (view != null) {
	long time = System.currentTimeMillis();
	if (!view.paused) {
	view.frameCount++;
	view.invalidate();

	// The delay subtracts the time this tick took, and a tick over 150 ms reposts with no delay.
	long spent = System.currentTimeMillis() - time;
if (spent > 150L) {
	view.post(view.frameRunnable);
			} else {
	view.postDelayed(view.frameRunnable, 150L - spent);
			}
		}
	}
	} catch (Exception e) {
	}
	}
	}
