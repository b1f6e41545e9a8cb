/*
 * Stand-in for Wado's backend: sign-in through QQ and WeChat (RegisterByQq, RegisterByWechat and
 * CreateToken with type "qq"/"wechat", in Users). A third-party user is a user of the Users store, without
 * a phone number, with the platform id the app sends (qqId / wechatId: the MD5 of the platform's
 * user id) on its user map. No screen signs in through Weibo, so no Weibo sign-in is served.
 */
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThirdParty {

    static final List<String> TYPES = Arrays.asList("qq", "wechat");

    static void register(Backend backend) {
        // RegisterByQq
        backend.route("POST", "/user/qq", request -> add(backend.users, "qq", request));
        // RegisterByWechat
        backend.route("POST", "/user/wechat", request -> add(backend.users, "wechat", request));
    }

    private static Object add(Users users, String type, Backend.Request request) throws Backend.ApiError {
        String platformId = request.param(type + "Id");
        String gender = request.param("gender");
        if (platformId == null || platformId.isEmpty() || request.param("userName") == null
                || users.byField(type + "Id", platformId) != null) {
            throw new Backend.ApiError(Users.PARAMETERS_INVALID);
        }
        // 第三方用户没有手机号；聊天密码由服务器生成
        String password = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        Map<String, Object> user = users.add("", password, request.param("userName"));
        user.put(type + "Id", platformId);
        user.put("gender", gender == null ? 0 : Integer.parseInt(gender));
        return null;
    }
}
