/*
 * Adds the album list's vertical scroll distance to the fragment's imageOffset.
 */
package com.belratro.wado.ui.camera;

import android.support.v7.widget.RecyclerView;

class CameraFragmentClosure12 extends RecyclerView.OnScrollListener {
    final CameraFragment fragment;

    CameraFragmentClosure12(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is signed, so scrolling back subtracts. The animation listener sets imageOffset back
        // to 0 when it scrolls the list to the top.
        this.fragment.imageOffset += dy;
    }
}
