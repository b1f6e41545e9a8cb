/*
 * Stand-in for ShareSDK's OnekeyShare (no registry serves it): collects what to
 * share and, on show(), shares it straight to the chosen platform (no dialog).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;
    private String platform;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Shares to the platform set; a name ShareSDK does not know answers onError. */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(context, platform);
        if (target == null) {
            if (callback != null) {
                callback.onError(new Platform(String.valueOf(platform)), Platform.ACTION_SHARE,
                        new IllegalArgumentException("unknown platform: " + platform));
            }
            return;
        }
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
