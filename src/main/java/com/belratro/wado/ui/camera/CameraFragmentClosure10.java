/*
 * Handles events from the camera overlay view. It switches the controls between the preview and
 * captured-result states and turns a pinch scale into camera zoom. It also opens the word editor
 * for a tapped text, deselects album images, and sets focus and metering areas at a tap point.
 * Every handler reads and writes the fragment's fields directly, so the views must already be
 * bound, and the zoom and focus paths need the fragment's camera.
 */
package com.belratro.wado.ui.camera;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class CameraFragmentClosure10 implements OverlayListener {
    final CameraFragment fragment;

    CameraFragmentClosure10(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onPreviewCaptured() {
        // The result controls are shown directly unless block type one is selected outside album
        // mode. In that case CameraFragmentClosure21 runs instead and prepares the overlay images
        // in the background.
        if (!this.fragment.mBlockTypeOne.isSelected() || this.fragment.mAlbumBtn.isSelected()) {
            this.fragment.mNext.setVisibility(View.VISIBLE);
            // The surface is hidden 100 ms later. The null check covers the view fields being
            // reset before the runnable runs.
            this.fragment.mSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CameraFragmentClosure10.this.fragment.mSurfaceView != null) {
                        CameraFragmentClosure10.this.fragment.mSurfaceView.setVisibility(View.INVISIBLE);
                    }
                }
            }, 100);
            this.fragment.mSwitchLens.setVisibility(View.GONE);
            this.fragment.mPhotograph.setVisibility(View.INVISIBLE);
            // In GIF mode the frame chooser and its tip are hidden as well. Both branches return,
            // so the background task below is skipped.
            if (this.fragment.mGifBtn.isSelected()) {
                this.fragment.mFrameChooseLayout.setVisibility(View.INVISIBLE);
                this.fragment.mFrameChooseTip.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        new CameraFragmentClosure21(this.fragment).execute(new Void[0]);
    }

    @Override
    public void onChanged() {
        // Restores the capture controls. The lens switch shows only when there is more than one
        // camera and album mode is off; for example, cameraCount 2 in photo mode shows it.
        this.fragment.mNext.setVisibility(View.GONE);
        if (!this.fragment.mAlbumBtn.isSelected()) {
            this.fragment.mSurfaceView.setVisibility(View.VISIBLE);
            this.fragment.updatePreviewLayout();
        }
        if (this.fragment.cameraCount <= 1 || this.fragment.mAlbumBtn.isSelected()) {
            this.fragment.mSwitchLens.setVisibility(View.GONE);
        } else {
            this.fragment.mSwitchLens.setVisibility(View.VISIBLE);
        }
        this.fragment.mPhotograph.setVisibility(View.VISIBLE);
        if (this.fragment.mGifBtn.isSelected()) {
            this.fragment.mFrameChooseLayout.setVisibility(View.VISIBLE);
            this.fragment.mFrameChooseTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScale(float scale) {
        try {
            Parameters parameters = this.fragment.camera.getParameters();
            if (parameters.isZoomSupported()) {
                int maxZoom = parameters.getMaxZoom();
                // Scales above 1 zoom in and scales below 1 zoom out, relative to the current
                // zoom, and the result is clamped to 0..maxZoom. For example, with maxZoom 30 and
                // current zoom 10, scale 1.2 adds 6 to give 16, while scale 0.5 gives -15 + 10 =
                // -5, which the next check raises to 0.
                int zoom = (((int) (((float) maxZoom) * (scale - 1.0f))) + parameters.getZoom()) > maxZoom ? maxZoom : ((int) (((float) maxZoom) * (scale - 1.0f))) + parameters.getZoom();
                if (zoom < 0) {
                    zoom = 0;
                }
                parameters.setZoom(zoom);
                this.fragment.camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextClick(int index, String text) {
        // Records the tapped index and its original text on the fragment and puts the text into
        // the input before the input is shown.
        this.fragment.editingPosition = index;
        this.fragment.originalWord = text;
        this.fragment.mWordInput.setText(text);
        this.fragment.dismissCustomWordTour();
        this.fragment.showWordInput();
    }

    @Override
    public void onRectSelected(int index) {
        // Works only in album mode. It finds the album row holding the selected rect's image,
        // removes that image from selectedImages, and refreshes the row. A negative result from
        // findImageIndex means the image is not in the list, so no row is refreshed.
        if (this.fragment.mAlbumBtn.isSelected()) {
            String image = (String) this.fragment.selectedImages.get(index);
            if (image != null) {
                int updatingPosition = this.fragment.presenter.findImageIndex(this.fragment.images, image);
                this.fragment.selectedImages.remove(Integer.valueOf(index));
                if (updatingPosition >= 0) {
                    this.fragment.albumAdapter.notifyItemChanged(updatingPosition);
                }
            }
        }
    }

    @Override
    public void onTap(float x, float y) {
        if (!this.fragment.mAlbumBtn.isSelected()) {
            // access$6800 receives y shifted down by the top bar height, while the focus mapping
            // below uses the unshifted y.
            CameraFragment.access$6800(this.fragment, x, y + ((float) this.fragment.mTopBarView.getHeight()));
            if (this.fragment.camera != null) {
                Parameters parameters = this.fragment.camera.getParameters();
                RectF previewRect = this.fragment.mCameraOverlayView.getPreViewRect();
                // map the touch point into the camera's -1000..1000 area space (sensor is rotated)
                int centerX = (int) (((float) ((((x - previewRect.left) * 2000.0f) / ((float) this.fragment.mSurfaceView.getWidth())) - 1000.0f)));
                int centerY = (int) (((float) ((((y - previewRect.top) * 2000.0f) / ((float) this.fragment.mSurfaceView.getHeight())) - 1000.0f)));
                // Flips the touch axes to match the sensor: x is always negated, and y only for a
                // non-zero cameraFacing. For example, with previewRect.left 0 and a surface width
                // of 1080, x 810 maps to 500 and then to -500.
                centerX = -centerX;
                if (this.fragment.cameraFacing != 0) {
                    centerY = -centerY;
                }
                // Builds a 400-unit square with centerY on the horizontal axis and centerX on the
                // vertical axis, then clamps it to -1000..1000. For example, centerY 900 gives
                // left 700 and right 1100, and right is clamped to 1000, so areas near an edge
                // shrink rather than shift.
                Rect rect = new Rect(centerY - 200, centerX - 200, centerY + 200, centerX + 200);
                if (rect.left < -1000) {
                    rect.left = -1000;
                }
                if (rect.top < -1000) {
                    rect.top = -1000;
                }
                if (rect.right > 1000) {
                    rect.right = 1000;
                }
                if (rect.bottom > 1000) {
                    rect.bottom = 1000;
                }
                // Focus and metering areas are each set only when the camera reports at least one
                // such area, each with weight 1000.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Area> focusAreas = new ArrayList();
                    focusAreas.add(new Area(rect, 1000));
                    parameters.setFocusAreas(focusAreas);
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Area> meteringAreas = new ArrayList();
                    meteringAreas.add(new Area(rect, 1000));
                    parameters.setMeteringAreas(meteringAreas);
                }
                this.fragment.camera.setParameters(parameters);
            }
        }
    }
}
