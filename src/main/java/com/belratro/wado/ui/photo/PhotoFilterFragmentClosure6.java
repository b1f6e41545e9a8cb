package com.belratro.wado.ui.photo;

import android.graphics.Bitmap;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.FilterThumbnailBean;
import com.belratro.wado.ui.photo.filter.FilterSelectListener;

/** A thumbnail tapped: filter every frame with it (0 is the original, n uses gpuFilters[n - 1]). */
class PhotoFilterFragmentClosure6 implements FilterSelectListener {
    final PhotoFilterFragment fragment;

    PhotoFilterFragmentClosure6(PhotoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(final int position) {
        if (ConstellationUtils.isRapidTap() || fragment.backgroundDrawable == null
                || fragment.filterThumbnails.get(position).isSelect()) {
            return;
        }
        for (FilterThumbnailBean thumbnail : fragment.filterThumbnails) {
            thumbnail.setIsSelect(false);
        }
        fragment.filterThumbnails.get(position).setIsSelect(true);
        fragment.filterThumbnailAdapter.notifyDataSetChanged();
        fragment.showLoading2();
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PhotoFilterFragmentClosure6.this) {
                    if (position > 0) {
                        fragment.gpuImage.setFilter(fragment.gpuFilters.get(position - 1));
                    }
                    final Bitmap[] frames = new Bitmap[fragment.bitmaps.size()];
                    for (int i = 0; i < frames.length; i++) {
                        Bitmap frame = fragment.bitmaps.get(i);
                        if (position > 0) {
                            frame = fragment.gpuImage.getBitmapWithFilterApplied(frame);
                        }
                        frames[i] = frame;
                    }
                    fragment.mFilterAnimation.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < frames.length; i++) {
                                Bitmap old = fragment.backgroundDrawable.replaceBitmap(i, frames[i]);
                                if (old != null && !fragment.bitmaps.contains(old)) {
                                    old.recycle();
                                }
                            }
                            fragment.mFilterAnimation.invalidate();
                            fragment.hideLoading2();
                        }
                    });
                }
            }
        }).start();
    }
}
