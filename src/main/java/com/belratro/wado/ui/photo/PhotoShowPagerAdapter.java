/*
 * Supplies the pages of PhotoShowFragment's pager, one zoomable Fresco image view per URL in the
 * fragment's urlList. It holds the fragment only through a weak reference and reads the list,
 * presenter and currentIndex from it on each call. A double tap toggles zoom, and a confirmed
 * single tap asks the fragment to close.
 */
package com.belratro.wado.ui.photo;

import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belratro.wado.ui.widget.zoomable.ZoomableController;
import com.belratro.wado.ui.widget.zoomable.ZoomableDraweeView;

import java.lang.ref.WeakReference;

class PhotoShowPagerAdapter extends PagerAdapter {

    WeakReference<PhotoShowFragment> fragmentRef;

    public PhotoShowPagerAdapter(PhotoShowFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return fragmentRef.get().urlList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so a data set change rebuilds
        // all pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Records the position of each page as it is built, including pages the pager builds off
        // screen.
        fragmentRef.get().currentIndex = position;
        ZoomableDraweeView imageView = new ZoomableDraweeView(container.getContext());
        // The URL is first trimmed by the presenter, then decoded at a resize target of 800 by 600
        // and rendered progressively as data arrives.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(fragmentRef.get().presenter.trimAfterExtension(fragmentRef.get().urlList.get(position))))
                .setResizeOptions(new ResizeOptions(800, 600))
                .setProgressiveRenderingEnabled(true)
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        imageView.setController(controller);
        final ZoomableController zoomableController = (ZoomableController) imageView.getZoomableController();
        imageView.setTapListener(new GestureDetector.SimpleOnGestureListener() {
            private final PointF downPoint = new PointF();
            private final PointF downImagePoint = new PointF();
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                PointF point = new PointF(e.getX(), e.getY());
                final PointF imagePoint = zoomableController.mapViewToImage(point);
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downPoint.set(point);
                        downImagePoint.set(imagePoint);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Acts when the second tap lifts: below 1.5x it zooms to 2x at the tapped
                        // point, otherwise back to 1x. For example, a scale of 1.0 goes to 2.0,
                        // and 2.0 returns to 1.0.
                        if (zoomableController.getScaleFactor() < 1.5f)
                            zoomableController.zoomToPoint(2.0f, imagePoint, point, 7, 300, null);
                        else zoomableController.zoomToPoint(1.0f, imagePoint, point, 7, 300, null);
                        break;
                }
                // Returning true consumes every double tap event, including moves that match
                // neither case.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the detector rules out a double tap, then closes the viewer
                // through initOverlayParams.
                fragmentRef.get().initOverlayParams();
                return true;
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the image view itself as the page key.
        return view == object;
    }
}
