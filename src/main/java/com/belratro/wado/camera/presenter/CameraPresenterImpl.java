/*
 * Drives the PuzzleView for capture, album and template features. A capture or album request
 * records a pendingAction and checks runtime permissions, then either continues at once, shows a
 * rationale dialog or asks the system. onPermissionResult resumes the same paths for request codes
 * 1 (camera) and 13 (storage). Album folders come from AlbumFolderLoader through the support
 * LoaderManager, and thumbnails from Fresco's disk cache plus WebpUtil frame extraction. Template
 * and restriction data arrive as Camera events on the main Otto bus, handled by onDataReceived.
 * attachView, which the constructor calls, sets up the loader and bus registration; detach drops
 * the loader and unregisters.
 */
package com.belratro.wado.camera.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.camera.Camera;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.model.camera.CameraDataLoader;
import com.belratro.wado.model.camera.NetworkCameraDataLoader;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.listener.puzzle.PuzzleView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CameraPresenterImpl implements CameraPresenter {
    PuzzleView view;
    private CameraDataLoader templateRepository = new NetworkCameraDataLoader();
    /**
     * 0 for camera capture, 1 for album access, 2 for restricted capture. Once camera permission
     * is granted, 2 hides the empty-puzzle view and any other value removes the overlay.
     */
    private int pendingAction;
    private AlbumFolderLoader albumLoader;

    public CameraPresenterImpl(PuzzleView view) {
        attachView(view);
    }

    private void loadWebpThumbnail(final String webpPath, int width_dp, int height_dp) {
        // Frame extraction runs on the io scheduler and its results reach ImageListCallback on the
        // main thread; errors are only logged by ErrorLogAction.
        WebpUtil.extractFrames(webpPath, width_dp, height_dp)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageListCallback(this), new ErrorLogAction(this));
    }

    private void checkCameraPermission() {
        if (android.support.v4.app.ActivityCompat.checkSelfPermission((Context) view.getHostActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            switch (pendingAction) {
                case 2:
                    view.hidePuzzleEmpty();
                    break;
                default:
                    view.removeOverlay();
                    break;
            }
        } else {
            // When the system suggests a rationale, a dialog explains first; its positive button
            // requests the permission again, and its negative button just closes it.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(view.getHostActivity(), Manifest.permission.CAMERA))
                new DialogBuilder(view.getHostActivity())
                        .setMessage(R.string.request_camera_permission)
                        .setPositiveButton(R.string.setup_permission, new CameraPermissionClickListener(this))
                        .setNegativeButton(R.string.reject, null).create().show();
            else
                view.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private void checkStoragePermission() {
        // Both write and read storage permissions must be granted before the overlay is added and
        // the album scan starts.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission((Context) view.getHostActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && android.support.v4.app.ActivityCompat.checkSelfPermission((Context) view.getHostActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            view.addOverlay();
            loadAlbumFolders();
        } else {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(view.getHostActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(view.getHostActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new DialogBuilder(view.getHostActivity())
                        .setMessage(R.string.request_storage_permission)
                        .setPositiveButton(R.string.setup_permission, new StoragePermissionClickListener(this))
                        .setNegativeButton(R.string.reject, null).create().show();
            } else {
                // Request code 13 is the code onPermissionResult routes to the storage branch.
                view.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13);
            }
        }
    }

    public void loadAlbumFolders() {
        // albumLoader is null after detach, which makes this a no-op; loader id 0 selects the
        // unfiltered, newest-first image query.
        if (albumLoader != null)
            view.getHostActivity().getSupportLoaderManager().initLoader(0, null, albumLoader);
    }


    @Override
    public int findImageIndex(List<SystemAlbumImageBean> images, String imagePath) {
        // Linear search by exact path equality; returns -1 for null arguments or when nothing
        // matches.
        if (images == null || imagePath == null)
            return -1;

        int index = 0;
        for (SystemAlbumImageBean image : images) {
            if (imagePath.equals(image.path))
                return index;
            index++;
        }
        return -1;
    }

    @Override
    public Bitmap loadScaledBitmap(String absolutePath, boolean isAdjustSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutePath, options);
        Rect mapRect = new Rect(0, 0, options.outWidth, options.outHeight);
        float ratio = (float) options.outHeight / (float) options.outWidth;
        // Crops the region to at most 2:1 around the centre. A 4000x1000 image has ratio 0.25, so
        // each side is inset by (4000-2000)/2 = 1000, leaving a 2000x1000 region.
        if (ratio < 0.5f)
            mapRect.inset((options.outWidth - options.outHeight * 2) / 2, 0);
        else if (ratio > 2)
            mapRect.inset(0, (options.outHeight - options.outWidth * 2) / 2);

        double maxSize = isAdjustSize ? 1024d * 1024d : 512d * 512d;
        // Picks a sample size so the region's area roughly fits maxSize pixels. For 2000x1000 with
        // maxSize 1024*1024, sqrt(2000000/1048576) ≈ 1.38 rounds up to 2; with 512*512 it is
        // sqrt(7.63) ≈ 2.76, giving 3.
        options.inSampleSize = (int) Math.ceil(mapRect.width() * mapRect.height() > maxSize ? Math.sqrt(mapRect.width() * mapRect.height() / maxSize) : 1d);
        options.inJustDecodeBounds = false;

        // Keeps the decoder's sample size at least 1.
        if (options.inSampleSize < 1)
            options.inSampleSize = 1;

        // Any exception ends the attempt with whatever was assigned so far: null if the decode
        // failed, or the unrotated bitmap if only the rotation failed.
        try {
            bitmap = BitmapRegionDecoder.newInstance(absolutePath, true).decodeRegion(mapRect, options);

            int rotateValue = ImageUtils2.readExifRotation(absolutePath);
            if (rotateValue != 0)
                bitmap = ImageUtils2.rotateBitmap(bitmap, rotateValue);
        } catch (Exception e) {
            // do nothing
        }

        return bitmap;
    }

    public void attachView(PuzzleView view) {
        this.view = view;
        // Each attach creates a fresh loader, so its scanned flag and folders start empty for the
        // new view.
        albumLoader = new AlbumFolderLoader(view);
        // Registering lets onDataReceived receive Camera events posted to the main bus.
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void detach() {
        albumLoader = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void onPermissionResult(int requestCode, boolean granted) {
        // Mirrors the granted branch of checkCameraPermission, using the pendingAction set by the
        // request method.
        if (requestCode == 1) { // camera
            if (granted) { // will continue capture
                switch (pendingAction) {
                    case 2:
                        view.hidePuzzleEmpty();
                        break;
                    default:
                        view.removeOverlay();
                        break;
                }
            } else { // cancel launch camera
                // notify user
                view.showToast(WadoApplication.getInstance().getString(R.string.camera_permission_rejected));
            }
        } else if (requestCode == 13) { // storage
            if (granted) { // will continue try to scan album
                view.addOverlay();
                loadAlbumFolders();
            } else { // cancel scan album
                // notify user
                view.showToast(WadoApplication.getInstance().getString(R.string.storage_permission_rejected));
            }
        }
    }

    /**
     * 载入拼图模板列表
     */
    @Override
    public void loadPuzzleTemplates(long templateId) {

        // Cached templates are shown right away, and the repository is asked for them either way;
        // onDataReceived shows REQUEST_PUZZLE_TEMPLATE events from the bus.
        List<PuzzleTemplateBean> templates = BeanCache.getPuzzleTemplates(templateId);
        if (templates != null)
            view.showPuzzleTemplates(templateId, templates);

        templateRepository.loadPuzzleTemplates(templateId);
    }

    @Override
    public void loadThumbnail(final String path, final int width_dp, final int height_dp) {
        ImageRequest request = ImageRequest.fromUri(path);
        // Looks up the encoded image in Fresco's main disk cache with the key the pipeline uses
        // for this request.
        com.facebook.cache.common.CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
        com.facebook.binaryresource.BinaryResource cachedResource = ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey);
        if (cachedResource != null) {
            com.facebook.binaryresource.FileBinaryResource binaryResource = (com.facebook.binaryresource.FileBinaryResource) cachedResource;
            String filePath = binaryResource.getFile().getPath();
            loadWebpThumbnail(filePath, width_dp, height_dp);
        } else {
            // On a cache miss the encoded image is fetched, and ImageLoadSubscriber calls
            // loadThumbnail again with the same arguments once the fetch finishes.
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchEncodedImage(request, null)
                    .subscribe(new ImageLoadSubscriber(this, path, width_dp, height_dp), com.facebook.common.executors.CallerThreadExecutor.getInstance());
        }
    }

    @Override
    public void releaseResources() {
        // Only asks templateRepository to load restrictions; onDataReceived shows them when they
        // arrive.
        templateRepository.loadRestrictions();
    }

    @Override
    public void requestAlbumAccess() {
        pendingAction = 1;
        checkStoragePermission();
    }

    @Override
    public void requestCameraCapture() {
        pendingAction = 0;
        checkCameraPermission();
    }

    @Override
    public void requestRestrictedCapture() {
        pendingAction = 2;
        checkCameraPermission();
    }

    @Subscribe
    public void onDataReceived(Camera data) {
        if (view == null)
            return;

        // ignore request if activity is not active
        if (!(view.isActive() || data.requestType == Camera.REQUEST_TYPE.REQUEST_RESTRICTIONS))
            return;

        view.hideLoading();
        // A non-null message replaces the data: it is shown as a toast and nothing else is
        // rendered.
        if (data.message != null)
            view.showToast(data.message);
        else {
            switch (data.requestType) {
                case REQUEST_PUZZLE_TEMPLATE:
                    view.showPuzzleTemplates(data.templateId, data.puzzleTemplates);
                    break;
                case REQUEST_RESTRICTIONS:
                    view.showRestrictions(data.restrictions);
                    break;
                default:
                    break;
            }
        }
    }

}
