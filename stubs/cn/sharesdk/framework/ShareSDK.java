/* Stand-in for ShareSDK (no registry serves it): the entry point that hands out the known platforms. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {

    /** What was shared, latest last: the platform's name ("platform") with the share's params. */
    private static final java.util.List<HashMap<String, Object>> shared = new java.util.concurrent.CopyOnWriteArrayList<HashMap<String, Object>>();

    /** One instance per name, so a sign-in lasts until removeAccount(). */
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    private ShareSDK() {
    }

    /** Nothing to set up: no app key, no network. */
    public static void initSDK(Context context, boolean enableStatistics) {
    }

    /** The platform of that name, or null for a name ShareSDK does not know. */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = create(name);
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }

    /** What the app shared so far (a copy), for checks. */
    public static java.util.List<HashMap<String, Object>> shared() {
        return new java.util.ArrayList<HashMap<String, Object>>(shared);
    }

    static void keep(String platform, HashMap<String, Object> params) {
        HashMap<String, Object> share = new HashMap<String, Object>(params);
        share.put("platform", platform);
        shared.add(share);
    }

    private static Platform create(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
