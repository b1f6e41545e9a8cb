package com.belratro.wado.common.file;

import java.util.List;

import rx.b.f;
import rx.d_2;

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
    public d_2<String> createGif(List<String> imgs, final List<Integer> delays,
                                 final String output, final int width, final int height) {
        Init(output, width, height, 150, imgs.size());

        return d_2.a(imgs.toArray())
                .b(new f<Object, d_2<Integer>>() {
                    @Override
                    public d_2<Integer> a(Object img) {
                        return d_2.a(img.toString())
                                .a(rx.e.a.a())
                                .c(new f<String, Integer>() {
                                    @Override
                                    public Integer a(String img) {
                                        int index = imgs.indexOf(img);
                                        int delay = (delays != null ? delays.get(index) : 0);
                                        int ret = AddFrame(img, index, delay);
                                        FileUtil.deleteFile(img);
                                        return ret;
                                    }
                                });
                    }
                })
                .c()
                .c(new f<Integer, String>() {
                    @Override
                    public String a(Integer ret) {
                        End();
                        return output;
                    }
                });
    }

}
