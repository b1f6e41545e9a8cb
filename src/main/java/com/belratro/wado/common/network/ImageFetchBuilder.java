package com.belratro.wado.common.network;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 通过 Fresco 把图片地址（http、file、res:///资源id）加载到 SimpleDraweeView
 * <pre>
 * ImageFetchBuilder.with(view, url).resize(318, 332).autoPlay(true).fetch();
 * </pre>
 */
public class ImageFetchBuilder {

    private final SimpleDraweeView view;
    private final String url;
    private int width;
    private int height;
    private boolean autoPlay;

    private ImageFetchBuilder(SimpleDraweeView view, String url) {
        this.view = view;
        this.url = url;
    }

    public static ImageFetchBuilder with(SimpleDraweeView view, String url) {
        return new ImageFetchBuilder(view, url);
    }

    /**
     * 解码尺寸（px）
     */
    public ImageFetchBuilder resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * 动图是否自动播放
     */
    public ImageFetchBuilder autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public void fetch() {
        if (view == null) {
            return;
        }
        if (url == null || url.length() == 0) {
            view.setController(null);
            return;
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = requestBuilder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
