/* Stand-in for ShareSDK (no registry serves it): the WeChat (friends) platform and the user details it returns. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> userInfo(String seed, PlatformDb user) {
        HashMap<String, Object> res = super.userInfo(seed, user);
        res.put("openid", user.getUserId());
        res.put("unionid", digest("unionid:" + seed));
        res.put("sex", Integer.valueOf("m".equals(user.getUserGender()) ? 1 : 2));
        res.put("city", "深圳");
        res.put("headimgurl", user.getUserIcon());
        return res;
    }
}
