/*
 * Adds each vertical scroll delta of the list, in pixels, to the edit fragment's albumPageIndex,
 * so the field accumulates the total vertical offset. Events arriving after the fragment is
 * collected are ignored.
 */
package com.belratro.wado.ui.publish;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

class PhotoEditScrollListener extends RecyclerView.OnScrollListener {
    private WeakReference<PhotoEditFragment> fragmentRef;

    public PhotoEditScrollListener(PhotoEditFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PhotoEditFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.albumPageIndex += dy;
        }
    }
}
