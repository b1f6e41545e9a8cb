/*
 * Drives native WebP tools (cwebp, dwebp, webpmux and a frame reader) by building command lines
 * that are split on spaces into argv arrays, and wraps the work in RxJava pipelines.
 * muxFramesWithDelays writes animated files in a forward-then-backward frame order, and toGif,
 * extractFrames, extractBitmaps and resizeFrames undo that by taking getFrameNum/2+1 as the source
 * frame count. The frame-wise pipelines fill pre-sized path and delay lists by index and wait on
 * last() before muxing or building a GIF. Instance methods run a pipeline on the io scheduler and
 * report the path or error message to the callback on the main thread.
 */
package com.belratro.wado.common.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.belratro.wado.common.view.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

public class WebpUtil {

    static {
        // Loaded when the class is initialised, before any native method below can be called.
        System.loadLibrary("webpencoder");
        System.loadLibrary("cwebp");
        System.loadLibrary("dwebp");
        System.loadLibrary("webpmuxtool");
    }

    static native int command(String[] argv);
    private static native int dCommand(String[] argv);
    static native int muxCommand(String[] argv);
    static native int getFrameNum(String inputFile);
    /**
     * Writes the given 1-based frame of input to output; callers take the returned int as that
     * frame's delay.
     */
    static native int getFrameByIndex(String input, String output, int index);
    /**
     * Callers read element 0 as width and element 1 as height.
     */
    static native int[] getMuxSize(String inputFile);

    private static final String TAG = WebpUtil.class.getSimpleName();

    private WebpUtil$Callback<String> callback;

    public WebpUtil(WebpUtil$Callback<String> callback) {
        this.callback = callback;
    }

    /**
     * Muxes the frames into one animated webp in the background; the callback hears its path.
     */
    public void loadImages(List<String> frames) {
        deliver(muxFrames(frames));
    }

    /**
     * Turns the animated webp into a gif in the background; the callback hears the gif path.
     */
    public void convert(String path) {
        deliver(scaleToFit(path));
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the callback runs on the
     * main thread and gets either the result path or the throwable's message.
     */
    private void deliver(Observable<String> task) {
        task.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        callback.onSuccess(path);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Converts an animated WebP into a GIF whose frame area is capped at maxWidth*maxHeight. The
     * frame count is read first. Each frame is then extracted and shrunk on a computation thread.
     * After the last one finishes, the collected paths and delays go to GifFactory, which writes
     * to the input path with .webp replaced by .gif.
     */
    public static Observable<String> toGif(final String path, final int maxWidth, final int maxHeight) {
        final List<Integer> delays = new ArrayList<>();
        final List<String> paths = new ArrayList<>();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Used only to read frame bounds; after the first frame is measured it also carries the
        // target width, height and inSampleSize shared by all frames.
        options.inJustDecodeBounds = true;

        return Observable.just(path)
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {
                        // Files written by muxFramesWithDelays hold 2n-2 frames for n sources (1
                        // when n is 1), so halving and adding one recovers n: 6 muxed frames give
                        // 6/2+1 = 4.
                        int frameNum = getFrameNum(s) / 2 + 1;

                        // Integer division makes this zero or less only for a native count of -2
                        // or below; -2/2+1 = 0.
                        if (frameNum <= 0) throw new RuntimeException("input file is null");

                        // Pre-filling with nulls lets workers that finish in any order set their
                        // own slot at index-1.
                        for (int i = 0; i < frameNum; i++) {
                            delays.add(null);
                            paths.add(null);
                        }

                        return Observable.range(1, frameNum);
                    }
                })
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer index) {
                        return Observable.just(index)
                                .observeOn(rx.schedulers.Schedulers.computation())
                                .map(new Func1<Integer, String>() {
                                    @Override
                                    public String call(Integer index) {
                                        String framePath = FileUtil.createTempPath(Bitmap.CompressFormat.WEBP);
                                        int delay = getFrameByIndex(path, framePath, index);
                                        // A missing file means extraction failed, and the error
                                        // ends the whole stream.
                                        if (!new File(framePath).exists())
                                            throw new RuntimeException("frame file not exist");

                                        // The lock lets only one worker decode the first frame's
                                        // bounds and compute the target size; later frames reuse
                                        // that result.
                                        synchronized (options) {
                                            if (options.outWidth == 0 || options.outHeight == 0) {
                                                BitmapFactory.decodeFile(framePath, options);

                                                // Scales both sides by the square root of the area
                                                // ratio, keeping the aspect; e.g. 1440x1440 against
                                                // 720x720 gives sqrt(518400/2073600) = 0.5, so
                                                // 720x720 and inSampleSize 2.
                                                if (options.outWidth * options.outHeight > maxWidth * maxHeight) {
                                                    int targetSize = maxWidth * maxHeight;
                                                    int originSize = options.outWidth * options.outHeight;
                                                    double streachRatio = Math.sqrt(targetSize / (double) originSize);
                                                    options.outWidth *= streachRatio;
                                                    options.outHeight *= streachRatio;
                                                    options.inSampleSize = (int) (1 / streachRatio);
                                                }
                                            }
                                        }

                                        // inSampleSize is set above only when the first frame
                                        // exceeded the area limit, so only then is each frame
                                        // re-encoded in place at the reduced size.
                                        if (options.inSampleSize > 0) {
                                            command(String.format("cwebp -m 0 -resize %d %d %s -o %s",
                                                    options.outWidth, options.outHeight,
                                                    framePath, framePath).split(" "));
                                        }

                                        // Writing to slot index-1 keeps the GIF frame order equal
                                        // to the source order, whichever worker finishes first.
                                        paths.set(index - 1, framePath);
                                        delays.set(index - 1, delay);
                                        return framePath;
                                    }
                                });
                    }
                })
                .last()
                .flatMap(new Func1<String, Observable<String>>() {
                    // Runs once, after last() has seen every frame finish, so paths and delays are
                    // fully filled before GifFactory reads them.
                    @Override
                    public Observable<String> call(String webp) {
                        String gifPath = path.replace(".webp", ".gif");
                        return new GifFactory().createGif(paths, delays, gifPath, options.outWidth, options.outHeight);
                    }
                });
    }


    /**
     * Produces a copy at most maxWidth wide: with webp true the animation is kept, otherwise only
     * frame 1 is extracted as a still. Widths below maxWidth pass through unchanged; an equal or
     * larger width goes to the resize branch.
     */
    public static Observable<String> scaleWebp(final String path, final int maxWidth, final boolean webp) {
        return Observable.just(path)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        Observable<String> observable;
                        int[] sizes = getMuxSize(path);

                        if (sizes[0] < maxWidth) {
                            if (webp) {
                                observable = Observable.just(path);
                            } else {
                                String framePath = FileUtil.createTempPath(Bitmap.CompressFormat.WEBP);
                                getFrameByIndex(path, framePath, 1);
                                observable = Observable.just(framePath);
                            }
                        } else {
                            // Height is scaled with integer maths before width is overwritten;
                            // e.g. 1080x1920 at maxWidth 720 gives 720*1920/1080 = 1280.
                            sizes[1] = maxWidth * sizes[1] / sizes[0];
                            sizes[0] = maxWidth;
                            if (webp) {
                                // A null output lets muxFramesWithDelays pick a temporary path.
                                observable = resizeFrames(path, null, sizes[0], sizes[1]);
                            } else {
                                String framePath = FileUtil.createTempPath(Bitmap.CompressFormat.WEBP);
                                getFrameByIndex(path, framePath, 1);
                                command(String.format("cwebp -q 75 -m 0 -mt -resize %d %d %s -o %s",
                                        sizes[0], sizes[1], framePath, framePath).split(" "));
                                observable = Observable.just(framePath);
                            }
                        }
                        return observable;
                    }
                });
    }

    /**
     * Uses the default 150 delay per frame and a temporary output path, and deletes the input
     * frames.
     */
    public static Observable<String> muxFrames(List<String> frames) {
        return muxFramesWithDelays(frames, null, null, true);
    }

    /**
     * @param outputPath is null, generate tmp auto
     * @param deleteSource is true, delete input frames
     * */
    public static Observable<String> muxFramesWithDelays(final List<String> paths, final List<Integer> delays,
                                                 String outputPath, final boolean deleteSource) {
        return Observable.just(outputPath)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String outputPath) {
                        if (outputPath == null) {
                            outputPath = FileUtil.createTempPath(".webp");
                        }
                        return outputPath;
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String outputPath) {
                        // Fewer delays than paths throws; extra delays are ignored.
                        if (delays != null && delays.size() < paths.size())
                            throw new RuntimeException("delay list size error");
                        // Builds one webpmux call; each frame gets a duration, zero x and y
                        // offsets, dispose method 1 and -b for no blending.
                        StringBuilder muxCmd = new StringBuilder("webpmux ");
                        for (int i = 0; i < paths.size(); i++) {
                            muxCmd.append("-frame ")
                                    .append(paths.get(i)).append(" ")
                                    .append("+").append((delays != null ? delays.get(i) : 150)).append("+0+0+1-b ");
                        }
                        // Appends frames n-2 down to 1, so playback runs forward then back without
                        // repeating the end frames: A,B,C,D gives A,B,C,D,C,B. These reuse the
                        // delay of the previous index, e.g. C at i=2 takes delays[1]. With one or
                        // two paths nothing is added here.
                        for (int i = paths.size() - 2; i > 0; i--) {
                            muxCmd.append("-frame ")
                                    .append(paths.get(i)).append(" ")
                                    .append("+").append((delays != null ? delays.get(i - 1) : 150)).append("+0+0+1-b ");
                        }
                        muxCmd.append("-o ").append(outputPath);

                        // The command is split on single spaces, so every path must be one token
                        // with no spaces.
                        int ret = muxCommand(muxCmd.toString().split(" "));
                        // Sources are removed before the result is checked, so they are gone even
                        // when muxing fails.
                        if (deleteSource) {
                            for (String path : paths) {
                                FileUtil.deleteFile(path);
                            }
                        }

                        // A non-zero native result removes any partial output and fails the
                        // stream.
                        if (ret != 0) {
                            FileUtil.deleteFile(outputPath);
                            throw new RuntimeException("webpmux fail");
                        }

                        return outputPath;
                    }
                });
    }

    /**
     * Re-encodes a .webp at quality 90 and shrinks it to about 1024*1024 pixels when it is larger;
     * e.g. 2048x2048 gives a ratio of sqrt(1048576/4194304) = 0.5, so 1024x1024. Other inputs are
     * ignored and no output is written.
     */
    public static void compressWebp(String inputPath, String outputPath, int width, int height) {
        if (inputPath != null && inputPath.endsWith(".webp")) {
            StringBuffer cwebpCmd = new StringBuffer("cwebp ");
            cwebpCmd.append("-q 90 ");
            int maxPixels = 1024 * 1024;
            if (width * height > maxPixels) {
                double streachRatio = Math.sqrt(maxPixels / ((double) (width * height)));
                cwebpCmd.append(String.format("-resize %d %d ",
                        (int) (width * streachRatio), (int) (height * streachRatio)));
            }
            cwebpCmd.append(inputPath).append(" ");
            cwebpCmd.append("-o ").append(outputPath);
            WebpUtil.command(cwebpCmd.toString().split(" "));
        }
    }

    /**
     * The bitmap is saved at quality 100 and then passed through webpFileToBytes, which re-encodes
     * at quality 90, so the bytes come from that second file; the first temp file is removed
     * afterwards.
     */
    public static byte[] bitmapToWebpBytes(Bitmap bitmap) {
        String file = FileUtil.saveBitmapToTemp(bitmap, Bitmap.CompressFormat.WEBP, 100);
        byte[] bytes = webpFileToBytes(file);
        File tmpFile = new File(file);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        return bytes;
    }

    /**
     * Returns null for a null path or one not ending in .webp. Only the bounds are decoded, to
     * size the recompression, and the intermediate <input>_temp.webp is deleted after it is read.
     */
    public static byte[] webpFileToBytes(String inputPath) {
        byte[] bytes = null;
        if (inputPath != null) {
            if (inputPath.endsWith(".webp")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(inputPath, options);
                String outputPath = inputPath.concat("_temp.webp");
                compressWebp(inputPath, outputPath, options.outWidth, options.outHeight);
                bytes = FileUtil.readFileBytes(outputPath);

                File file = new File(outputPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        return bytes;
    }

    /**
     * Paths containing .webp are recompressed directly; anything else is decoded with a 1024 by
     * 1024 request, optionally passed through correctOrientation, and encoded. Any exception in
     * that branch yields null.
     */
    public static byte[] fileToWebpBytes(String path, boolean fixOrient) {
        byte[] file = null;
        if (path != null) {
            if (path.contains(".webp")) {
                file = WebpUtil.webpFileToBytes(path);
            } else {
                try {
                    Bitmap bitmap = ImageUtils2.decodeSampledBitmap(path, 1024, 1024);
                    if (fixOrient) {
                        Bitmap bmp = ImageUtils2.correctOrientation(path, bitmap);
                        // When correction returns a new bitmap, the original is recycled at once
                        // to free its pixels.
                        if (bmp != bitmap) {
                            bitmap.recycle();
                            bitmap = bmp;
                        }
                    }
                    file = bitmapToWebpBytes(bitmap);
                    bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }
        return file;
    }

    /**
     * Caps the GIF at a 720*720 pixel area, not at 720 per side.
     */
    public static Observable<String> scaleToFit(String input) {
        return toGif(input, 720, 720);
    }

    /**
     * imgs match with sequence
     * @param path input as webp
     */
    public static Observable<List<String>> extractFrames(final String path, final int maxSize, final int mode) {
        // Filled in the first step when maxSize is positive, and read by every frame step after
        // it. Frames come back in source order because range and the synchronous maps keep order.
        final int[] size = new int[2];
        return Observable.just(path)
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {
                        int frameNum = getFrameNum(s) / 2 + 1;
                        if (frameNum <= 0) throw new RuntimeException("input file is null");
                        if (maxSize > 0) {
                            int[] sizes = getMuxSize(path);
                            size[0] = sizes[0];
                            size[1] = sizes[1];
                        }
                        return Observable.range(1, frameNum);
                    }
                })
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer index) {
                        String framePath = FileUtil.createTempPath(Bitmap.CompressFormat.WEBP);
                        getFrameByIndex(path, framePath, index);
                        if (!new File(framePath).exists()) throw new RuntimeException("frame file not exist");
                        return framePath;
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String framePath) {
                        if (maxSize > 0) {
                            // Mode 1 makes square frames: a square source is only shrunk when it
                            // is larger than maxSize; otherwise the centre is cropped to the
                            // shorter side and then shrunk if needed. E.g. 1080x1920 gives x 0, y
                            // (1920-1080)/2 = 420 and a 1080 square, and maxSize 640 then gives
                            // 640x640.
                            if (mode == 1) {
                                if (size[0] == size[1]) {
                                    if (maxSize < size[0])
                                        command(String.format("cwebp -m 0 -resize %d %d %s -o %s",
                                                maxSize, maxSize, framePath, framePath).split(" "));//resize
                                } else {
                                    int sizeSquare, x = 0, y = 0;
                                    if (size[0] < size[1]) {
                                        sizeSquare = size[0];
                                        y = (size[1] - size[0]) / 2;
                                    } else {
                                        sizeSquare = size[1];
                                        x = (size[0] - size[1]) / 2;
                                    }
                                    command(String.format("cwebp -crop %d %d %d %d %s -o %s",
                                            x, y, sizeSquare, sizeSquare,
                                            framePath, framePath).split(" "));//crop
                                    if (maxSize < sizeSquare) {
                                        command(String.format("cwebp -m 0 -resize %d %d %s -o %s",
                                                maxSize, maxSize, framePath, framePath).split(" "));//resize
                                    }
                                }
                            } else if (mode == 2) {
                                // Mode 2 forces a 2:1 frame of maxSize*2 by maxSize when the
                                // source height exceeds maxSize; other modes, or a maxSize of zero
                                // or less, leave frames as extracted.
                                if (maxSize < size[1]) {
                                    command(String.format("cwebp -m 0 -resize %d %d %s -o %s",
                                            maxSize * 2, maxSize, framePath, framePath).split(" "));//resize
                                }
                            }
                        }
                        return framePath;
                    }
                })
                .toList();
    }

    static void decodeWebp(String webpPath, String decodePath) {
        dCommand(new String[]{"dwebp", webpPath, "-o", decodePath});
    }

    public static Observable<List<Bitmap>> extractBitmaps(final String path) {
        // One temp file is reused for every frame; this works because each frame is extracted,
        // decoded and deleted before range emits the next.
        final String tempPath = path + "_temp.webp";
        return Observable.just(path)
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {
                        int frameNum = getFrameNum(s) / 2 + 1;
                        if (frameNum <= 0) throw new RuntimeException("input file is null");
                        return Observable.range(1, frameNum);
                    }
                })
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer index) {
                        getFrameByIndex(path, tempPath, index);
                        if (!new File(tempPath).exists())
                            throw new RuntimeException("frame file not exist");
                        return tempPath;
                    }
                })
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String tempPath) {
                        // On API 17 and below the frame is first run through dwebp, writing over
                        // the same path, before BitmapFactory reads it.
                        if (Build.VERSION.SDK_INT <= 17) {
                            decodeWebp(tempPath, tempPath);
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(tempPath);
                        if (bitmap == null)
                            throw new RuntimeException("decode file to bitmap was null");
                        FileUtil.deleteFile(tempPath);
                        return bitmap;
                    }
                })
                .toList();
    }

    /**
     * Resizes every frame of an animated WebP to exactly width by height at quality 75, on
     * computation threads. The frames are then muxed with their original delays into outputPath,
     * or into a temp path when that is null, and the frame files are deleted.
     */
    static Observable<String> resizeFrames(final String path, final String outputPath,
                                    final int width, final int height) {
        final List<Integer> delays = new ArrayList<>();
        final List<String> paths = new ArrayList<>();

        return Observable.just(path)
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {
                        int frameNum = getFrameNum(s) / 2 + 1;
                        for (int i = 0; i < frameNum; i++) {
                            delays.add(null);
                            paths.add(null);
                        }
                        return Observable.range(1, frameNum);
                    }
                })
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer index) {
                        return Observable.just(index)
                                .observeOn(rx.schedulers.Schedulers.computation())
                                .map(new Func1<Integer, String>() {
                                    @Override
                                    public String call(Integer index) {
                                        String framePath = FileUtil.createTempPath(Bitmap.CompressFormat.WEBP);
                                        int delay = getFrameByIndex(path, framePath, index);

                                        command(String.format("cwebp -q 75 -m 0 -mt -resize %d %d %s -o %s",
                                                width, height, framePath, framePath).split(" "));
                                        delays.set(index - 1, delay);
                                        paths.set(index - 1, framePath);
                                        // The emitted value is unused; results travel through the
                                        // index-filled lists, which are read only after last().
                                        return null;
                                    }
                                });
                    }
                })
                .last()
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        return muxFramesWithDelays(paths, delays, outputPath, true);
                    }
                });
    }

    /**
     * Emits the .png path next to the input, with .webp replaced, after dwebp has been run to
     * write it.
     */
    public static Observable<String> webpToPng(final String path) {
        return Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String pngPath = path.replace(".webp", ".png");
                        decodeWebp(path, pngPath);
                        return pngPath;
                    }
                });
    }

}
