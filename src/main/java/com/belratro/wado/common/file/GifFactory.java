/*
 * Builds a GIF from a list of image files through native code. createGif calls Init at once with
 * the output, size, a 150 default delay and the frame count. It then adds each frame on
 * computation threads via AddFrame and calls End only after the last frame result arrives, so
 * Init, the AddFrame calls and End run in that order. Each frame file is deleted once it has been
 * added, and the stream emits the output path.
 */
package com.belratro.wado.common.file;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class GifFactory {

    static {
        System.loadLibrary("webpencoder");
        System.loadLibrary("giffactory");
    }

    final native void End();
    private native void Init(String outputFile, int width, int height, int defaultDelay, int frameCount);
    final native int AddFrame(String frameFile, int frameIndex, int delay);

    private static final String TAG = GifFactory.class.getSimpleName();

    /**
     * list of img path
     */
    public Observable<String> createGif(List<String> imgs, final List<Integer> delays,
                                 final String output, final int width, final int height) {
        Init(output, width, height, 150, imgs.size());

        return Observable.from(imgs.toArray())
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object img) {
                        return Observable.just(img.toString())
                                .observeOn(rx.schedulers.Schedulers.computation())
                                .map(new Func1<String, Integer>() {
                                    @Override
                                    public Integer call(String img) {
                                        // The frame index is the image's position in the list, so
                                        // frames can finish in any order; the delay comes from the
                                        // same position, or is 0 when no delay list is given.
                                        int index = imgs.indexOf(img);
                                        int delay = (delays != null ? delays.get(index) : 0);
                                        int ret = AddFrame(img, index, delay);
                                        FileUtil.deleteFile(img);
                                        return ret;
                                    }
                                });
                    }
                })
                .last()
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer ret) {
                        End();
                        return output;
                    }
                });
    }

}
