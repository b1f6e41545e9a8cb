/*
 * Mediates between a CameraView and the camera data source. It gates the camera preview and
 * gallery loading behind runtime permissions, picks preview and picture sizes from the camera's
 * supported lists, decodes gallery images at a bounded size, and groups MediaStore images into
 * album folders. The permissionMode field records which preview action asked for the camera
 * permission, so setCameraOption can finish it when the result arrives with request code 1
 * (camera) or 13 (storage). Puzzle templates and restrictions are requested from the data source
 * and answered later on the main Otto bus, which this presenter joins in attachView and leaves in
 * detach.
 */
package com.belratro.wado.presenters.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.FeatureInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.camera.Camera.REQUEST_TYPE;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.view.ImageUtil;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.datasource.camera.CameraDataSource;
import com.belratro.wado.model.datasource.camera.CameraDataSourceRestImpl;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.widget.CustomDialog$Builder;
import com.belratro.wado.views.camera.CameraView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPresenterImpl implements CameraPresenter {
    /**
     * Calls on this data source return nothing here; their results arrive later as bus events
     * handled by onDataReceived.
     */
    private CameraDataSource dataSource = new CameraDataSourceRestImpl();
    /**
     * Set to 0 by startPreview, 1 by switchCamera and 2 by stopPreview; only 2 changes behaviour,
     * making a granted camera permission hide the preview instead of showing it.
     */
    private int permissionMode;
    CameraView view;

    /**
     * Registers on the main bus at once, so detach must be called when the view goes away to
     * unregister.
     */
    public CameraPresenterImpl(CameraView view) {
        attachView(view);
    }

    /**
     * Returns the index of the folder whose last path segment matches the given folder,
     * or data.size() when there is no such folder.
     */
    private int findFolderIndex(List<SystemAlbumFolderBean> data, SystemAlbumFolderBean folder) {
        if (folder != null && data != null) {
            int i = 0;
            for (SystemAlbumFolderBean d : data) {
                // Compares from the last slash onward, slash included, so /a/Camera and /b/Camera
                // match and their images land in one folder.
                if (d.path.substring(d.path.lastIndexOf("/"), d.path.length()).equals(folder.path.substring(folder.path.lastIndexOf("/"), folder.path.length()))) {
                    return i;
                }
                i++;
            }
            // Here i equals data.size(), which the loader reads as a signal to add a new folder.
            return i;
        }
        return 0;
    }

    /**
     * Acts at once when the camera permission is granted (0 is PackageManager.PERMISSION_GRANTED);
     * otherwise it asks with request code 1, first showing a rationale dialog when Android says
     * one is due. The answer comes back through setCameraOption.
     */
    private void requestCameraPermission() {
        if (ActivityCompat.checkSelfPermission((Context) this.view.getActivity2(), "android.permission.CAMERA") == 0) {
            if (this.permissionMode == 2) {
                this.view.hidePreview();
            } else {
                this.view.showPreview();
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.view.getActivity2(), "android.permission.CAMERA")) {
            // Cancel only closes the dialog, so the pending preview action is dropped.
            new CustomDialog$Builder(this.view.getActivity2()).setMessage(R.string.permission_reminds_description_camera).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CameraPresenterImpl.this.view.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                }
            }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).create().show();
        } else {
            this.view.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        }
    }

    private void requestStoragePermission() {
        // Both storage permissions must be granted to go ahead; otherwise only
        // WRITE_EXTERNAL_STORAGE is requested with code 13, and setCameraOption then fires the
        // shutter and loads images just like this branch.
        if (ActivityCompat.checkSelfPermission((Context) this.view.getActivity2(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ActivityCompat.checkSelfPermission((Context) this.view.getActivity2(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            this.view.onShutter();
            loadImages();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.view.getActivity2(), "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this.view.getActivity2(), "android.permission.READ_EXTERNAL_STORAGE")) {
            new CustomDialog$Builder(this.view.getActivity2()).setMessage(R.string.permission_reminds_description_storage).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CameraPresenterImpl.this.view.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 13);
                }
            }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).create().show();
        } else {
            this.view.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 13);
        }
    }

    @Override
    public int findImageIndex(List<SystemAlbumImageBean> imageList, String s) {
        // Linear search by exact path; returns -1 for null inputs or no match, so callers must
        // check before indexing.
        if (imageList != null && s != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (s.equals(imageList.get(i).path)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Bitmap loadBitmap(String path, boolean flag) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Rect rect = new Rect(0, 0, options.outWidth, options.outHeight);
        // Crop images more extreme than 1:2 or 2:1 to that ratio
        float aspectRatio = ((float) options.outHeight) / ((float) options.outWidth);
        if (aspectRatio < 0.5f) {
            // Example: a 4000x1000 image has ratio 0.25, so each side is inset by (4000 - 2000) /
            // 2 = 1000, leaving a centred 2000x1000 region.
            rect.inset((options.outWidth - (options.outHeight * 2)) / 2, 0);
        } else if (aspectRatio > 2.0f) {
            rect.inset(0, (options.outHeight - (options.outWidth * 2)) / 2);
        }
        // flag chooses a target area of 1024x1024 or 512x512 pixels.
        double d = flag ? 1024.0d : 512.0d;
        double d2 = d * d;
        // The sample size is the ceiling of the square root of region area over target area. For
        // the 2000x1000 region with flag false: 2,000,000 / 262,144 is about 7.63, its root about
        // 2.76, so inSampleSize is 3. Regions at or below the target get 1.
        options.inSampleSize = (int) Math.ceil(rect.width() * rect.height() > d2 ? Math.sqrt(rect.width() * rect.height() / d2) : 1.0d);
        options.inJustDecodeBounds = false;
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }
        Bitmap bitmap = null;
        try {
            // Decodes only the cropped region, then rotates by the angle ImageUtil reads from the
            // file's EXIF data.
            bitmap = BitmapRegionDecoder.newInstance(path, true).decodeRegion(rect, options);
            int readExifRotation = ImageUtil.readExifRotation(path);
            if (readExifRotation != 0) {
                bitmap = ImageUtil.rotateBitmap(bitmap, readExifRotation);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    public Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size bestSize = null;
        double previewRatio = ((double) width) / ((double) height);
        if (sizes != null) {
            Camera.Size optional = null;
            for (Camera.Size size : sizes) {
                if (!(Math.abs((((double) size.width) / ((double) size.height)) - previewRatio) > 0.05d)) {
                    if (size.height > 720) {
                        if (optional == null || optional.height > size.height) {
                            optional = size;
                        }
                    } else if (bestSize == null || size.height > bestSize.height) {
                        bestSize = size;
                    }
                }
            }
            if (optional != null) {
                bestSize = optional;
            }
            // Reached only when no size is within the ratio tolerance; a size is then picked from
            // all sizes, ignoring aspect ratio.
            if (bestSize == null) {
                double minDiff = Double.MAX_VALUE;
                for (Camera.Size size2 : sizes) {
                    if (((double) Math.abs(size2.height - 720)) < minDiff) {
                        bestSize = size2;
                        minDiff = (double) Math.abs(size2.height - height);
                    }
                }
            }
        }
        return bestSize;
    }

    public void attachView(CameraView view2) {
        this.view = view2;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void setCameraOption(int requestCode, boolean result) {
        if (requestCode == 1) {
            if (result) {
                if (this.permissionMode == 2) {
                    this.view.hidePreview();
                } else {
                    this.view.showPreview();
                }
            } else {
                this.view.showError(WadoApplication.getInstance().getString(R.string.permission_guide_camera));
            }
        } else if (requestCode == 13) {
            if (result) {
                this.view.onShutter();
                loadImages();
                return;
            }
            this.view.showError(WadoApplication.getInstance().getString(R.string.permission_guide_storage));
        }
    }

    @Override
    public Camera.Size choosePictureSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size bestSize = null;
        double photoRatio = 1.3333333333333333d;
        Camera.Size optional = null;
        for (Camera.Size size : sizes) {
            if (!(Math.abs((((double) size.width) / ((double) size.height)) - photoRatio) > 0.05d)) {
                if (size.height > width) {
                    if (optional == null || optional.height > size.height) {
                        optional = size;
                    }
                } else if (bestSize == null || size.height > bestSize.height) {
                    bestSize = size;
                }
            }
        }
        if (optional != null) {
            bestSize = optional;
        }
        // Fallback when no 4:3 size exists: picks the size with the smallest absolute value of (w
        // - width) + (h - height). Example: width 1000, height 800 gives 1200x600 a score of |200
        // - 200| = 0.
        if (bestSize == null) {
            int minDiff = Integer.MAX_VALUE;
            for (Camera.Size size2 : sizes) {
                int absWidth = Math.abs(size2.width - width + size2.height - height);
                if (minDiff > absWidth) {
                    bestSize = size2;
                    minDiff = absWidth;
                }
            }
        }
        return bestSize;
    }

    @Override
    public void setTimer(long puzzleId) {
        List<PuzzleTemplateBean> cachePuzzleTemplate = BeanCacheHelper.getPuzzleTemplates(puzzleId);
        if (cachePuzzleTemplate != null) {
            this.view.showPuzzleTemplates(puzzleId, cachePuzzleTemplate);
        }
        this.dataSource.loadPuzzleTemplates(puzzleId);
    }

    @Override
    public void takePicture() {
        // Only requests restrictions; onDataReceived passes restriction replies on even when the
        // view is inactive.
        this.dataSource.loadRestrictions();
    }

    @Override
    public boolean isRecording() {
        // Reports whether the device declares the camera flash feature; no recording state is
        // inspected.
        for (FeatureInfo cameraInfo : WadoApplication.getInstance().getPackageManager().getSystemAvailableFeatures()) {
            if ("android.hardware.camera.flash".equals(cameraInfo.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void switchCamera() {
        // Goes through the storage permission path, which fires the shutter and loads gallery
        // images once granted.
        this.permissionMode = 1;
        requestStoragePermission();
    }

    @Override
    public void startPreview() {
        this.permissionMode = 0;
        requestCameraPermission();
    }

    @Override
    public void stopPreview() {
        // Mode 2 makes a granted camera permission hide the preview; startPreview's mode 0 shows
        // it.
        this.permissionMode = 2;
        requestCameraPermission();
    }

    /**
     * The folder list and loaded flag persist across loader deliveries, so images are parsed at
     * most once; the field is set to null after a successful parse, which turns later loadImages
     * calls into no-ops.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        final String[] columns = {"_data", "_display_name", "date_added", "_id"};
        List<SystemAlbumFolderBean> folders = new ArrayList<>();
        boolean loaded;

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            switch (id) {
                case 0:
                    // Loader 0 lists every external image, newest first by date_added; it is the
                    // only loader loadImages starts.
                    return new CursorLoader(CameraPresenterImpl.this.view.getActivity2(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.columns, null, null, this.columns[2] + " DESC");
                case 1:
                    // Loader 1 keeps images whose _data path contains the bundle's path string, so
                    // it needs a non-null bundle.
                    return new CursorLoader(CameraPresenterImpl.this.view.getActivity2(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.columns, this.columns[0] + " like ?", new String[]{"%" + bundle.getString("path") + "%"}, this.columns[2] + " DESC");
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
            // Parsing runs on a background thread; onPostExecute hands the result to the view on
            // the main thread.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPostExecute(Boolean success) {
                    if (success.booleanValue()) {
                        // Folders are shown only if the view still exists and is active, but the
                        // callbacks are released either way.
                        if (!(CameraPresenterImpl.this.view == null || !CameraPresenterImpl.this.view.isActive())) {
                            CameraPresenterImpl.this.view.showAlbumFolders(folders);
                        }
                        CameraPresenterImpl.this.loaderCallbacks = null;
                    }
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    if (cursor != null && !loaded) {
                        List<SystemAlbumImageBean> imageList = new ArrayList<>();
                        try {
                            if (cursor.getCount() > 0) {
                                folders.clear();
                                cursor.moveToFirst();
                                do {
                                    String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));
                                    String imageName = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
                                    long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(columns[2]));
                                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(columns[3]));
                                    // Skips GIF and WebP names, rows without a name or path,
                                    // missing files and files whose FileUtil size is not above
                                    // 1024.
                                    if (!(imageName == null || imageName.endsWith(".gif") || imageName.endsWith(".webp") || imagePath == null)) {
                                        File imageFile = new File(imagePath);
                                        if (imageFile.exists() && FileUtil.getFileSize(imagePath) > 1024.0d) {
                                            SystemAlbumImageBean bean = new SystemAlbumImageBean(imagePath, imageName, modifyTime, id);
                                            imageList.add(bean);
                                            File parentFile = imageFile.getParentFile();
                                            SystemAlbumFolderBean systemAlbumFolderBean = new SystemAlbumFolderBean();
                                            systemAlbumFolderBean.name = parentFile.getName();
                                            systemAlbumFolderBean.cover = bean;
                                            systemAlbumFolderBean.path = parentFile.getAbsolutePath();
                                            // Rows come newest first, so the first qualifying
                                            // image of each folder stays its cover.
                                            int folderIndex = CameraPresenterImpl.this.findFolderIndex(folders, systemAlbumFolderBean);
                                            if (folderIndex == folders.size()) {
                                                List<SystemAlbumImageBean> list = new ArrayList<>();
                                                list.add(bean);
                                                systemAlbumFolderBean.imageList = list;
                                                folders.add(systemAlbumFolderBean);
                                            } else {
                                                folders.get(folderIndex).imageList.add(bean);
                                            }
                                        }
                                    }
                                } while (cursor.moveToNext());
                                // Set after a full pass even when nothing qualified, so later
                                // cursor deliveries are ignored; an empty cursor leaves it false.
                                loaded = true;
                                if (imageList.size() == 0) {
                                    return false;
                                }
                                // Folder holding every image, placed first before sorting
                                SystemAlbumFolderBean b0 = new SystemAlbumFolderBean();
                                b0.name = WadoApplication.instance.getString(R.string.activity_gallery_all_photos);
                                b0.imageList = imageList;
                                b0.cover = imageList.get(0);
                                b0.path = "";
                                folders.add(0, b0);
                                // The all-photos folder has at least as many images as any other,
                                // and Collections.sort is stable, so it stays first after sorting.
                                Collections.sort(folders, new SortComparator());
                                return true;
                            }
                        } catch (Exception e) {
                            // A cursor error reports failure, which keeps loaderCallbacks set.
                            return false;
                        }
                    }
                    return false;
                }
            }.execute(new Void[0]);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /** Orders folders by descending image count. */
    class SortComparator implements Comparator {
        SortComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object obj, Object obj1) {
            SystemAlbumFolderBean o1 = (SystemAlbumFolderBean) obj;
            SystemAlbumFolderBean o2 = (SystemAlbumFolderBean) obj1;
            int compare = 0;
            if (!(o1 == null || o2 == null)) {
                if (o1.imageList.size() < o2.imageList.size()) {
                    compare = 1;
                }
                if (o1.imageList.size() > o2.imageList.size()) {
                    return -1;
                }
            }
            return compare;
        }
    }

    public void loadImages() {
        // Does nothing once a load has succeeded, because loaderCallbacks is then null.
        if (this.loaderCallbacks != null) {
            this.view.getActivity2().getSupportLoaderManager().initLoader(0, null, this.loaderCallbacks);
        }
    }

    @Subscribe
    public void onDataReceived(com.belratro.wado.common.Bus.data.camera.Camera result) {
        if (this.view != null && (this.view.isActive() || result.requestType == REQUEST_TYPE.REQUEST_RESTRICTIONS)) {
            this.view.hideLoading();
            if (result.error != null) {
                this.view.showError(result.error.getMessage());
                return;
            }
            switch (result.requestType) {
                case REQUEST_PUZZLE_TEMPLATE:
                    this.view.showPuzzleTemplates(result.templateId, result.puzzleTemplates);
                    return;
                case REQUEST_RESTRICTIONS:
                    this.view.showRestrictions(result.restrictions);
                    return;
                default:
                    return;
            }
        }
    }
}
