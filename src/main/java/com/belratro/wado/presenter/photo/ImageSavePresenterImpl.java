/*
 * Saves one of the given image URLs to a local output file and shows progress with a
 * StickerActionView overlay. URLs that GifUtils.isGif accepts go through saveImageFromCache. That
 * method copies Fresco's encoded memory cache entry or a disk cache file into the target, or
 * downloads the image when nothing is cached. Other URLs are written from the cached decoded
 * bitmap as JPEG. WebP data from the caches, and downloads whose URL contains _ANIMATED, are
 * converted by WebpUtil before being reported. Results are reported by onSaveSuccess, which also
 * starts a media scan, or by showSaveError.
 */
package com.belratro.wado.presenter.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.sticker.StickerActionView;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.image.FileDownloader;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ImageUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscriber;

public class ImageSavePresenterImpl implements ImageSavePresenter {
    private static final String TAG = ImageSavePresenterImpl.class.getSimpleName();

    private StickerActionView view;
    /**
     * URLs indexed by the position passed to saveImage; set to null by detach.
     */
    private List<String> imageUrls;

    public ImageSavePresenterImpl(StickerActionView view, List<String> imageUrls) {
        attachView(view);
        this.imageUrls = imageUrls;
    }

    /**
     * Converts on an io thread and reports on the main thread. The emitted path is reported as
     * saved, and the source file is deleted when the stream completes. On error the failure is
     * shown and the source file stays.
     */
    private void convertWebpFile(final File target, final Context context) {
        WebpUtil.scaleToFit(target.getPath())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        ConstellationUtils.deleteFileIfExists(target.getPath());
                    }

                    public void onNextPath(String path) {
                        onSaveSuccess(path, context);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showSaveError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber delivers Object, so the value is cast to the String
                        // path here.
                        onNextPath((String) o);
                    }
                });
    }

    private void downloadImage(final String completePath, final File target, final Context context) {
        FileDownloader downloader = new FileDownloader(
                completePath,
                target.getPath(),
                new Callback<Boolean>() {

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        showSaveError();
                    }

                    @Override
                    public void success(Boolean aBoolean, Response response) {
                        // After a download, URLs containing _ANIMATED go through WebP conversion;
                        // others are reported as saved directly.
                        if (completePath.contains("_ANIMATED")) {
                            convertWebpFile(target, context);
                        } else {
                            onSaveSuccess(target.getPath(), context);
                        }
                    }
                }
        );
        downloader.execute();
    }

    /**
     * A NullPointerException, for example from a view set to null by detach, is logged instead of
     * thrown.
     */
    final void showSaveError() {
        try {
            view.removeOverlay();
            view.showError(WadoApplication.getInstance().getResources().getString(R.string.download_image_failed));
        } catch (NullPointerException e) {
            AppLogger.warn(TAG, "", e);
        }
    }

    final void onSaveSuccess(String path, Context context) {
        try {
            // The success text with the saved path appended goes through view.showError. Because
            // this view call comes first, a detached view also skips the media scan.
            view.showError(WadoApplication.getInstance().getResources().getString(R.string.download_image_success) + path);
            ImagePicker.scanMediaFile(path, context);
            view.removeOverlay();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public String trimAfterExtension(String filePath) {
        // Cuts the path after the first known extension, checked in the order jpg, png, gif, webp;
        // e.g. "a/b.png?w=200" becomes "a/b.png". Null gives "", and a path with none of them is
        // returned as is.
        if (filePath != null) {
            if (filePath.contains(".jpg")) {
                filePath = filePath.split(".jpg")[0] + ".jpg";
            } else if (filePath.contains(".png")) {
                filePath = filePath.split(".png")[0] + ".png";
            } else if (filePath.contains(".gif")) {
                filePath = filePath.split(".gif")[0] + ".gif";
            } else if (filePath.contains(".webp")) {
                filePath = filePath.split(".webp")[0] + ".webp";
            }
        } else {
            filePath = "";
        }

        return filePath;
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        view = null;
        imageUrls = null;
    }

    @Override
    public void saveImage(int currentPosition, Context context) {
        File outputFile = FileUtil.getOutputFile(1);
        // With no output file available, the save fails at once.
        if (outputFile == null) {
            showSaveError();
        } else {
            // The GIF path adds no overlay here; saveImageFromCache adds it only for conversion or
            // download.
            if (GifUtils.isGif(imageUrls.get(currentPosition))) {
                String completePath = trimAfterExtension(imageUrls.get(currentPosition));
                saveImageFromCache(completePath, context);
            } else {
                view.addOverlay();
                String completePath = trimAfterExtension(imageUrls.get(currentPosition));
                // Non-GIF images come only from the decoded bitmap cache; if the bitmap is not
                // cached, the save fails rather than downloading.
                Bitmap bitmap = ImageUtils2.loadCachedBitmap(completePath);
                if (bitmap == null) {
                    showSaveError();
                } else {
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(outputFile);
                    } catch (FileNotFoundException e) {
                        showSaveError();
                        return;
                    }
                    // Written as JPEG at quality 95 into outputFile.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                    onSaveSuccess(outputFile.getPath(), context);
                }
            }
        }
    }

    public void attachView(StickerActionView view){
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    // Tries the encoded memory cache, then the disk caches, and downloads the image otherwise.
    public void saveImageFromCache(final String completePath, final Context context) {
        // One encoded cache key for the trimmed URL serves the memory and both disk cache lookups.
        final com.facebook.cache.common.CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(completePath));
        File outputFile = FileUtil.getOutputFile(1);
        File target = null;
        if (outputFile != null) {
            // The target keeps the output name but takes the URL's extension, so a .gif URL turns
            // a .jpg output into .gif; without ".jpg" in the output path the name is unchanged.
            // completePath must contain a '.', since substring(-1) throws.
            target = new File(outputFile.getPath().replace(".jpg", completePath.substring(completePath.lastIndexOf("."))));
        }
        if (target == null) {
            view.showError(WadoApplication.getInstance().getResources().getString(R.string.download_image_failed));
        } else {
            File cacheFile = null;
            // The disk caches are checked only when the memory cache has no entry for the key.
            if (ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(key) != null) {
                AppLogger.verbose(TAG, "got cache image from fresco EncodedMemoryCache, key:" + key.toString());
                com.facebook.common.references.CloseableReference<PooledByteBuffer> references = ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(key);
                if (references != null) {
                    PooledByteBuffer pooledByteBuffer = references.get();

                    byte[] array = new byte[pooledByteBuffer.size()];
                    PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(pooledByteBuffer);

                    try {
                        inputStream.read(array);
                    } catch (Exception e) {
                        AppLogger.warn(TAG, "", e);
                    } finally {
                        // Closing releases the pooled buffer; from here on only the byte array is
                        // used.
                        com.facebook.common.internal.Closeables.closeQuietly(inputStream);
                        com.facebook.common.references.CloseableReference.closeSafely(references);
                    }

                    try {
                        OutputStream outs = new FileOutputStream(target);
                        try {
                            outs.write(array, 0, array.length);
                            outs.flush();
                            // WebP bytes are converted with the overlay shown; other formats are
                            // reported as saved at once.
                            if (completePath.contains(".webp")) {
                                view.addOverlay();
                                convertWebpFile(target, context);
                            } else {
                                onSaveSuccess(target.getPath(), context);
                            }
                        } finally {
                            outs.close();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppLogger.verbose(TAG, "can not get cache image from fresco EncodedMemoryCache");
                }
            } else {
                // The main disk cache is tried before the small-image cache; the resource is cast
                // to FileBinaryResource to reach its file.
                if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(key)) {
                    cacheFile = ((com.facebook.binaryresource.FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(key)).getFile();
                } else if (ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(key)) {
                    cacheFile = ((com.facebook.binaryresource.FileBinaryResource) ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(key)).getFile();
                }
            }

            if (cacheFile != null) {
                try {
                    AppLogger.verbose(TAG, "got image from fresco local cache, key : " + key.toString());
                    FileUtil.copyFile(cacheFile.getPath(), target.getPath());
                    if (completePath.contains(".webp")) {
                        view.addOverlay();
                        convertWebpFile(target, context);
                    } else {
                        onSaveSuccess(target.getPath(), context);
                    }
                } catch (Exception e) {
                    // A failed copy is only printed, and nothing is reported to the view.
                    e.printStackTrace();
                }
            } else {
                // Nothing usable in any cache: the image is downloaded into target with the
                // overlay shown.
                view.addOverlay();
                downloadImage(completePath, target, context);
            }
        }
    }
}
