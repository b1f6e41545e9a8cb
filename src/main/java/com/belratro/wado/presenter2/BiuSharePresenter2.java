/*
 * Prepares a biu's topic image for sharing. Non-GIF images go to the view by URL at once; GIF
 * bytes are looked up in Fresco's encoded memory cache (thumbnail key, then full key), then in its
 * two disk caches, and are otherwise downloaded to a temp file. Found bytes are kept per biu id in
 * animCache, written to a fresh temp file and converted by WebpUtil.toGif on the io scheduler.
 * DownloadCallback and GifSubscriber, in the same package, report back through the package-private
 * view field. onBiuStateChanged should run before loadAnimation because it sets the thumbnail
 * values used in the cache key, and detach undoes attach's bus registration.
 */
package com.belratro.wado.presenter2;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.IdEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.image.FileDownloader;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.model.interaction.ShareResultListener;
import com.belratro.wado.model.interaction.ShareResultUploader;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;

import java.io.File;
import java.util.HashMap;

public class BiuSharePresenter2 implements BiuSharePresenter {

    /**
     * Package-private so GifSubscriber can log under the presenter's tag.
     */
    static final String TAG = BiuSharePresenter2.class.getSimpleName();
    /**
     * Encoded image bytes keyed by biu id; detach sets it to null, so methods that read it must
     * run before detach.
     */
    private HashMap<Long, byte[]> animCache;

    /**
     * Package-private so DownloadCallback and GifSubscriber can report to it; null after detach.
     */
    BiuCallback view;
    /**
     * Last converted path, written by GifSubscriber before it calls showBiuReply.
     */
    String webpPath;
    /**
     * "true" or "false" from the last onBiuStateChanged, appended to the thumbnail cache-key URI.
     */
    private String thumbFlag;
    private int thumbSize;

    private ShareResultListener shareModel;

    /**
     * Because the constructor calls attach, the presenter is registered on the main bus from
     * creation.
     */
    public BiuSharePresenter2(BiuCallback view) {
        attach(view);
        animCache = new HashMap<>();
        shareModel = new ShareResultUploader();
    }

    @Override
    public void onShareResult(ShareResultBean result) {
        shareModel.onShareResult(result);
    }
    @Override
    public void detach() {
        if (animCache != null) {
            animCache.clear();
        }
        animCache = null;
        // With view null, onBiuStateChanged returns without doing any work.
        view = null;

        BusProvider.getMainBus().unregister(this);
    }

    /**
     * Registers this object with the main Otto bus so refreshShareCount receives IdEvent posts;
     * detach undoes it.
     */
    public void attach(BiuCallback callback) {
        view = callback;
        BusProvider.getMainBus().register(this);
    }

    /**
     * 读取内存、磁盘缓存数据
     */
    public void loadAnimation(BiuBean bean) {

        String url = bean.getTopic().getImageUrl();
        final long biuId = bean.getBiuId();
        // Thumbnail URI is the URL with thumbSize, ".thumb" and the flag appended: "a.gif" with
        // 200 and "true" gives "a.gif200.thumbtrue"; before any onBiuStateChanged it is
        // "a.gif0.thumbnull".
        String parms200 = url +thumbSize+".thumb"+thumbFlag;

        // Encoded keys address the raw image bytes rather than decoded frames.
        com.facebook.cache.common.CacheKey cacheKey200 = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(parms200));
        com.facebook.cache.common.CacheKey cacheKeyFull = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url));


        // 内存
        com.facebook.common.references.CloseableReference<PooledByteBuffer> cacheRef = ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKey200);
        if (cacheRef == null) {
            cacheRef = ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(cacheKeyFull);
            // The key switches to the full-image key, so on a memory miss both disk lookups below
            // use the full-image key, never the thumbnail key.
            cacheKey200 = cacheKeyFull;
        }
        if (cacheRef != null) {
            // 缓存命中
            final PooledByteBuffer data = cacheRef.get();
            // The buffer's size fixes the array length, and a single read call fills it.
            byte[] bytes = new byte[data.size()];
            PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(data);

            try {
                inputStream.read(bytes);
                // Cached only if the read did not throw; otherwise writeAnimAndShare finds no
                // entry and reports share_fail.
                animCache.put(biuId, bytes);
            } catch (Exception e) {
                AppLogger.verbose(TAG, "", e);
            } finally {
                com.facebook.common.internal.Closeables.closeQuietly(inputStream);
                // Releases the reference to the pooled buffer; data must not be used after this.
                com.facebook.common.references.CloseableReference.closeSafely(cacheRef);
            }

            writeAnimAndShare(bean);

        } else {
            File imageFile = null;
            // 硬盘
            if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey200)) {
                // The main disk cache is checked before the small-image cache, and the resource is
                // cast to FileBinaryResource to reach its file.
                com.facebook.binaryresource.FileBinaryResource cachedData = (com.facebook.binaryresource.FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey200);
                imageFile = cachedData.getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(cacheKey200)) {
                com.facebook.binaryresource.FileBinaryResource cachedData = (com.facebook.binaryresource.FileBinaryResource) ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(cacheKey200);
                imageFile = cachedData.getFile();
            }
            if (imageFile != null) {
                AppLogger.info(TAG, "got disk cache, " + imageFile.getPath());
                // Disk bytes go into animCache so a later share of the same biu skips every
                // lookup.
                animCache.put(biuId, FileUtil.readBytes(imageFile.getPath()));
                writeAnimAndShare(bean);
            } else {
                imageFile = FileUtil.getTempFile(4);

                if (imageFile != null) {
                    // Downloads reach onImageSaved through DownloadCallback without entering
                    // animCache, so sharing the same biu again downloads again.
                    downloadImage(bean.getTopic().getImageUrl(), imageFile, bean);
                } else {
                    // Failure paths hide the loading shown by onBiuStateChanged before reporting
                    // the error.
                    view.hideLoading();
                    view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
                }
            }
        }
    }

    @Override
    public void onBiuStateChanged(BiuBean bean,final int thumbSize, final boolean isThumb) {
        // Stored even while the view is inactive, so the next loadAnimation builds its key from
        // these values.
        this.thumbSize = thumbSize;
        this.thumbFlag = isThumb?"true":"false";
        if (view != null && view.isActive()) {

            // Returns before showLoading, so a missing topic leaves no loading indicator to close.
            if (bean == null || bean.getTopic() == null) {
                return;
            }

            // Only GIF URLs go through caching and conversion; other images reach the view by
            // their original URL.
            if (GifUtils.isGifUrl(bean.getTopic().getImageUrl())) {
                view.showLoading();
                // Reuses bytes already cached for this biu id and skips all cache lookups.
                if (animCache.containsKey(bean.getBiuId()) && animCache.get(bean.getBiuId()) != null) {
                    writeAnimAndShare(bean);
                } else {
                    loadAnimation(bean);
                }
            } else {
                view.showBiuReply(bean, bean.getTopic().getImageUrl());
            }
        }
    }

    /**
     * 写入帧数据后进行分享
     */
    private void writeAnimAndShare(BiuBean bean) {
        // Each failure branch, including the catch, calls hideLoading and then showError to
        // balance showLoading in onBiuStateChanged.
        try {
            byte[] animData = animCache.get(bean.getBiuId());
            if (animData == null) {
                AppLogger.info(TAG, "anim data is null");
                view.hideLoading();
                view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
            } else {
                // The bytes go to a new temp file because conversion reads from a path, and
                // GifSubscriber deletes that file afterwards.
                File animFile = FileUtil.getTempFile(4);
                if (animFile != null) {
                    boolean result = FileUtil.writeBytes(animData, animFile.getPath());
                    if (!result) {
                        view.hideLoading();
                        // A failed write reports image_save_fail instead of share_fail.
                        view.showError(WadoApplication.getInstance().getString(R.string.image_save_fail));
                    } else {
                        onImageSaved(animFile, bean);
                    }
                } else {
                    view.hideLoading();
                    view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.hideLoading();
            view.showError(WadoApplication.getInstance().getString(R.string.share_fail));
        }
    }

    @Override
    public void onImageSaved(File imageFile, BiuBean bean) {
        // Conversion runs on the io scheduler, and results come back on the Android main thread,
        // where GifSubscriber calls the view.
        WebpUtil.toGif(imageFile.getPath(), 300, 300).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new GifSubscriber(this, imageFile, bean));
    }

    /**
     * Otto subscriber for IdEvent; it removes that biu from the view only while a view is
     * attached.
     */
    @com.squareup.otto.Subscribe
    public void refreshShareCount(IdEvent event) {
        if (view != null) {
            view.removeBiu(event.id);
        }
    }

    private void downloadImage(String url, File imageFile, BiuBean bean) {
        FileDownloader fileDownloader = new FileDownloader(url, imageFile.getPath(),
                new DownloadCallback(this, imageFile, bean));
        // The result comes back through DownloadCallback: success converts the file, failure
        // reports share_fail.
        fileDownloader.execute(new String[0]);
    }
}
