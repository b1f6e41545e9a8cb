package com.belratro.wado.common.network;

/**
 * 图片地址的判断
 */
public class ImageFetchUrlBuilder {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    /**
     * 是否为需要从网络（或其缓存）取回的图片地址：http(s) 且带图片扩展名
     */
    public static boolean isFetchUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.contains(extension)) {
                return true;
            }
        }
        return false;
    }
}
