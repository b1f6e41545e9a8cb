/* Stand-in for ShareSDK (no registry serves it): the Sina Weibo platform and the user details it returns. */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> userInfo(String seed, PlatformDb user) {
        HashMap<String, Object> res = super.userInfo(seed, user);
        res.put("id", user.getUserId());
        res.put("screen_name", user.getUserName());
        res.put("gender", user.getUserGender());
        res.put("location", "广东 深圳");
        res.put("profile_image_url", user.getUserIcon());
        return res;
    }
}
