/*
 * Handles a pager of photo URLs: it deletes the photo at a position through the data source, and
 * it saves a photo into a new local image file. Delete results come back as PhotoShow events on
 * the main bus; on success the entry leaves the shared photos list and the view moves on. Saving
 * takes one of two routes. Type 7 with a fetch URL goes through loadPhoto, which tries the image
 * pipeline's encoded memory cache, then its main and small disk caches, and downloads only on a
 * miss; any other type compresses the bitmap supplied through onBitmapsLoaded. WebP images are
 * converted before uploadImage finishes the save. attachView registers the presenter on the bus
 * and detach unregisters it.
 */
package com.belratro.wado.presenters.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoShow;
import com.belratro.wado.common.Bus.event.AlbumChangedEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.file.WebpUtil$Callback;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.network.ImageFetchUrlBuilder;
import com.belratro.wado.common.image.FileDownloader;
import com.belratro.wado.common.network.UploadImageHelp;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.datasource.photo.PhotoShowDataSource;
import com.belratro.wado.model.datasource.photo.PhotoShowDataSourceImpl;
import com.belratro.wado.views.photo.PhotoShowView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoShowPresenterImpl implements PhotoShowPresenter {
    private final static String TAG = PhotoShowPresenterImpl.class.getSimpleName();
    private PhotoShowView view;
    /**
     * Photo URLs indexed by page position; this is the caller's own list, so loadPhotos and
     * removePhoto change it in place.
     */
    private List<String> photos;
    /**
     * Decoded bitmaps keyed by page position; this stays null until onBitmapsLoaded runs, and the
     * non-fetch save route reads it.
     */
    private Map<Integer, Bitmap> bitmaps;

    private PhotoShowDataSource dataSource;

    public PhotoShowPresenterImpl(PhotoShowView view, List<String> photos) {
        // Registers on the main bus before the data source exists, so PhotoShow results reach
        // returnResult from the first request on.
        attachView(view);
        this.photos = photos;

        dataSource = new PhotoShowDataSourceImpl();
    }

    @Override
    public void detach() {
        // After this, returnResult gets no events, and the helpers that check view skip all UI
        // updates.
        BusProvider.getMainBus().unregister(this);
        view = null;
    }

    @Override
    public void selectPhoto(int position, int type) {
        // A position past the end of the list is ignored; types 1 and 2 delete a user photo, 3 and
        // 4 an event photo, and any other type does nothing.
        if (position < photos.size()) {
            String url = photos.get(position);
            if (type == 1 || type == 2) {
                dataSource.deleteUserPhoto(ConstellationUtils.extractJpgName(url), position);
            } else if (type == 3 || type == 4) {
                dataSource.deleteEventPhoto(ConstellationUtils.extractJpgName(url), position);
            }
        }
    }

    @Override
    public void saveSelectedPhoto(int position, int type, final Context context) {
        // createImageFile returns null when no file can be made, and that ends in the generic
        // failure message.
        final File file = FileUtil.createImageFile(1);
        if (file == null) {
            onLoadFailed();
        } else {
            // getPhotoPath trims the URL after its extension before the cache lookup, e.g.
            // "a.jpg?w=1" becomes "a.jpg".
            if (type == 7 && ImageFetchUrlBuilder.isFetchUrl(photos.get(position))) {
                loadPhoto(getPhotoPath(photos.get(position)), context);
            } else {
                // Writes the decoded bitmap as JPEG at quality 95 into the new file and then
                // finishes the save with that path.
                if (bitmaps.get(position) != null) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                    }
                    bitmaps.get(position).compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                    uploadImage(file.getPath(), context);
                } else {
                    onLoadFailed();
                }
            }
        }
    }

    @Override
    public void attachView(PhotoShowView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    public void loadPhoto(String url, final Context context) {
        // The encoded-cache key comes from the URL alone, so a cache hit needs exactly the URL the
        // image was loaded with.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url));

        File file = FileUtil.createImageFile(1);
        if (file != null) {
            // Gives the file the URL's extension: a generated path containing ".jpg" gets the URL
            // suffix from its last dot instead, e.g. ".webp".
            file = new File(file.getPath().replace(".jpg", url.substring(url.lastIndexOf("."))));
        }

        if (file == null) {
            view.showMessage(WadoApplication.getInstance().getResources().getString(R.string.error_download_images));
            return;
        }

        File localFile = null;

        // Lookup order is memory cache, main disk cache, small disk cache; localFile stays null in
        // every other case, which leads to a download.
        if (ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKey) != null) {
            WDLog.debug(TAG, "got cache image from fresco EncodedMemoryCache, key:" + cacheKey.toString());
            // The reference is fetched again and checked, because the entry can be gone since the
            // get above.
            CloseableReference<PooledByteBuffer> ref = ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKey);
            if (ref != null) {
                PooledByteBuffer image = ref.get();
                // Copies the whole encoded image into an array; the finally block closes the
                // stream and the reference even when the read fails.
                byte[] imageStream = new byte[image.size()];
                PooledByteBufferInputStream in = new PooledByteBufferInputStream(image);
                try {
                    in.read(imageStream);
                } catch (Exception e) {
                    WDLog.error(TAG, "", e);
                } finally {
                    Closeables.closeQuietly(in);
                    CloseableReference.closeSafely(ref);
                }

                try {
                    // A successful write returns here; if writing throws, control falls through
                    // with localFile null and the image is downloaded.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(imageStream, 0, imageStream.length);
                        out.flush();
                        // WebP files are converted asynchronously, so loading is shown until the
                        // conversion callback finishes or fails.
                        if (url.contains(".webp")) {
                            view.showLoading();
                            convertWebp(file, context);
                        } else {
                            uploadImage(file.getPath(), context);
                        }
                    } finally {
                        out.close();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                WDLog.debug(TAG, "can not get cache image from fresco EncodedMemoryCache");
            }
        } else if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey)) {
            // The disk caches are expected to return file-backed resources; the cached file is
            // copied into the new file.
            localFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();
        } else if (ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(cacheKey)) {
            localFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(cacheKey)).getFile();

        }

        if (localFile != null) {
            try {
                WDLog.debug(TAG, "got image from fresco local cache, key : " + cacheKey.toString());
                FileUtil.copyFile(localFile.getPath(), file.getPath());
                if (url.contains(".webp")) {
                    view.showLoading();
                    convertWebp(file, context);
                } else {
                    uploadImage(file.getPath(), context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.showLoading();
            // Loading stays visible until the download callback ends in uploadImage, convertWebp
            // or onLoadFailed.
            downloadImage(url, file, context);
        }
    }

    @Override
    public void loadPhotos(List<String> photos) {
        // Appends to the same list the constructor received, so the caller sees the new URLs too.
        this.photos.addAll(photos);
    }

    /**
     * On success, the callback's path is the one that gets finished, and the original WebP file is
     * deleted; on error, only the generic failure is shown.
     */
    private void convertWebp(final File file, final Context context) {
        WebpUtil webpUtil = new WebpUtil(new WebpUtil$Callback<String>() {
            @Override
            public void onSuccess(String s) {
                uploadImage(s, context);
                ConstellationUtils.deleteFileIfExists(file.getPath());
            }

            @Override
            public void onError(String errorMessage) {
                onLoadFailed();
            }
        });
        webpUtil.convert(file.getPath());
    }

    private void downloadImage(final String url, final File file, final Context context) {
        FileDownloader downloadImageTask = new FileDownloader(
                url, file.getPath(), new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                // After a download, the "_ANIMATED" marker in the URL decides conversion, while
                // the cache routes test for ".webp".
                if (url.contains("_ANIMATED")) {
                    convertWebp(file, context);
                } else {
                    uploadImage(file.getPath(), context);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                onLoadFailed();
            }
        });
        downloadImageTask.execute();
    }

    /**
     * Ends every successful save: it shows the success text followed by the path, passes the path
     * to scanFile and hides loading. Each step checks view, so late async callbacks after detach
     * are harmless.
     */
    void uploadImage(String localImagePath, Context context) {
        if (view != null) {
            view.showMessage(WadoApplication.getInstance().getResources().getString(R.string.success_download) + localImagePath);
        }

        try {
            UploadImageHelp.scanFile(localImagePath, context);
        } catch (NullPointerException e) {
        }
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * The shared failure exit for the file, download and conversion steps; it does nothing after
     * detach.
     */
    void onLoadFailed() {
        if (view != null) {
            view.hideLoading();
            view.showMessage(WadoApplication.getInstance().getResources().getString(R.string.error_download_images));
        }
    }

    @Override
    public void onBitmapsLoaded(Map<Integer, Bitmap> bitmaps) {
        // Replaces the whole map; saveSelectedPhoto reads bitmaps by page position.
        this.bitmaps = bitmaps;
    }

    @Override
    public boolean isPhotoCached(String url) {
        // Two underscore parts count as cached. With three parts, the middle part with every "U"
        // removed must equal the current user id, e.g. "a_U42_b" matches user 42. Any other count
        // gives false.
        String[] parts = url.split("_");
        if (parts.length == 2) {
            return true;
        } else if (parts.length == 3) {
            String userName = parts[1].replace("U", "");
            return userName.equals(GlobalUserInfo.getUserInfo().getUserInfoId() + "");
        }
        return false;
    }

    @Override
    public String getPhotoPath(String path) {
        // A null path gives an empty string. Otherwise the first extension found, in the order
        // jpg, png, gif, webp, cuts the path after its first occurrence; a path with none is
        // returned unchanged.
        String newPath = "";
        if (path != null) {
            newPath = path;
            if (path.contains(".jpg")) {
                newPath = path.split(".jpg")[0] + ".jpg";
            } else if (path.contains(".png")) {
                newPath = path.split(".png")[0] + ".png";
            } else if (path.contains(".gif")) {
                newPath = path.split(".gif")[0] + ".gif";
            } else if (path.contains(".webp")) {
                newPath = path.split(".webp")[0] + ".webp";
            }
        }
        return newPath;
    }


    @Subscribe
    public void returnResult(PhotoShow photoShow) {
        // Events are dropped when no view is attached or the view is inactive; a non-error result
        // counts as a delete only when photoPath is "ok", and anything else shows a bad-request
        // message.
        if (photoShow != null && view != null && view.isActive()) {
            if (photoShow.error != null) {
                view.showError(photoShow.error.getMessage());
            } else if ("ok".equals(photoShow.photoPath)) {
                // photo has been removed
                removePhoto(photoShow.position);
            } else {
                view.showError(WadoApplication.getInstance().getString(R.string.error_bad_request));
            }
        }
    }

    private void removePhoto(int position) {
        // Tells other bus subscribers that the album changed before the local list is updated.
        BusProvider.getMainBus().post(new AlbumChangedEvent());

        view.showError(WadoApplication.getInstance().getString(R.string.deleted));
        // With one or zero photos the list is not shrunk and the view shows its loading state;
        // otherwise the entry is removed, and the page at the same position now holds the next
        // photo.
        if (photos.size() <= 1) {
            view.showPhotoLoading();
        } else {
            photos.remove(position);
            view.showPhotoPage(position);
        }
    }
}
