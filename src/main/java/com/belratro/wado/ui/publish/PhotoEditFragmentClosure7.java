/*
 * Applies newly chosen filters to the camera and, when there is content to redo, rebuilds it with
 * an overlay shown. shootMode 1 uses createCompressVideoTask. Other modes use
 * createImageObservable, but only when all overlay images are loaded. The work runs on the io
 * scheduler, and both outcomes hide the overlay on the main thread.
 */
package com.belratro.wado.ui.publish;

import rx.Observable;

import lorvotia.filterlib.GlFilter;

class PhotoEditFragmentClosure7
  implements OnFiltersChangedListener
{
  final PhotoEditFragment fragment;
  
  PhotoEditFragmentClosure7(PhotoEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFiltersChanged(GlFilter firstFilter, GlFilter secondFilter)
  {
    this.fragment.cameraController.setFilters(firstFilter, secondFilter);
    Observable observable = null;
    if (this.fragment.shootMode == 1) {
      observable = this.fragment.createCompressVideoTask();
    } else if (this.fragment.mCameraOverlayView.isAllLoaded()) {
      observable = this.fragment.createImageObservable();
    }
    // When there is nothing to rebuild, only the camera filters change and no overlay is shown.
    if (observable != null)
    {
      this.fragment.showOverlay();
      observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PhotoEditFragmentClosure7Closure1(this), new PhotoEditFragmentClosure7Closure2(this));
    }
  }
}
