/* Stand-in for ShareSDK (no registry serves it): the QQ platform and the user details it returns. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> userInfo(String seed, PlatformDb user) {
        HashMap<String, Object> res = super.userInfo(seed, user);
        res.put("gender", "m".equals(user.getUserGender()) ? "男" : "女");
        res.put("city", "深圳");
        res.put("figureurl_qq_2", user.getUserIcon());
        return res;
    }
}
