/*
 * Drives one Android camera for a preview-and-shoot screen: it opens and configures the camera,
 * feeds the preview through a GL filter renderer and captures square photos. A single shot uses
 * takePicture and decodes the JPEG. A burst runs CaptureLoop over copies of NV21 preview frames.
 * Each shot goes through handleShot, which decodes on a computation thread and stores filtered and
 * original images in per-index slots. It reports to the listener on the main thread once all slots
 * are filled, or with nulls on error. The helper classes in this package share the capturing flag,
 * the shot counters and the photo lists.
 */
package com.belratro.wado.ui.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.CustomToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import lorvotia.filterlib.FilterRenderer;
import lorvotia.filterlib.GlFilter;

public class CameraCapture implements Camera.PictureCallback, Camera.PreviewCallback {

    static final String LOG_TAG = CameraCapture.class.getSimpleName();

    /**
     * These start at 1 so that getPreviewRatio can divide before configureCamera reads the real
     * preview size.
     */
    private int previewWidth = 1;
    private int previewHeight = 1;
    /**
     * Set after the first open failure, so the toast appears at most once per instance.
     */
    private boolean errorShown = false;
    Camera camera;
    /**
     * Holds a Camera.CameraInfo facing constant. The value 1 is CAMERA_FACING_FRONT, so the front
     * camera opens first when more than one camera exists.
     */
    private int cameraId = 1;
    /**
     * The latest preview frame. onPreviewFrame fills it and CaptureLoop copies it, and both lock
     * on the array itself. releaseCamera sets it to null.
     */
    byte[] lastFrame;
    /**
     * Scheduled time of the current burst shot. -1 means no shot has been taken yet.
     */
    long lastFrameTime;
    int shotsTaken;
    int shotCount;
    /**
     * One slot per shot. startShooting prefills the slots with null and StorePhotoAction fills
     * them at each shot's index. The list becomes null again after clearPhotos.
     */
    List<ImageItem> filteredPhotos;
    List<ImageItem> originalPhotos;

    /**
     * Side length in pixels of the square output photos. rotateAndMirror caps it at each source
     * bitmap's width.
     */
    int targetSize;

    private int cameraCount = android.hardware.Camera.getNumberOfCameras();
    /**
     * True from startShooting until a result or an error arrives. While it is set, a second start
     * is ignored and CaptureLoop keeps running.
     */
    boolean capturing;

    private GLSurfaceView glSurfaceView;
    private SurfaceHolder surfaceHolder;

    OnPhotosReadyListener listener;

    //照片目标尺寸
    private int pictureWidth;
    private int pictureHeight;

    private FilterRenderer previewFilter;

    /**
     * Separate from previewFilter and built from a copy of a GlFilter. It is applied to each
     * stored shot.
     */
    FilterRenderer captureFilter;



    /**
     * Clamps the requested size: width into 720..1080 and height into 1280..1920. Example:
     * 1440x2560 becomes 1080x1920, and 480x800 becomes 720x1280.
     */
    public CameraCapture(int width, int height, OnPhotosReadyListener listener) {
        pictureWidth = width > 1080 ? 1080 : width;
        pictureHeight = height > 1920 ? 1920 : height;
        pictureWidth = pictureWidth < 720 ? 720 : pictureWidth;
        pictureHeight = pictureHeight < 1280 ? 1280 : pictureHeight;

        this.listener = listener;

        previewFilter = new FilterRenderer(new GlFilter());
        captureFilter = new FilterRenderer(new GlFilter().copy());
    }

    /**
     * Keeps only sizes whose width/height ratio is within 0.05 of the requested ratio. Among those
     * it prefers the smallest size taller than 720, otherwise the tallest at or below 720.
     * Example: a 4:3 request with 640x480, 960x720 and 1440x1080 supported picks 1440x1080.
     * Returns null for a null or empty list.
     */
    private Camera.Size pickPreviewSize(List<Camera.Size> list, int width, int height) {
        Camera.Size res = null;
        Camera.Size res2 = null;
        double rate = (double) width / (double) height;

        if (list == null) {
            return null;
        }

        for (Camera.Size size : list) {
            double sizeRate = (double) size.width / (double) size.height;

            if (Math.abs(sizeRate - rate) > 0.05) {
                continue;
            }

            //720P
            if (size.height > 720) {
                if (res2 == null || res2.height > size.height) {
                    res2 = size;
                }
            } else {
                if (res == null || size.height > res.height) {
                    res = size;
                }
            }

        }

        if (res2 != null) {
            res = res2;
        }

        // No size matched the ratio. This scan over every size always takes at least the first
        // one, so a non-empty list yields a result.
        if (res == null) {
            double dm = Double.MAX_VALUE;
            for (Camera.Size size : list) {
                double ss = Math.abs(size.height - 720);
                if (ss < dm) {
                    dm = Math.abs(size.height - height);
                    res = size;
                }
            }
        }

        return res;
    }

    /**
     * Considers only sizes near 4:3 and prefers the smallest one whose height exceeds the width
     * argument, otherwise the tallest. Example: width 1080 with 1280x960, 1600x1200 and 2048x1536
     * gives 1600x1200.
     */
    private Camera.Size pickPictureSize(List<Camera.Size> list, int width, int height) {
        Camera.Size res = null;
        Camera.Size res2 = null;

        for (Camera.Size size : list) {
            double sizeRate = (double) size.width / (double) size.height;

            // find out sizeRate == 4:3
            if (Math.abs(sizeRate - 4.0 / 3) > 0.05) {
                continue;
            }

            if (size.height > width && (res2 == null || res2.height > size.height)) {
                res2 = size;
            } else if (res == null || res.height < size.height) {
                res = size;
            }

        }

        if (res2 != null) {
            res = res2;
        }

        // Used when no 4:3 size exists. It picks the size with the smallest absolute value of the
        // summed width and height differences.
        if (res == null) {
            int ds = Integer.MAX_VALUE;
            for (Camera.Size size : list) {
                int ss = Math.abs(size.width - width + size.height - height);
                if (ds > ss) {
                    ds = ss;
                    res = size;
                }
            }
        }

        return res;
    }

    /**
     * Draws the top square of the bitmap (its width by its width) into a new RGB_565 square of
     * side min(targetSize, bitmap width), turned about the centre and optionally flipped
     * horizontally. Example: a 720x1280 source with targetSize 1080 gives a 720x720 result. The
     * input bitmap is recycled, so callers must not use it afterwards.
     */
    Bitmap rotateAndMirror(final Bitmap bitmap, boolean mirror, int rotate) {
        int size = targetSize;
        if (size > bitmap.getWidth()) {
            size = bitmap.getWidth();
        }
        Bitmap targetBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565); // 确保接近 w = h = targetSize

        Canvas canvas = new Canvas(targetBitmap);
        canvas.save();
        if (rotate != 0) {
            // Translating before and after the rotation turns the canvas about its centre instead
            // of its top-left corner.
            canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.rotate(rotate);
            canvas.translate(-canvas.getWidth() / 2, -canvas.getHeight() / 2);
        }
        if (mirror) {
            // 镜像反转
            canvas.scale(-1, 1, canvas.getWidth() / 2, canvas.getHeight() / 2);
        }
        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth()),
                canvas.getClipBounds(), null);
        canvas.restore();

        bitmap.recycle();

        return targetBitmap;
    }

    /**
     * Subscribes one shot's pipeline. Decoding and storing run on the computation scheduler, and
     * the predicate lets the value through only once every slot is filled, so ResultCallback then
     * fires on the main thread. An exception thrown in decoding, filtering or storing goes to
     * FrameErrorHandler instead.
     */
    void handleShot(Observable<Bitmap> observable, final int shotIndex) {
        observable.map(new StorePhotoAction(this, shotIndex))
                .filter(new AllShotsReadyPredicate(this))
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this), new FrameErrorHandler(this));
    }

    /**
     * Emits the frame once. DecodeFrameMapper turns it into a square bitmap and RotatePhotoMapper
     * then turns that 90 degrees. Nothing runs until handleShot subscribes.
     */
    final Observable<Bitmap> decodeFrame(byte[] frame) {
        return Observable.just(frame) // 读图片
                .map(new DecodeFrameMapper(this, frame))
                .map(new RotatePhotoMapper(this));
    }

    /**
     * JPEG path for single shots: a sampled decode near targetSize, then an upright rotation and a
     * square crop.
     */
    private Observable<Bitmap> decodePicture(byte[] src) {
        return Observable.just(src) // 读图片
                .map(new DecodeSampledMapper(this))
                .map(new ScaleRotateMapper(this));
    }


    /**
     * Deletes every stored image and drops both lists. Null slots left by unfinished shots are
     * skipped.
     */
    final void clearPhotos() {
        if (filteredPhotos != null) {
            for (ImageItem img : filteredPhotos) {
                if (img != null) {
                    img.delete();
                }
            }
            filteredPhotos.clear();
            filteredPhotos = null;
        }
        if (originalPhotos != null) {
            for (ImageItem img : originalPhotos) {
                if (img != null) {
                    img.delete();
                }
            }
            originalPhotos.clear();
            originalPhotos = null;
        }
    }

    /**
     * Requires an open camera. The picture size is chosen first, and the preview size is then
     * matched to its ratio, falling back to the picture size itself.
     */
    private void configureCamera() {
        Camera.Parameters params = camera.getParameters();

        // 设置图片是90度
        params.setRotation(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
        // 设置预览图方向是90度
        camera.setDisplayOrientation(90);

        params.setJpegQuality(100);

        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            AppLogger.info(LOG_TAG, "support FOCUS_MODE_CONTINUOUS_VIDEO");
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // 设置照片尺寸
        Camera.Size pictureSize = pickPictureSize(params.getSupportedPictureSizes(), pictureWidth, pictureHeight);
        params.setPictureSize(pictureSize.width, pictureSize.height);

        // 设置预览尺寸
        Camera.Size previewSize = pickPreviewSize(params.getSupportedPreviewSizes(), pictureSize.width, pictureSize.height);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        } else {
            params.setPreviewSize(pictureSize.width, pictureSize.height);
        }

        // Reads back the preview size just set, so that yuvToBitmap reads frames with these
        // dimensions.
        Camera.Size previewSize2 = params.getPreviewSize();
        previewWidth = previewSize2.width;
        previewHeight = previewSize2.height;


        // Raises exposure from its current value by half of the maximum compensation. Example:
        // current 0 with maximum 12 gives 6, which is applied only if it lies within min..max.
        int value = params.getExposureCompensation() + params.getMaxExposureCompensation() / 2;

        //如果曝光补偿值>最小并且小于最大值，那么就可以设置。不同的camera最大最小值不一样
        if (value >= params.getMinExposureCompensation() && value <= params.getMaxExposureCompensation()) {
            params.setExposureCompensation(value);
        }

        previewFilter.startCamera(camera, isFrontCamera());

        camera.setParameters(params);
    }

    private void startCaptureThread() {

        new Thread(new CaptureLoop(this)).start();

    }

    /**
     * Compresses a square crop of the NV21 frame to JPEG at quality 100 and decodes it as RGB_565.
     * The side of the square is previewHeight: the back camera keeps the left square and the front
     * camera the right one. Example: a 1280x720 preview keeps x 0..720 for the back camera and
     * 560..1280 for the front.
     */
    public Bitmap yuvToBitmap(byte[] yuv) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage yuvImage = new YuvImage(yuv,
                ImageFormat.NV21, previewWidth, previewHeight, null);

        if (!isFrontCamera()) {
            yuvImage.compressToJpeg(new Rect(0, 0, previewHeight, previewHeight), 100, out);
        } else {
            yuvImage.compressToJpeg(new Rect(previewWidth - previewHeight, 0, previewWidth, previewHeight), 100, out);
        }

        byte[] bytes = out.toByteArray();

        // Errors while closing the in-memory stream are ignored, because the bytes were already
        // copied out.
        try {
            out.flush();
            out.close();
        } catch (Exception err) {
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Applies the capture filter to one bitmap lazily, on whichever thread subscribes.
     */
    public Observable<ImageItem> filterPhoto(Bitmap bitmap) {
        return Observable.just(bitmap).map(new FilterPhotoMapper(this));
    }

    /**
     * Treats value as a scale factor on the current zoom step: it adds maxZoom*(value-1),
     * truncated, and clamps the result to 0..maxZoom. Example: maxZoom 60, zoom 10 and value 1.2
     * give 22, while value 0.5 gives -20, clamped to 0.
     */
    public void setZoom(float value) {
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                if (params.isZoomSupported()) {
                    int maxZoom = params.getMaxZoom();

                    int zoom = params.getZoom() + (int) (maxZoom * (value - 1));
                    zoom = zoom > maxZoom ? maxZoom : zoom;
                    zoom = zoom < 0 ? 0 : zoom;

                    params.setZoom(zoom);
                    camera.setParameters(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles between front and back only when id differs from the current camera. id itself is
     * never stored.
     */
    public void setCameraId(int id) {
        if (cameraId != id) {
            switchCamera();
        }
    }

    /**
     * Builds a 400-unit square around a point mapped from x and y and uses it for focus and for
     * metering where the camera supports them. Example: on the back camera, x 100 and y 300 give
     * left 100, top -300, right 500, bottom -100.
     */
    public void setFocusPoint(int x, int y) {
        if (camera != null) {
            try {
                Camera.Parameters param = camera.getParameters();
                int focusSize = 200;
                Rect focusRect;
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //后置摄像头
                    focusRect = new Rect(
                            y - focusSize,
                            -x - focusSize,
                            y + focusSize,
                            -x + focusSize);
                } else {
                    //前置摄像头
                    focusRect = new Rect(
                            -y - focusSize,
                            -x - focusSize,
                            -y + focusSize,
                            -x + focusSize);
                }
                // Clamping keeps each edge inside the -1000..1000 space that Camera.Area uses, so
                // the square shrinks near the border.
                if (focusRect.left < -1000) {
                    focusRect.left = -1000;
                }
                if (focusRect.top < -1000) {
                    focusRect.top = -1000;
                }
                if (focusRect.right > 1000) {
                    focusRect.right = 1000;
                }
                if (focusRect.bottom > 1000) {
                    focusRect.bottom = 1000;
                }

                if (param.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    Camera.Area focusPointArea = new Camera.Area(focusRect, 1000);

                    focusAreas.add(focusPointArea);
                    param.setFocusAreas(focusAreas);
                }

                if (param.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                    Camera.Area meteringCenterArea = new Camera.Area(focusRect, 1000);

                    meteringAreas.add(meteringCenterArea);
                    param.setMeteringAreas(meteringAreas);
                }

                camera.setParameters(param);
            } catch (RuntimeException e) {
                AppLogger.warn(LOG_TAG, "", e);
            }
        }
    }

    /**
     * Attaches the preview renderer to the view and registers PreviewSurfaceCallback, so the
     * camera opens and closes with the surface.
     */
    public void setPreviewView(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        this.previewFilter.attachView(this.glSurfaceView);

        this.surfaceHolder = this.glSurfaceView.getHolder();
        this.surfaceHolder.addCallback(new PreviewSurfaceCallback(this));
    }

    public void setFilters(GlFilter previewFilter, GlFilter captureFilter) {
        this.previewFilter.setFilter(previewFilter);
        this.captureFilter.setFilter(captureFilter);
    }

    /**
     * Returns true at once when the camera is already open. With only one camera it opens the
     * default camera and records it as back-facing. On failure it logs and returns false. The
     * toast shows only when the open itself failed and left camera null.
     */
    public boolean openCamera() {
        if (camera != null) {
            return true;
        }

        try {
            if (cameraCount > 1) {
                camera = Camera.open(cameraId);
            } else {
                camera = Camera.open();
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }

            // Registering this object as the preview callback starts filling lastFrame for burst
            // capture.
            camera.setPreviewCallback(this);
            configureCamera();

            return true;
        } catch (Exception e) {
            AppLogger.warn(LOG_TAG, e.getMessage(), e);

            if (camera == null && !errorShown) {
                CustomToast.makeText(WadoApplication.appContext, R.string.preview_empty, Toast.LENGTH_LONG).show();
                errorShown = true;
            }

            try {
                return false;
            } catch (Exception ex) {
            }
        }

        return false;
    }

    /**
     * Sets lastFrame to null first, which keeps CaptureLoop from copying frames. Errors while
     * stopping the camera are swallowed.
     */
    public void releaseCamera() {
        lastFrame = null;

        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;

                previewFilter.release();
            } catch (Exception e) {
                //no-op
            }
        }
    }

    /**
     * Ignored while a shoot is running. The null-filled slots let StorePhotoAction set photos by
     * index and let the predicate test whether all are present. More than one shot uses preview
     * frames on CaptureLoop. A single shot uses takePicture, whose third argument receives the
     * JPEG. If takePicture fails, a toast is shown and capturing is cleared.
     */
    public void startShooting(int shotCount, int targetSize) {
        if (capturing) {
            return;
        }

        this.targetSize = targetSize;
        this.shotCount = shotCount;

        this.filteredPhotos = new ArrayList<ImageItem>();
        this.originalPhotos = new ArrayList<ImageItem>();

        this.shotsTaken = 0;
        this.lastFrameTime = -1;

        for (int i = 0; i < this.shotCount; i++) {
            this.filteredPhotos.add(null);
            this.originalPhotos.add(null);
        }

        capturing = true;

        if (this.shotCount > 1) {
            startCaptureThread();
        } else {
            try {
                camera.takePicture(null, null, this);
            } catch (RuntimeException re) {
                CustomToast.makeText(WadoApplication.appContext, R.string.shot_failed, Toast.LENGTH_SHORT).show();
                capturing = false;
            }
        }
    }

    /**
     * Ends any shoot, closes the camera and deletes all photos taken so far.
     */
    public void stopShooting() {
        capturing = false;
        //stop camera and release
        releaseCamera();

        //cls temp photos
        clearPhotos();
    }

    /**
     * Needs an open camera and more than one camera. It toggles the facing and reopens the camera,
     * so configureCamera runs again for the new one.
     */
    public void switchCamera() {
        if (cameraCount > 1 && camera != null) {

            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            releaseCamera();
            openCamera();
        }
    }

    public int getCameraCount() {
        return cameraCount;
    }

    /**
     * Any id other than the back camera counts as front.
     */
    public boolean isFrontCamera() {
        return cameraId != Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean isOpened() {
        return camera != null;
    }

    /**
     * Receives the JPEG bytes from the third takePicture callback. The shot is stored at index 0,
     * and the preview is restarted because taking a picture stops it.
     */
    @Override
    public void onPictureTaken(byte[] pngData, Camera camera) {
        Observable<Bitmap> ob = decodePicture(pngData);
        handleShot(ob, 0);
        shotsTaken++;

        if (this.camera != null) {
            this.camera.startPreview();
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera arg1) {
        //preview camera frame callback

        if (data != null) {
            // The buffer is sized by the first frame and reused for every later frame.
            if (lastFrame == null) {
                lastFrame = new byte[data.length];
            }
            synchronized (lastFrame) {
                System.arraycopy(data, 0, lastFrame, 0, data.length);
            }
        }
    }

    public float getPreviewRatio() {
        return 1.0f * previewWidth / previewHeight;
    }


}
