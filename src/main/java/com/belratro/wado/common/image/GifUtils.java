package com.belratro.wado.common.image;

import android.graphics.Bitmap;

/**
 * 动图判断与图片地址生成。
 * <p>
 * 动图（文件名带 _ANIMATED，或 .gif）保持原地址；静态图片在地址后追加图片服务参数，
 * 如 http://image.../TOPIC_U1_1460446065827_600-400wh.webp@300w_1l.webp
 */
public class GifUtils {

    private static final String ANIMATED_FLAG = "_ANIMATED";

    private final String url;
    private int width;
    private int height;
    private boolean useHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;

    private GifUtils(String url) {
        this.url = url;
    }

    public static GifUtils from(String url) {
        return new GifUtils(url);
    }

    public static GifUtils forUrl(String url) {
        return new GifUtils(url);
    }

    /**
     * 地址是否指向动图
     */
    public static boolean isGif(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        return url.contains(ANIMATED_FLAG) || stripParams(url).toLowerCase().endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static boolean isAnimatedGif(String url) {
        return isGif(url);
    }

    public GifUtils setWidth(int width) {
        this.width = width;
        return this;
    }

    public GifUtils width(int width) {
        return setWidth(width);
    }

    public GifUtils setHeight(int height) {
        this.height = height;
        return this;
    }

    public GifUtils setUseHeight(boolean useHeight) {
        this.useHeight = useHeight;
        return this;
    }

    public GifUtils setFormat(Bitmap.CompressFormat format) {
        if (format != null) {
            this.format = format;
        }
        return this;
    }

    public String build() {
        if (url == null) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return url;
        }
        if (isAnimatedGif(url)) {
            // 动图不能交给图片服务缩放，否则只剩第一帧
            return url;
        }
        StringBuilder sb = new StringBuilder(stripParams(url)).append('@');
        boolean sized = false;
        if (width > 0) {
            sb.append(width).append('w');
            sized = true;
        }
        if (useHeight && height > 0) {
            if (sized) {
                sb.append('_');
            }
            sb.append(height).append('h');
            sized = true;
        }
        if (sized) {
            // 1l：原图小于目标尺寸时不放大
            sb.append("_1l");
        }
        sb.append('.').append(extension(format));
        return sb.toString();
    }

    private static String stripParams(String url) {
        int index = url.indexOf('@');
        return index >= 0 ? url.substring(0, index) : url;
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.JPEG) {
            return "jpg";
        }
        if (format == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        return "webp";
    }
}
