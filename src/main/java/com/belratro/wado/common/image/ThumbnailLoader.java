/*
 * Builder that loads an image into a SimpleDraweeView through Fresco. It tags the view with the
 * URL it wants, so late callbacks can tell whether the view still wants it. start sizes the
 * optional container and adds size and format to server URLs through GifUtils. It then either
 * loads the URL directly or, for animated non-GIF images with a requested size, looks for a scaled
 * copy keyed by a ".thumb" URL. If that copy is missing, it shows the original and transcodes it
 * once the original is in the disk cache, downloading it first when needed. loadScaledFile instead
 * downsamples a local file on the decode pool.
 */
package com.belratro.wado.common.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.rest.ApiConstants;

import java.io.File;
import java.util.HashMap;

public class ThumbnailLoader {
    static final String TAG = ThumbnailLoader.class.getSimpleName();
    /**
     * In-flight fetches of originals, keyed by imageUrl and shared by all loaders. A loader that
     * finds an entry subscribes to it instead of fetching again.
     */
    static HashMap<String, com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>>> pendingRequests = new HashMap<>();
    public static final int STATE_IDLE = 0;
    /**
     * Only IDLE may start a transcode. The state stays TRANSCODING until the Rx chain ends,
     * becomes FINISHED after the thumbnail is shown, and returns to IDLE on error or when the
     * original is not cached.
     */
    public static final int STATE_TRANSCODING = 1;
    public static final int STATE_FINISHED = 2;

    Activity activity;
    String imageUrl;
    SimpleDraweeView imageView;
    private int targetWidth;
    private int targetHeight;
    private int requestWidth;
    private int requestHeight;
    private View container;
    private boolean autoSize;
    private boolean reduceSize;
    private Bitmap.CompressFormat compressFormat;
    private int containerWidth;
    ImageSetListener listener;
    /**
     * True while this loader waits on a download of the original, so repeated thumbnail failures
     * do not subscribe again.
     */
    boolean downloading;
    private boolean autoRotate;
    private boolean progressive;
    private boolean thumbnailMode;
    int loadState = STATE_IDLE;

    private ThumbnailLoader setImageView(SimpleDraweeView imageView) {
        this.imageView = imageView;
        return this;
    }

    public static ThumbnailLoader create(SimpleDraweeView imageView, String url) {
        return new ThumbnailLoader().setImageView(imageView).setImageUrl(url);
    }

    private ThumbnailLoader setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Scales the cached original to requestWidth on the computation scheduler and inserts the
     * result under targetKey. It then reloads the view on the main thread. The state check makes
     * this one-shot per loader.
     */
    void transcodeCachedFile(com.facebook.cache.common.CacheKey originKey, com.facebook.cache.common.CacheKey targetKey) {
        if (loadState != STATE_IDLE)
            return;

        loadState = STATE_TRANSCODING;
        com.facebook.binaryresource.BinaryResource originalFile = ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(originKey);
        if (originalFile != null) {
            // The disk cache entry is read as a file so the WebP scaler can open it by path.
            File originFile = ((com.facebook.binaryresource.FileBinaryResource) originalFile).getFile();
            long now = System.currentTimeMillis();
            WebpUtil.scaleWebp(originFile.getPath(), requestWidth, autoRotate).map(new ThumbnailCacheInserter(this, targetKey, originFile)).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ThumbnailTranscodeSuccess(this, targetKey, now), new ThumbnailTranscodeError(this));
        } else {
            // There is nothing to transcode yet. Returning to idle lets a later download result
            // try again.
            loadState = STATE_IDLE;
        }
    }

    /**
     * Builds a Fresco request for imageUrl with progressive rendering and swaps it into the view,
     * reusing the old controller. The attached listener may call loadThumbnailThenFull when a
     * ".thumb" load fails. Does nothing without a view.
     */
    void loadImage(String imageUrl) {
        if (imageView != null) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));

            // Resizing applies only when both sizes are positive. The auto and thumbnail sizes in
            // start set both to the same value.
            if (requestWidth > 0 && requestHeight > 0) {
                imageRequestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(requestWidth, requestHeight));
            }
            ImageRequest imageRequest = imageRequestBuilder.setProgressiveRenderingEnabled(true).build();

            // Animations play automatically only when autoRotate is set.
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(autoRotate)
                    .setOldController(imageView.getController());
            builder.setControllerListener(new ThumbnailControllerListener(this, imageUrl));

            // Any exception from building or attaching the controller is caught and ignored.
            try {
                com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) builder.build();
                imageView.setController(controller);
            } catch (Exception e) {}
        }
    }

    /**
     * Takes the source URL from the view tag, so start must tag the view first. The thumbnail URL
     * appends requestWidth, ".thumb" and autoRotate. For example, tag a_ANIMATED.webp with width
     * 300 and autoRotate false gives a_ANIMATED.webp300.thumbfalse. Each width and rotate setting
     * therefore gets its own cache entry.
     */
    final void loadThumbnailThenFull() {
        String originUrl = imageView.getTag().toString();
        String targetUrl = originUrl + requestWidth + ".thumb" + autoRotate;
        ImageRequest targetRequest = ImageRequest.fromUri(targetUrl);
        ImageRequest originRequest = ImageRequest.fromUri(originUrl);
        com.facebook.cache.common.CacheKey targetKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(targetRequest);
        com.facebook.cache.common.CacheKey originKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(originRequest);

        // A cached thumbnail is shown directly, with no download or transcode.
        if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(targetKey) != null) {
            loadImage(targetUrl);
        } else {
            // The original is shown right away while the thumbnail is prepared behind it.
            loadImage(originUrl);

            if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(originKey) != null) {
                transcodeCachedFile(originKey, targetKey);
            } else if (!downloading) {
                downloading = true;
                com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource = null;
                // The shared map is keyed by imageUrl, the URL before start rewrote it, while the
                // fetch itself is for the tag URL.
                if (pendingRequests.containsKey(imageUrl)) {
                    dataSource = pendingRequests.get(imageUrl);
                } else {
                    dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchEncodedImage(originRequest, null);
                    pendingRequests.put(imageUrl, dataSource);
                }

                if (dataSource != null) {
                    long now = System.currentTimeMillis();
                    // CallerThreadExecutor runs the subscriber on the thread that delivers
                    // results, with no extra thread hop.
                    dataSource.subscribe(new ThumbnailDownloadSubscriber(this, originKey, targetKey, now, originUrl), com.facebook.common.executors.CallerThreadExecutor.getInstance());
                }
            }

        }

    }

    /**
     * Natural image size. Only start reads it, to shape the container, and only when setContainer
     * was called.
     */
    public ThumbnailLoader setSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    public ThumbnailLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ThumbnailLoader setCompressFormat(Bitmap.CompressFormat format) {
        this.compressFormat = format;
        return this;
    }

    /**
     * In start, the container becomes a centred square sized from containerWidth and the image
     * ratio.
     */
    public ThumbnailLoader setContainer(View view, int containerWidth) {
        this.container = view;
        this.containerWidth = containerWidth;
        return this;
    }

    public ThumbnailLoader setListener(ImageSetListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Also part of the thumbnail URL, controls animation auto-play, and is passed to the WebP
     * scaler.
     */
    public ThumbnailLoader setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    public void start() {
        if (imageView != null) {
            int containerHeight;
            // A null URL becomes empty so the startsWith and equals checks below can run.
            if (null == imageUrl) imageUrl = "";

            if (container != null) {
                if (targetWidth >= 0 && targetHeight >= 0) {

                    // The height-to-width ratio is clamped to the range 1/3 to 16/9. Example: a
                    // 1000 by 2000 image gives ratio 2, above 16/9, so a 600 container gets height
                    // (int)(600*16/9) = 1066. A zero width with a positive height gives an
                    // infinite ratio, which also takes the 16/9 branch.
                    float h_ratio = (float)targetHeight / (float)targetWidth;
                    if (h_ratio <= 16f /9f && h_ratio >= 1f/3f) {
                        containerHeight = (int)((float)containerWidth * targetHeight / targetWidth);
                    } else if (h_ratio > 16f /9f) {
                        containerHeight = (int)(containerWidth * 16f/9f);
                    } else if (h_ratio < 1f/3f) {
                        containerHeight = (int)(containerWidth/3f);
                    } else {
                        // Reached only for a NaN ratio, as with a 0 by 0 size, which fails every
                        // comparison above.
                        containerHeight = containerWidth;
                    }

                } else {
                    // A negative size falls back to a square.
                    containerHeight = containerWidth;
                }

                imageView.setAspectRatio((float)containerWidth/containerHeight);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // The container is a square on the shorter side, so 600 by 1066 becomes 600 by
                // 600. Inside it, the view keeps the taller aspect ratio.
                int finalSize = containerHeight > containerWidth ? containerWidth : containerHeight;
                params.width = finalSize;
                params.height = finalSize;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(params);
            }

            String url = imageUrl;

            // Only URLs on the app's image server get size and format parameters; all other URLs
            // are used as given.
            if (url.startsWith(ApiConstants.imageUrl)) {
                // With reduceSize, a 1200 px screen requests 800 and a 480 px screen requests 480.
                // Without it, they request 1200 and 600.
                if (autoSize && ConstellationUtils.isTablet()) {
                    if (reduceSize) {
                        requestWidth = WadoApplication.screenWidth < 500 ?
                                WadoApplication.screenWidth : WadoApplication.screenWidth *2/3;
                        requestHeight = requestWidth;
                    } else {
                        requestWidth = WadoApplication.screenWidth < 500 ?
                                600 : WadoApplication.screenWidth;
                        requestHeight = requestWidth;
                    }
                }

                // Overrides any size above: half the screen width below 500 px, otherwise a third,
                // so 1080 gives 360.
                if (thumbnailMode) {
                    requestWidth = WadoApplication.screenWidth < 500 ?
                            WadoApplication.screenWidth / 2 : WadoApplication.screenWidth / 3;
                    requestHeight = requestWidth;
                }

                GifUtils gifUtils = GifUtils.from(url);
                gifUtils.setWidth(requestWidth);
                // Height is set on GifUtils only in progressive mode; otherwise only width is set.
                if (progressive) {
                    gifUtils.setHeight(requestHeight);
                    gifUtils.setUseHeight(true);
                }
                if (compressFormat != null) {
                    gifUtils.setFormat(compressFormat);
                }
                url = gifUtils.build();
            }

            // A view already tagged with this URL was started before. If the image, or its
            // ".thumb" copy on the thumbnail path, is in either disk cache under a key built from
            // that string, start returns without reloading.
            if (url.equals(imageView.getTag())) {
                String targetUrl = url + requestWidth + ".thumb" + autoRotate;
                String targetTag = url;
                if (url.contains("_ANIMATED") && !url.contains(".gif") &&
                        (requestWidth > 0 || requestHeight > 0)) {
                    targetTag = targetUrl;
                }

                com.facebook.cache.common.SimpleCacheKey targetTagCacheKey = new com.facebook.cache.common.SimpleCacheKey(targetTag);
                if (com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(targetTagCacheKey) != null
                        || com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache().getResource(targetTagCacheKey) != null) {
                    return;
                }
            } else {
                // The tag records which URL the view now wants. Listeners and tasks compare
                // against it to drop stale results.
                imageView.setTag(url);
            }

            // Animated non-gif images with a requested size go through the thumbnail path, others load directly
            if (url.contains("_ANIMATED") && !url.contains(".gif") && (requestWidth > 0 || requestHeight > 0)) {
                loadThumbnailThenFull();
            } else {
                loadImage(url);
            }
        }
    }

    /**
     * Also used as the transcode width and as the downsampling bound in loadScaledFile. start may
     * overwrite it for server URLs.
     */
    public ThumbnailLoader setRequestSize(int requestWidth, int requestHeight) {
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        return this;
    }

    public ThumbnailLoader setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
        return this;
    }

    /**
     * Treats imageUrl as a local path and needs setActivity, because the decode task posts to that
     * activity's UI thread.
     */
    public void loadScaledFile() {
        if (activity == null) {
            throw new RuntimeException("本接口必须传入activity");
        }

        BitmapFactory.Options op = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, op);

        // Scaling happens only when both request sizes are set and the file exceeds one of them;
        // otherwise the file is shown as is.
        if (requestHeight > 0 && requestWidth > 0
            && (op.outHeight > requestHeight || op.outWidth > requestWidth)) {
            // The cached copy is named after the source path with slashes removed, so
            // /sdcard/a.jpg becomes sdcarda.jpg in the cache directory.
            String targetPath = FileUtil.getCacheDir().getPath() + "/" + imageUrl.replace("/", "");
            File targetFile = new File(targetPath);

            if (targetFile.exists()) {
                ThumbnailLoader.create(imageView, "file://" + targetPath)
                               .start();
            } else {
                // Clears the view with an empty load. It then tags the view with the source path
                // so the decode and deliver tasks can check it.
                ThumbnailLoader.create(imageView, "").start();
                imageView.setTag(imageUrl);

                // The sample size is the smaller integer ratio. For example, a 4000 by 3000 file
                // with a 1000 by 1000 request gives min(4, 3) = 3.
                op.inSampleSize = op.outHeight / requestHeight;
                if (op.inSampleSize > op.outWidth / requestWidth) {
                    op.inSampleSize = op.outWidth / requestWidth;
                }
                // A file larger on one side only gives 0 for the other ratio, for example
                // 800/1000, and that 0 is raised to 1.
                if (op.inSampleSize < 1) {
                    op.inSampleSize = 1;
                }
                op.inJustDecodeBounds = false;
                // The thread is started by the decode pool, which runs at most eight at once.
                Thread task = new Thread(new ThumbnailTranscodeTask(this, op, targetPath));
                DecodeThreadPool.getInstance().enqueue(task);
            }
        } else {
            ThumbnailLoader.create(imageView, "file://" + imageUrl)
                           .start();
        }
    }

    /**
     * Read only with autoSize on tablets, where it picks the smaller request width.
     */
    public ThumbnailLoader setReduceSize(boolean reduceSize) {
        this.reduceSize = reduceSize;
        return this;
    }

    /**
     * For server URLs, replaces any tablet size with a half or a third of the screen width.
     */
    public ThumbnailLoader setThumbnailMode(boolean thumbnailMode) {
        this.thumbnailMode = thumbnailMode;
        return this;
    }

}
